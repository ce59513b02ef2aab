/*
 * Checks the quote list and detail screens. QuotesActivity is built directly from an intent whose
 * "index" extra selects the list, through the open helper, which leaves the extra out when given
 * null. The expected titles and texts are compared with the arrays from Quotes.Companion. The
 * detail test follows a tapped row's intent into QuotesDetailActivity, then exercises share, copy,
 * the toolbar navigation and the list's back key, in that order.
 */
package com.dorronor.lovetest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.lovetest.ui.QuotesActivity;
import com.dorronor.lovetest.ui.QuotesDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @Test
    public void eachIndexListsItsQuotesUnderItsTitle() {
        // Each row holds the index, the expected title and the expected array. The null row shows
        // that a missing extra falls back to the hate list, the same as "2".
        Object[][] lists = {{"0", "Love quotes", Quotes.Companion.getLoveQuotes()},
                {"1", "Friend quotes", Quotes.Companion.getFriendQuotes()},
                {"2", "Hate quotes", Quotes.Companion.getHateQuotes()},
                {null, "Hate quotes", Quotes.Companion.getHateQuotes()}};
        for (Object[] list : lists) {
            QuotesActivity quotes = open((String) list[0]);
            String[] expected = (String[]) list[2];
            RecyclerView rows = quotes.findViewById(R.id.recyclerView);
            assertEquals(list[1], ((TextView) quotes.findViewById(R.id.titleTv)).getText().toString());
            // Both the full item count and the first row's text must match, so a wrong list of the
            // same length still fails.
            assertEquals(expected.length, rows.getAdapter().getItemCount());
            assertEquals(expected[0], ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quotesTv)).getText().toString());
        }
    }

    @Test
    public void aTappedQuoteOpensItsDetailToShareAndCopy() {
        QuotesActivity quotes = open("0");
        ((RecyclerView) quotes.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detailIntent = shadowOf(quotes).getNextStartedActivity();
        String quote = Quotes.Companion.getLoveQuotes()[1];
        assertEquals(quote, detailIntent.getStringExtra("quotes"));
        // Built from the captured intent, so the detail screen gets exactly the extras the list
        // sent.
        QuotesDetailActivity detail = Robolectric.buildActivity(QuotesDetailActivity.class, detailIntent).setup().get();
        assertEquals("Love quotes", ((TextView) detail.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(quote, ((TextView) detail.findViewById(R.id.textTv)).getText().toString());

        detail.findViewById(R.id.shareBtn).performClick();
        // Share starts a chooser titled "Share" wrapping a text/plain intent. The shared text gets
        // a trailing newline: quote "X" is sent as "X\n".
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(quote + "\n", send.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.copyBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the plain quote, without the newline, as the first item of the primary clip
        // and then toasts.
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied.", TestApp.latestToast());

        // The toolbar navigation only finishes the detail screen.
        TestApp.clickNavigation(detail);
        assertEquals(true, detail.isFinishing());

        quotes.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on the list hands 12345 to the caller, the same code the main screen reacts to.
        assertEquals(12345, shadowOf(quotes).getResultCode());
    }

    /**
     * A null index leaves the extra out entirely rather than storing a null string, which is the
     * case the fallback row checks.
     */
    private static QuotesActivity open(String index) {
        Intent intent = new Intent();
        if (index != null) {
            intent.putExtra("index", index);
        }
        return Robolectric.buildActivity(QuotesActivity.class, intent).setup().get();
    }
}
