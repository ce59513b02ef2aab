/*
 * Shows a quote and its title, both passed in as intent extras, and lets the user share or copy
 * the quote text. BaseActivity calls setupViews only after the layout is set, so every lookup here
 * finds inflated views. Views are fetched through findCachedView, which keeps findViewById results
 * in a lazily created map. The toolbar's navigation button and the home menu item both close the
 * screen.
 */
package com.dorronor.lovetest.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorronor.lovetest.CommonUtilsKt;
import com.dorronor.lovetest.R;
import com.dorronor.lovetest.ui.base.BaseActivity;

import java.util.HashMap;

public final class QuotesDetailActivity extends BaseActivity {
   /**
    * Maps boxed Integer view ids to found views; it stays null until the first findCachedView
    * call.
    */
   private HashMap viewCache;

   @Override
   public void setupViews() {
      ((Toolbar)this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            QuotesDetailActivity.this.finish();
         }
      });
      // Either extra may be absent, and then that TextView keeps the text from the layout.
      String quotes = this.getIntent().getStringExtra("quotes");
      String title = this.getIntent().getStringExtra("title");
      if (title != null) {
         TextView titleTv = (TextView)this.findCachedView(R.id.titleTv);
         titleTv.setText(title);
      }

      if (quotes != null) {
         TextView textTv = (TextView)this.findCachedView(R.id.textTv);
         textTv.setText(quotes);
      }

      ((ImageView)this.findCachedView(R.id.shareBtn)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            // Reads the TextView rather than the extra, so it shares what is shown. "Be kind"
            // becomes "Be kind\n" with the newline appended below.
            StringBuilder shareText = (new StringBuilder()).append(((TextView)QuotesDetailActivity.this.findCachedView(R.id.textTv)).getText());
            shareIntent.putExtra("android.intent.extra.TEXT", shareText.append('\n').toString());
            QuotesDetailActivity activity = QuotesDetailActivity.this;
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
         }
      });
      ((Button)this.findCachedView(R.id.copyBtn)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // getSystemService can return null, hence the check before setPrimaryClip.
            ClipboardManager clipboard = (ClipboardManager)QuotesDetailActivity.this.getSystemService("clipboard");
            String label = "TrueLoveTester";
            TextView textTv = (TextView)QuotesDetailActivity.this.findCachedView(R.id.textTv);
            ClipData clipData = ClipData.newPlainText(label, textTv.getText());
            if (clipboard != null) {
               clipboard.setPrimaryClip(clipData);
            }
            QuotesDetailActivity activity = QuotesDetailActivity.this;
            String message = activity.getString(R.string.copy_success);
            // The success toast is shown even when no clipboard service was returned.
            CommonUtilsKt.showToast(activity, message);
         }
      });
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // True is returned for every item, so all items count as handled, but only home finishes the
      // activity.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return true;
   }

   @Override
   public int getLayoutId() {
      // BaseActivity.onCreate passes this to setContentView before setupViews runs.
      return R.layout.activity_quotes_detail;
   }

   public View findCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(viewId);
      View result = cached;
      // A null result is stored too, but get returns null again, so a missing id queries
      // findViewById on every call.
      if (cached == null) {
         result = this.findViewById(viewId);
         this.viewCache.put(viewId, result);
      }

      return result;
   }
}
