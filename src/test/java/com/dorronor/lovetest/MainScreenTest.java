/*
 * Tests the main screen. Each test starts from TestApp.reset, a bumped open count and stored sign
 * index 3, then launches MainActivity through TestApp.launch. The tests drive that activity by
 * clicking views or sending back key events. They then inspect the shadow's queue of started
 * intents, the latest dialog, toasts and view state. The private helpers hold the shared steps:
 * rate opens the rating dialog and presses its rate button, and clickNavigation taps the toolbar
 * navigation and then lets the drawer settle.
 */
package com.dorronor.lovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dorronor.lovetest.entity.ConsData;
import com.dorronor.lovetest.ui.AboutActivity;
import com.dorronor.lovetest.ui.BirthdayTestActivity;
import com.dorronor.lovetest.ui.ConsTestActivity;
import com.dorronor.lovetest.ui.DailyConsActivity;
import com.dorronor.lovetest.ui.EditConsActivity;
import com.dorronor.lovetest.ui.FingerTestActivity;
import com.dorronor.lovetest.ui.HistoryActivity;
import com.dorronor.lovetest.ui.LuckyNumberTestActivity;
import com.dorronor.lovetest.ui.MainActivity;
import com.dorronor.lovetest.ui.NameTestActivity;
import com.dorronor.lovetest.ui.PhotoTestActivity;
import com.dorronor.lovetest.ui.QATestActivity;
import com.dorronor.lovetest.ui.QuotesActivity;
import com.dorronor.lovetest.widget.RatingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // StartTest shows that with the open count raised, launch makes no config request, so no
        // server is needed here.
        PrefsManager.getInstance().incrementOpenNum(1);
        // Stored before launch so the daily card reads it on creation; index 3 is the entry the
        // card test expects as Aries.
        PrefsManager.getInstance().setConsData(3);
        main = TestApp.launch();
    }

    @Test
    public void dailyCardShowsTheStoredSign() {
        // Same index as stored in setUp, so this is the entry whose mood and text the card must
        // show.
        ConsData aries = MyApplication.consDataList.get(3);
        assertEquals("Aries", ((TextView) main.findViewById(R.id.dailyConsName)).getText().toString());
        assertEquals(R.mipmap.aries, shadowOf(((android.widget.ImageView) main.findViewById(R.id.dailyConsIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(aries.getDayResume().getMood(), (int) ((RatingBar) main.findViewById(R.id.dailyConsRate)).getRating());
        // The horoscope holds sections split by "---", and the card shows only the text before the
        // first marker: "A---B" shows "A". With no marker, indexOf gives -1 and substring throws,
        // so the data must contain one.
        assertEquals(aries.getHoroscope().substring(0, aries.getHoroscope().indexOf("---")),
                ((TextView) main.findViewById(R.id.dailyConsText)).getText().toString());
    }

    @Test
    public void toolbarOpensAndClosesTheDrawerAndBackClosesItFirst() {
        DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
        clickNavigation();
        // The same edge constant is used for every drawer check, so open and closed refer to one
        // drawer.
        assertTrue(drawer.isDrawerOpen(8388611));

        // Back with the drawer open only closes it
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The close is animated, so the clock and draw passes must run before the state is read.
        settle();
        assertFalse(drawer.isDrawerOpen(8388611));
        // No quit dialog appeared, which shows back was used up by the drawer.
        assertNull(ShadowDialog.getLatestDialog());

        // Two taps in a row open and then close the drawer, so the toolbar button toggles it.
        clickNavigation();
        clickNavigation();
        assertFalse(drawer.isDrawerOpen(8388611));
    }

    @Test
    public void backAsksBeforeQuitting() {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press with the drawer shut shows a confirm dialog instead of finishing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs posted work, so a queued finish would already show up in isFinishing.
        TestApp.idleFor(0);
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idleFor(0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void everyGridAndDrawerButtonOpensItsScreen() {
        // Each row pairs a button id with the activity it must open; grid and drawer buttons for
        // the same test share a target.
        Object[][] buttons = {
                {R.id.nameTestBtn, NameTestActivity.class}, {R.id.mainNameTestBtn, NameTestActivity.class},
                {R.id.consTestBtn, ConsTestActivity.class}, {R.id.mainConsTestBtn, ConsTestActivity.class},
                {R.id.qaTestBtn, QATestActivity.class}, {R.id.mainQATestBtn, QATestActivity.class},
                {R.id.birthdayTestBtn, BirthdayTestActivity.class}, {R.id.mainBirthdayTestBtn, BirthdayTestActivity.class},
                {R.id.photoTestBtn, PhotoTestActivity.class}, {R.id.mainPhotoTestBtn, PhotoTestActivity.class},
                {R.id.fingerTestBtn, FingerTestActivity.class}, {R.id.mainFingerTestBtn, FingerTestActivity.class},
                {R.id.luckyNumberTestBtn, LuckyNumberTestActivity.class}, {R.id.mainLuckyNumberTestBtn, LuckyNumberTestActivity.class},
                {R.id.loveQuotesBtn, QuotesActivity.class}, {R.id.mainLoveQuotesBtn, QuotesActivity.class},
                {R.id.friendQuotesBtn, QuotesActivity.class}, {R.id.mainFriendQuotesTestBtn, QuotesActivity.class},
                {R.id.mainHistoryBtn, HistoryActivity.class}, {R.id.moreBtn, DailyConsActivity.class},
                {R.id.editConsBtn, EditConsActivity.class}};
        ShadowActivity shadow = shadowOf(main);
        // getNextStartedActivityForResult pops the queue, so each pass sees only the intent from
        // its own click, and every one must carry request code 12345.
        for (Object[] button : buttons) {
            main.findViewById((Integer) button[0]).performClick();
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(((Class<?>) button[1]).getName(), started.intent.getComponent().getClassName());
            assertEquals(12345, started.requestCode);
        }
        // The two quote buttons open the same activity, and the "index" extra tells the lists
        // apart: "0" for love, "1" for friend.
        main.findViewById(R.id.loveQuotesBtn).performClick();
        assertEquals("0", shadow.getNextStartedActivity().getStringExtra("index"));
        main.findViewById(R.id.mainFriendQuotesTestBtn).performClick();
        assertEquals("1", shadow.getNextStartedActivity().getStringExtra("index"));

        main.findViewById(R.id.mainAboutUsBtn).performClick();
        ShadowActivity.IntentForResult about = shadow.getNextStartedActivityForResult();
        assertEquals(AboutActivity.class.getName(), about.intent.getComponent().getClassName());
        // About is the odd one out: its request code -1 sets it apart from the 12345 every other
        // button uses.
        assertEquals(-1, about.requestCode);

        main.findViewById(R.id.mainRateUsBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        // Dismissed so the dialog from the favorite button becomes the latest one checked next.
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.toolbarFavorite).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aChildReturning12345ShowsAnInterstitial() {
        FrameLayout frame = main.findViewById(R.id.frameLayout);
        // Launch-time work settles first, so the child count taken next is a stable baseline.
        TestApp.idleFor(2000);
        int children = frame.getChildCount();

        // Opening a test asks for an interstitial; coming back with anything but 12345 shows none
        main.findViewById(R.id.nameTestBtn).performClick();
        // Lets the interstitial request made on opening a test run before results arrive.
        TestApp.idleFor(0);
        Intent started = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(started, 0, null);
        assertEquals(children, frame.getChildCount());

        // Only result 12345 adds a child to the frame: with n children at the start, a result of 0
        // leaves n, 12345 gives n + 1, and after 1700 ms it is back to n, so the overlay removes
        // itself on a timer.
        shadowOf(main).receiveResult(started, 12345, new Intent());
        assertEquals(children + 1, frame.getChildCount());
        TestApp.idleFor(1700);
        assertEquals(children, frame.getChildCount());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("version 1.0.1", ((TextView) about.findViewById(R.id.aboutVersion)).getText().toString());
    }

    @Test
    public void ratingNeedsStarsThanksForFewAndOpensTheStoreForMany() {
        // With -1 no stars are set, so the dialog toasts and stays open until a rating is chosen.
        RatingDialog dialog = rate(-1);
        assertEquals("Haven't rated us yet.", TestApp.latestToast());
        assertTrue(dialog.isShowing());

        // Three stars only thank and close, while four open the store page through the application
        // context, so the split lies between 3 and 4.
        dialog = rate(3);
        assertEquals("Thank you for your evaluation of us.", TestApp.latestToast());
        assertFalse(dialog.isShowing());

        dialog = rate(4);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.dorronor.lovetest"), store.getData());
        assertFalse(dialog.isShowing());

        // A fresh dialog checks that the close button dismisses without rating.
        dialog = new RatingDialog(main);
        dialog.show();
        dialog.findViewById(R.id.closeBtn).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * A negative stars value skips setRating, leaving the bar at its default before rate is
     * pressed.
     */
    private RatingDialog rate(int stars) {
        main.findViewById(R.id.mainRateUsBtn).performClick();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        if (stars >= 0) {
            ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        }
        dialog.findViewById(R.id.rateBtn).performClick();
        return dialog;
    }

    /**
     * Every toolbar tap is followed by settle, so each drawer check sees a finished animation.
     */
    private void clickNavigation() {
        TestApp.clickNavigation(main);
        settle();
    }

    /**
     * Twenty rounds of 50 ms move the clock by 1000 ms. Each round also draws the decor view into
     * a throwaway 10x10 bitmap, giving the drawer a draw pass to advance its slide along with the
     * clock.
     */
    private void settle() {
        for (int i = 0; i < 20; i++) {
            TestApp.idleFor(50);
            main.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }
}
