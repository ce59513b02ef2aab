/*
 * Robolectric tests that walk each love test screen (names, signs, questions, birthdays,
 * fingerprints, lucky numbers) from name entry to a saved result. Each test first triggers its
 * validation toasts, then fills the inputs through TestApp and clicks through the steps; the
 * helpers click by id and idle the main looper so posted work runs before the next check.
 * assertSavedAndHinted is the shared end check: one stored record with both names and a score from
 * 60 to 99, the progress bar inside the window, a hint from the love array, and the more-test
 * button finishing with result code 12345.
 */
package com.dorronor.lovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.lovetest.entity.Test;
import com.dorronor.lovetest.ui.BirthdayTestActivity;
import com.dorronor.lovetest.ui.ConsTestActivity;
import com.dorronor.lovetest.ui.FingerTestActivity;
import com.dorronor.lovetest.ui.LuckyNumberTestActivity;
import com.dorronor.lovetest.ui.NameTestActivity;
import com.dorronor.lovetest.ui.QATestActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoveTestsTest {
    /**
     * Month names as the calendar header shows them; goToMonth compares against these, indexed by
     * month - 1.
     */
    private String[] months;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        months = org.robolectric.RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.months);
    }

    @org.junit.Test
    public void nameTestRunsFromNamesToASavedScore() {
        NameTestActivity activity = Robolectric.buildActivity(NameTestActivity.class).setup().get();
        // Testing without names keeps the name layout up and only shows a toast.
        click(activity, R.id.testBtn);
        assertEquals("Please enter both names.", TestApp.latestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editNameLayout).getVisibility());

        TestApp.type(activity, R.id.youNameEt, "Ann");
        TestApp.type(activity, R.id.partnerNameEt, "Bob");
        click(activity, R.id.testBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.testNameLayout).getVisibility());
        assertEquals("Bob", text(activity, R.id.partnerNameTv));
        assertEquals("New test", text(activity, R.id.testBtn));
        // The more-test button stays unclickable until the hint appears, which
        // assertSavedAndHinted waits for.
        assertFalse(activity.findViewById(R.id.moreTestBtn).isClickable());

        assertSavedAndHinted(activity, "Ann", "Bob");
        // Back is consumed and ends the screen the same way as the more-test button.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertReturned(activity);
    }

    @org.junit.Test
    public void signTestPicksBothSignsOnTheCalendar() {
        ConsTestActivity activity = Robolectric.buildActivity(ConsTestActivity.class).setup().get();
        click(activity, R.id.nextBtn);
        assertEquals("Please enter both names.", TestApp.latestToast());
        assertEquals("Your name", TestApp.type(activity, R.id.youNameEt, "Ann"));
        assertEquals("Partner's name", TestApp.type(activity, R.id.partnerNameEt, "Bob"));
        click(activity, R.id.nextBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chooseConsLayout).getVisibility());

        click(activity, R.id.testBtn);
        assertEquals("Please tap your birthday on the calendar.", TestApp.latestToast());
        // February 25 falls in Pisces, and the sign shows as soon as the day is tapped, before the
        // button is pressed.
        pickDate(activity, 2, 25);
        assertEquals("Pisces", text(activity, R.id.consTextTv));
        click(activity, R.id.testBtn);
        assertEquals("Test your lover", text(activity, R.id.testBtn));

        // The day picked for the first sign does not carry over: the second step asks for its own
        // tap.
        click(activity, R.id.testBtn);
        assertEquals("Please tap your birthday on the calendar.", TestApp.latestToast());
        pickDate(activity, 8, 1);
        click(activity, R.id.testBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.consTestLayout).getVisibility());
        assertEquals("Pisces", text(activity, R.id.testYouConsTv));
        assertEquals("Leo", text(activity, R.id.testPartnerConsTv));
        // The partner's sign comes with its date range as a hint.
        assertEquals("Jul 23 - Aug 23", text(activity, R.id.testPartnerConsHintTv));

        assertSavedAndHinted(activity, "Ann", "Bob");
        TestApp.clickNavigation(activity);
        assertReturned(activity);
    }

    @org.junit.Test
    public void monthArrowsWrapAndEachDayMapsToItsSign() {
        ConsTestActivity activity = Robolectric.buildActivity(ConsTestActivity.class).setup().get();
        goToMonth(activity, 1);
        // The arrows wrap: back from January gives December, and forward from there gives January
        // again.
        click(activity, R.id.lastMonthBtn);
        assertEquals("December", text(activity, R.id.monthTv));
        click(activity, R.id.nextMonthBtn);
        assertEquals("January", text(activity, R.id.monthTv));

        // a day kept from a longer month: February shows its own 29 days, none selected, all tappable
        RecyclerView days = TestApp.laidOut(pickDate(activity, 1, 31));
        click(activity, R.id.nextMonthBtn);
        TestApp.laidOut(days);
        assertEquals(29, days.getChildCount());
        for (int i = 0; i < 29; i++) {
            TextView day = days.getChildAt(i).findViewById(R.id.dayTv);
            assertEquals(String.valueOf(i + 1), day.getText().toString());
            assertTrue(day.getCurrentTextColor() != Color.WHITE);
        }
        pickDate(activity, 2, 29);
        assertEquals("Pisces", text(activity, R.id.consTextTv));
        // Day 29 is child 28; once tapped it alone is drawn white, as a selected day.
        assertEquals(Color.WHITE, ((TextView) TestApp.laidOut(days).getChildAt(28).findViewById(R.id.dayTv)).getCurrentTextColor());

        // Each pair of rows is the last day of one sign and the first day of the next, as month
        // and day, so all twelve boundaries are checked from both sides.
        Object[][] boundaries = {{1, 20, "Capricorn"}, {1, 21, "Aquarius"}, {2, 19, "Aquarius"}, {2, 20, "Pisces"},
                {3, 20, "Pisces"}, {3, 21, "Aries"}, {4, 20, "Aries"}, {4, 21, "Taurus"}, {5, 21, "Taurus"},
                {5, 22, "Gemini"}, {6, 21, "Gemini"}, {6, 22, "Cancer"}, {7, 22, "Cancer"}, {7, 23, "Leo"},
                {8, 23, "Leo"}, {8, 24, "Virgo"}, {9, 23, "Virgo"}, {9, 24, "Libra"}, {10, 23, "Libra"},
                {10, 24, "Scorpio"}, {11, 22, "Scorpio"}, {11, 23, "Sagittarius"}, {12, 21, "Sagittarius"},
                {12, 22, "Capricorn"}};
        for (Object[] date : boundaries) {
            pickDate(activity, (Integer) date[0], (Integer) date[1]);
            // The message names the date, such as 3/21, so a failure shows which boundary broke.
            assertEquals(date[0] + "/" + date[1], date[2], text(activity, R.id.consTextTv));
        }
    }

    @org.junit.Test
    public void questionTestWalksNineteenPages() {
        QATestActivity activity = Robolectric.buildActivity(QATestActivity.class).setup().get();
        click(activity, R.id.nextBtn);
        assertEquals("Please enter both names.", TestApp.latestToast());
        TestApp.type(activity, R.id.youNameEt, "Ann");
        // Equal names pass the empty check but are refused with a toast of their own.
        TestApp.type(activity, R.id.partnerNameEt, "Ann");
        click(activity, R.id.nextBtn);
        assertEquals("Your name and your partner's name must differ.", TestApp.latestToast());
        TestApp.type(activity, R.id.partnerNameEt, "Bob");
        click(activity, R.id.nextBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qaChooseLayout).getVisibility());

        // Next with no answer chosen stays on page 1 and shows a toast.
        click(activity, R.id.nextPageBtn);
        assertEquals("Please choose an answer.", TestApp.latestToast());
        assertEquals("1/19", text(activity, R.id.pageTv));
        int[] answers = {R.id.answerRb1, R.id.answerRb2, R.id.answerRb3};
        for (int page = 1; page <= 19; page++) {
            assertEquals(page + "/19", text(activity, R.id.pageTv));
            assertTrue(text(activity, R.id.questionTextTv).contains("Bob"));
            assertEquals(page == 19 ? "Start test" : "Next", text(activity, R.id.nextPageBtn));
            // page % 3 spreads the choices over all three buttons: pages 1, 2 and 3 pick the
            // second, third and first.
            click(activity, answers[page % 3]);
            RadioButton chosen = activity.findViewById(answers[page % 3]);
            Drawable behind = chosen.getBackground().getCurrent();
            // The chosen button's current background must be a flat colour that differs from its
            // text colour, so the selection is visible.
            assertTrue(behind instanceof ColorDrawable && ((ColorDrawable) behind).getColor() != chosen.getCurrentTextColor());
            click(activity, R.id.nextPageBtn);
        }
        // Answering page 19, whose button reads Start test, moves to the result layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qaTestLayout).getVisibility());
        assertEquals("Bob", text(activity, R.id.partnerNameTv));
        assertSavedAndHinted(activity, "Ann", "Bob");
    }

    @org.junit.Test
    public void birthdayTestShowsBothDates() {
        BirthdayTestActivity activity = Robolectric.buildActivity(BirthdayTestActivity.class).setup().get();
        click(activity, R.id.nextBtn);
        assertEquals("Please enter both names.", TestApp.latestToast());
        TestApp.type(activity, R.id.yourNameEt, "Ann");
        TestApp.type(activity, R.id.partnerNameEt, "Bob");
        click(activity, R.id.nextBtn);
        // Testing before any birthday is chosen only shows a toast.
        click(activity, R.id.testBtn);
        assertEquals("Please choose both birthdays.", TestApp.latestToast());

        // Months go to the dialog zero-based, as DatePicker takes them: 2 shows as March and 11 as
        // December.
        pickBirthday(activity, R.id.youBirthdayEt, 2000, 2, 5);
        pickBirthday(activity, R.id.partnerBirthdayEt, 1999, 11, 24);
        assertEquals("March 5, 2000", text(activity, R.id.youBirthdayEt));
        click(activity, R.id.testBtn);
        assertEquals("March 5, 2000", text(activity, R.id.yourBirthdayTv));
        assertEquals("December 24, 1999", text(activity, R.id.partnerBirthdayTv));
        assertSavedAndHinted(activity, "Ann", "Bob");
    }

    @org.junit.Test
    public void fingerTestNeedsBothPrintsThenScans() {
        FingerTestActivity activity = Robolectric.buildActivity(FingerTestActivity.class).setup().get();
        click(activity, R.id.nextBtn);
        assertEquals("Please enter both names.", TestApp.latestToast());
        TestApp.type(activity, R.id.youNameEt, "Ann");
        TestApp.type(activity, R.id.partnerNameEt, "Bob");
        click(activity, R.id.nextBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fingerPrintLayout).getVisibility());

        // A long press marks one print; with only one marked, start is refused with a toast, and
        // the second long press makes the partner's print visible.
        activity.findViewById(R.id.yourFingerLayoutIv).performLongClick();
        click(activity, R.id.startBtn);
        assertEquals("Press and hold both fingerprints.", TestApp.latestToast());
        activity.findViewById(R.id.partnerFingerLayoutIv).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.partnerFingerIv).getVisibility());
        click(activity, R.id.startBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fingerTestLayout).getVisibility());

        View progress = activity.findViewById(R.id.testProgressLayout);
        // The scan runs on a timer, so the test idles until the progress layout is visible, with
        // 6000 as the limit.
        TestApp.idleUntil(() -> progress.getVisibility() == View.VISIBLE, 6000);
        assertEquals(View.GONE, activity.findViewById(R.id.yourScanIv).getVisibility());
        assertSavedAndHinted(activity, "Ann", "Bob");
    }

    @org.junit.Test
    public void luckyNumberTestTakesDigitsOnly() {
        LuckyNumberTestActivity activity = Robolectric.buildActivity(LuckyNumberTestActivity.class).setup().get();
        click(activity, R.id.nextBtn);
        assertEquals("Please enter both names.", TestApp.latestToast());
        TestApp.type(activity, R.id.youNameEt, "Ann");
        TestApp.type(activity, R.id.partnerNameEt, "Bob");
        click(activity, R.id.nextBtn);
        assertEquals("Bob", text(activity, R.id.parentNameTv));
        click(activity, R.id.startBtn);
        assertEquals("Please enter both lucky numbers.", TestApp.latestToast());

        // Tapping a number field opens an input dialog that takes only digits; it is cancelled and
        // the numbers are then typed into the fields.
        activity.findViewById(R.id.yourNumberTv).performClick();
        TestApp.idleFor(0);
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.nameEt);
        assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        TestApp.type(activity, R.id.yourNumberTv, "7");
        TestApp.type(activity, R.id.parentNumberTv, "13");
        click(activity, R.id.startBtn);
        assertEquals("7", text(activity, R.id.yourNumberTv1));
        assertEquals("13", text(activity, R.id.partnerNumberTv1));
        assertSavedAndHinted(activity, "Ann", "Bob");
    }

    /**
     * Exactly one record is expected, so the reset before each test must leave the table empty,
     * and the score must lie in 60 to 99 inclusive.
     */
    private void assertSavedAndHinted(Activity activity, String yourName, String partnerName) {
        List<Test> saved = LitePal.findAll(Test.class);
        assertEquals(1, saved.size());
        assertEquals(yourName, saved.get(0).getLeftName());
        assertEquals(partnerName, saved.get(0).getRightName());
        assertTrue(saved.get(0).getScore() >= 60 && saved.get(0).getScore() <= 99);

        TestApp.waitForHint(activity);
        View bar = activity.findViewById(R.id.myProgress);
        int[] where = new int[2];
        bar.getLocationOnScreen(where);
        // The bar's left edge must be at or right of 0 and its right edge within the window's
        // width, so it is not pushed off screen.
        assertTrue(where[0] >= 0 && where[0] + bar.getWidth() <= activity.getWindow().getDecorView().getWidth());
        List<String> hints = Arrays.asList(activity.getResources().getStringArray(R.array.love));
        assertTrue(hints.contains(text(activity, R.id.testHintTv)));
        assertTrue(activity.findViewById(R.id.moreTestBtn).isClickable());
        click(activity, R.id.moreTestBtn);
        assertReturned(activity);
    }

    /**
     * Both ways out of a result screen set result code 12345 and finish the activity.
     */
    private static void assertReturned(Activity activity) {
        assertEquals(12345, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every click idles the looper at once, so handlers that post work finish before the next
     * check.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestApp.idleFor(0);
    }

    /**
     * Relies on the forward arrow wrapping, so any month from 1 to 12 is reached within eleven
     * clicks.
     */
    private void goToMonth(ConsTestActivity activity, int month) {
        while (!months[month - 1].equals(text(activity, R.id.monthTv))) {
            click(activity, R.id.nextMonthBtn);
        }
    }

    private RecyclerView pickDate(ConsTestActivity activity, int month, int day) {
        goToMonth(activity, month);
        // The calendar's first child is its day list; laying it out first gives each position a
        // holder, and position day - 1 is that day, so 31 is position 30.
        RecyclerView days = TestApp.laidOut((RecyclerView) ((ViewGroup) activity.findViewById(R.id.myCalendarView)).getChildAt(0));
        days.findViewHolderForAdapterPosition(day - 1).itemView.performClick();
        TestApp.idleFor(0);
        return days;
    }

    /**
     * Opens the field's date dialog, sets the date and confirms with the positive button; the
     * month is zero-based.
     */
    private static void pickBirthday(Activity activity, int fieldId, int year, int month, int day) {
        activity.findViewById(fieldId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        ((Button) dialog.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        TestApp.idleFor(0);
    }
}
