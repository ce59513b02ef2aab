/*
 * Covers choosing a star sign and reading it back. setUp stores sign index 2 before launching
 * main, and EditConsActivity is built from the intent main started. A cell tap in that grid both
 * updates the label and writes the index to PrefsManager at once. Saving or pressing back returns
 * 12345 with the index in the "cons" extra, which receiveResult feeds back into main to refresh
 * its card. The daily-page test loops over two stored indices, building DailyConsActivity anew
 * each time so it reads the new value on creation.
 */
package com.dorronor.lovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.lovetest.entity.ConsData;
import com.dorronor.lovetest.ui.DailyConsActivity;
import com.dorronor.lovetest.ui.EditConsActivity;
import com.dorronor.lovetest.ui.MainActivity;
import com.dorronor.lovetest.widget.LabelsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StarSignTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        PrefsManager.getInstance().incrementOpenNum(1);
        PrefsManager.getInstance().setConsData(2);
        main = TestApp.launch();
    }

    @Test
    public void aChosenSignShowsOnTheMainCardAndTheDailyPage() {
        main.findViewById(R.id.editConsBtn).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        EditConsActivity edit = Robolectric.buildActivity(EditConsActivity.class, open).setup().get();
        // Index 2 from setUp shows as Pisces, so the grid opens on the stored sign.
        assertEquals("Star sign-Pisces", text(edit, R.id.consTv));
        // The grid is passed through TestApp.laidOut before holders are looked up, since
        // findViewHolderForAdapterPosition needs bound rows.
        RecyclerView grid = TestApp.laidOut(edit.findViewById(R.id.recyclerView));
        assertEquals(12, grid.getAdapter().getItemCount());
        assertTrue(selected(grid, 2));

        // Tapping cell 7 moves the highlight and the label to Leo.
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        TestApp.laidOut(grid);
        assertEquals("Star sign-Leo", text(edit, R.id.consTv));
        assertTrue(selected(grid, 7));
        // The preference already holds 7 before save is pressed, so the tap itself persists the
        // choice.
        assertEquals(7, PrefsManager.getInstance().getConsData());

        edit.findViewById(R.id.saveBtn).performClick();
        assertEquals(12345, shadowOf(edit).getResultCode());
        assertEquals(7, shadowOf(edit).getResultIntent().getIntExtra("cons", -1));
        // The same intent main started is handed back with the edit screen's code and data, as a
        // real return would be.
        shadowOf(main).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Leo", text(main, R.id.dailyConsName));

        // Built without extras, so the Leo shown here can only come from the stored preference.
        DailyConsActivity daily = Robolectric.buildActivity(DailyConsActivity.class).setup().get();
        assertEquals("Leo", text(daily, R.id.consName));
    }

    @Test
    public void backOnTheSignGridAlsoReturnsTheChoice() {
        EditConsActivity edit = Robolectric.buildActivity(EditConsActivity.class).setup().get();
        // This EditConsActivity has no intent, and cell 11 is the last of the twelve.
        TestApp.laidOut(edit.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(11).itemView.performClick();
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The extra's default of -1 would show up if back returned no choice.
        assertEquals(11, shadowOf(edit).getResultIntent().getIntExtra("cons", -1));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void theDailyPageShowsTheStoredSignsReading() {
        String[] names = main.getResources().getStringArray(R.array.cons);
        // Each pair holds a stored index and its expected icon: 0 gives capricorn and 11 gives
        // sagittarius, the two ends of the grid.
        int[][] signs = {{0, R.mipmap.capricorn}, {11, R.mipmap.sagittarius}};
        for (int[] sign : signs) {
            PrefsManager.getInstance().setConsData(sign[0]);
            ConsData data = MyApplication.consDataList.get(sign[0]);
            DailyConsActivity daily = Robolectric.buildActivity(DailyConsActivity.class).setup().get();

            assertEquals(names[sign[0]], text(daily, R.id.consName));
            // The month hint comes from cons_month at the same index as the name.
            assertEquals(main.getResources().getStringArray(R.array.cons_month)[sign[0]], text(daily, R.id.consHint));
            assertEquals(sign[1], shadowOf(((ImageView) daily.findViewById(R.id.consIcon)).getDrawable()).getCreatedFromResId());
            assertEquals(data.getDayResume().getMood(), (int) ((RatingBar) daily.findViewById(R.id.moodRate)).getRating());
            assertEquals(data.getDayResume().getLove(), (int) ((RatingBar) daily.findViewById(R.id.loveRate)).getRating());
            assertEquals(data.getDayResume().getMoney(), (int) ((RatingBar) daily.findViewById(R.id.moneyRate)).getRating());
            assertEquals(data.getDayResume().getWork(), (int) ((RatingBar) daily.findViewById(R.id.workRate)).getRating());
            // The reading splits on "---" into two paragraphs. Each entry needs at least one
            // marker, or parts[1] throws.
            String[] parts = data.getHoroscope().split("---");
            assertEquals(parts[0], text(daily, R.id.horoscope1));
            assertEquals(parts[1], text(daily, R.id.horoscope2));

            LabelsView labels = daily.findViewById(R.id.labelsView);
            // The label row holds two or three entries, and each one must be a sign name from the
            // same array.
            assertTrue(labels.getChildCount() == 2 || labels.getChildCount() == 3);
            List<String> all = Arrays.asList(names);
            for (int i = 0; i < labels.getChildCount(); i++) {
                assertTrue(all.contains(((TextView) labels.getChildAt(i)).getText().toString()));
            }
        }
    }

    /**
     * True only when the cell at position has a background and every other cell has none. For
     * position 7, a cell 2 still highlighted or cell 7 left plain gives false. All 12 holders must
     * be bound, or findViewHolderForAdapterPosition returns null and the loop throws.
     */
    private static boolean selected(RecyclerView grid, int position) {
        for (int i = 0; i < 12; i++) {
            LinearLayout cell = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.contentLayout);
            if ((cell.getBackground() != null) != (i == position)) {
                return false;
            }
        }
        return true;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
