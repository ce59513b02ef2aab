/*
 * Runs a name-based love test. The user enters two names through input dialogs. A start click
 * hides the entry layout, shows a test layout, animates a random score and saves it with both
 * names. The names live in two string fields that dialog confirm callbacks fill, and the start
 * click is refused with a toast until both are non-empty. When the progress animation finishes, a
 * timer waits one second, then re-enables the finish button on the UI thread and shows a random
 * line from the love string array. Views are looked up through an id-to-view map that is built
 * lazily.
 */
package com.dorronor.lovetest.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.NativeBannerAdView;
import com.dorronor.lovetest.CommonUtilsKt;
import com.dorronor.lovetest.MyApplication;
import com.dorronor.lovetest.R;
import com.dorronor.lovetest.ad.NativeBannerAdManager;
import com.dorronor.lovetest.entity.Test;
import com.dorronor.lovetest.ui.base.BaseActivity;
import com.dorronor.lovetest.widget.InputDialogFragment;
import com.dorronor.lovetest.widget.MyProgress;

import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NameTestActivity extends BaseActivity implements View.OnClickListener {
   /**
    * Map from view id to the view found for it; it stays null until the first lookup creates it.
    */
   private HashMap _$_findViewCache;
   /**
    * Result of the latest run, from 60 to 99; each call to startTest overwrites it.
    */
   private int score;
   /**
    * Empty until the matching dialog is confirmed; onClick treats the empty string as a name not
    * yet entered.
    */
   private String yourName = "";
   private String partnerName = "";

   /**
    * Fills the test layout and starts one run; onClick calls it only after both names are
    * non-empty.
    */
   private final void startTest() {
      Button moreTestBtn = (Button)this._$_findCachedViewById(R.id.moreTestBtn);
      // Keeps the finish button unclickable until the hint appears, so the activity cannot be
      // closed in the middle of the animation.
      moreTestBtn.setClickable(false);
      TextView youNameTv = (TextView)this._$_findCachedViewById(R.id.youNameTv);
      youNameTv.setText(this.yourName);
      TextView partnerNameTv = (TextView)this._$_findCachedViewById(R.id.partnerNameTv);
      partnerNameTv.setText(this.partnerName);
      TextView testHintTv = (TextView)this._$_findCachedViewById(R.id.testHintTv);
      testHintTv.setVisibility(View.GONE);
      // nextInt(40) yields 0 to 39, so the score spans 60 to 99; a draw of 25, for example, gives
      // 85.
      this.score = (new Random()).nextInt(40) + 60;
      LinearLayout testProgressLayout = (LinearLayout)this._$_findCachedViewById(R.id.testProgressLayout);
      testProgressLayout.setVisibility(View.VISIBLE);
      ((MyProgress)this._$_findCachedViewById(R.id.myProgress)).animateProgress(this.score, new MyProgress.OnFinishListener() {
         @Override
         public final void onFinish() {
            // Show the result hint one second after the progress animation ends
            final Timer timer = new Timer();
            // The TimerTask runs on the timer's own background thread, which is why the view
            // updates below go through runOnUiThread.
            timer.schedule(new TimerTask() {
               @Override
               public void run() {
                  // The timer holds this one task: cancelling it lets its thread end.
                  timer.cancel();
                  NameTestActivity.this.runOnUiThread(new Runnable() {
                     @Override
                     public final void run() {
                        Button moreTestBtn = (Button)NameTestActivity.this._$_findCachedViewById(R.id.moreTestBtn);
                        moreTestBtn.setClickable(true);
                        TextView testHintTv = (TextView)NameTestActivity.this._$_findCachedViewById(R.id.testHintTv);
                        testHintTv.setVisibility(View.VISIBLE);
                        String[] hints = NameTestActivity.this.getResources().getStringArray(R.array.love);
                        // nextInt(hints.length) gives an index from 0 to length - 1, each equally
                        // likely.
                        testHintTv.setText(hints[(new Random()).nextInt(hints.length)]);
                     }
                  });
               }
            }, 1000L);
         }
      });
      // The names are read back from the text views set at the top, so they equal the two fields.
      // The record is saved as soon as the run starts, not when the animation ends.
      String youName = youNameTv.getText().toString();
      (new Test(youName, partnerNameTv.getText().toString(), this.score)).save();
   }

   /**
    * Returns the view for an id. It calls findViewById only when the map holds no non-null view
    * for that id, and later calls reuse the stored view.
    */
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      // The int id is boxed to an Integer key for both get and put.
      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_name_test;
   }

   /**
    * Back is consumed by returning true and sent to finishActivityShowAd, the same exit as the
    * toolbar arrow and the finish button; other keys get the default handling.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back key
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         CommonUtilsKt.finishActivityShowAd(this);
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public void onClick(View view) {
      // One listener serves the test button and the finish button, so the clicked view is compared
      // by identity with each cached button.
      Button button = (Button)this._$_findCachedViewById(R.id.testBtn);
      if (view == button) {
         boolean yourNameMissing;
         if (this.yourName.length() == 0) {
            yourNameMissing = true;
         } else {
            yourNameMissing = false;
         }

         // Both names must be non-empty; otherwise a toast asks for them and nothing else changes.
         if (yourNameMissing || this.partnerName.length() == 0) {
            CommonUtilsKt.showToast(this, this.getString(R.string.input_name));
            return;
         }

         LinearLayout layout = (LinearLayout)this._$_findCachedViewById(R.id.editNameLayout);
         layout.setVisibility(View.GONE);
         layout = (LinearLayout)this._$_findCachedViewById(R.id.testNameLayout);
         layout.setVisibility(View.VISIBLE);
         // After the first run the test button is relabelled and stays clickable, so pressing it
         // again reruns startTest with the same names and a new score.
         button = (Button)this._$_findCachedViewById(R.id.testBtn);
         button.setText(this.getResources().getString(R.string.new_test));
         this.startTest();
      } else {
         // The finish button only ends the activity, and it gets no clicks while startTest keeps
         // it unclickable.
         button = (Button)this._$_findCachedViewById(R.id.moreTestBtn);
         if (view == button) {
            CommonUtilsKt.finishActivityShowAd(this);
         }
      }

   }

   @Override
   public void setupViews() {
      MyApplication.Companion.setInActivity(true);
      NativeBannerAdManager.Companion companion = NativeBannerAdManager.Companion;
      NativeBannerAdManager adManager = companion.getInstance();
      RelativeLayout adView = (RelativeLayout)this._$_findCachedViewById(R.id.adView);
      // Shows a banner in the adView container at the HEIGHT_100 size, then calls
      // requestNativeBanner with NoOpAction, whose invoke does nothing.
      adManager.showNativeBanner(adView, NativeBannerAdView.Type.HEIGHT_100, null);
      companion.getInstance().requestNativeBanner(NoOpAction.INSTANCE);
      ((Toolbar)this._$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            CommonUtilsKt.finishActivityShowAd(NameTestActivity.this);
         }
      });
      // The screen starts in entry mode, with the name layout shown and the test layout hidden
      // until a valid start click.
      LinearLayout layout = (LinearLayout)this._$_findCachedViewById(R.id.editNameLayout);
      layout.setVisibility(View.VISIBLE);
      layout = (LinearLayout)this._$_findCachedViewById(R.id.testNameLayout);
      layout.setVisibility(View.GONE);
      // Both buttons share this activity's onClick, which tells them apart by the view passed in.
      Button button = (Button)this._$_findCachedViewById(R.id.testBtn);
      button.setOnClickListener(this);
      button = (Button)this._$_findCachedViewById(R.id.moreTestBtn);
      button.setOnClickListener(this);
      ((TextView)this._$_findCachedViewById(R.id.youNameEt)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            InputDialogFragment dialog = new InputDialogFragment();
            String title = NameTestActivity.this.getString(R.string.you_name);
            dialog.setTitle(title);
            dialog.setConfirmListener(new Function1<String, Unit>() {
               @Override
               public Unit invoke(String name) {
                  // If the confirmed text is empty, yourName stays empty and onClick keeps
                  // refusing to start.
                  NameTestActivity.this.yourName = name;
                  TextView nameView = (TextView)NameTestActivity.this._$_findCachedViewById(R.id.youNameEt);
                  nameView.setText(name);
                  return Unit.INSTANCE;
               }
            });
            // The dialog is shown through the support fragment manager with an empty tag.
            dialog.show(NameTestActivity.this.getSupportFragmentManager(), "");
         }
      });
      ((TextView)this._$_findCachedViewById(R.id.partnerNameEt)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            InputDialogFragment dialog = new InputDialogFragment();
            String title = NameTestActivity.this.getString(R.string.partner_name);
            dialog.setTitle(title);
            dialog.setConfirmListener(new Function1<String, Unit>() {
               @Override
               public Unit invoke(String name) {
                  // Same flow as for your name, but it fills partnerName and the partner field.
                  NameTestActivity.this.partnerName = name;
                  TextView nameView = (TextView)NameTestActivity.this._$_findCachedViewById(R.id.partnerNameEt);
                  nameView.setText(name);
                  return Unit.INSTANCE;
               }
            });
            dialog.show(NameTestActivity.this.getSupportFragmentManager(), "");
         }
      });
   }
}
