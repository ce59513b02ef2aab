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

/**
 * Name test: both names are entered through dialogs, then a random score drives a progress
 * animation, a random hint is shown, and the result is saved.
 */
public final class NameTestActivity extends BaseActivity implements View.OnClickListener {
   private HashMap _$_findViewCache;
   private int score;
   private String yourName = "";
   private String partnerName = "";

   private final void startTest() {
      Button var1 = (Button)this._$_findCachedViewById(R.id.moreTestBtn);
      // Stays unclickable until the hint appears, so the user cannot leave before the result is
      // shown.
      var1.setClickable(false);
      TextView var2 = (TextView)this._$_findCachedViewById(R.id.youNameTv);
      var2.setText(this.yourName);
      TextView var3 = (TextView)this._$_findCachedViewById(R.id.partnerNameTv);
      var3.setText(this.partnerName);
      TextView var5 = (TextView)this._$_findCachedViewById(R.id.testHintTv);
      var5.setVisibility(View.GONE);
      // nextInt(40) gives 0..39, so the score is 60..99; for example, 0 gives 60 and 39 gives 99.
      this.score = (new Random()).nextInt(40) + 60;
      LinearLayout var4 = (LinearLayout)this._$_findCachedViewById(R.id.testProgressLayout);
      var4.setVisibility(View.VISIBLE);
      ((MyProgress)this._$_findCachedViewById(R.id.myProgress)).animateProgress(this.score, new MyProgress.OnFinishListener() {
         @Override
         public final void onFinish() {
            // Show the result hint one second after the progress animation ends
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
               @Override
               public void run() {
                  // The timer holds this one task: cancelling it lets its thread end.
                  timer.cancel();
                  // Timer tasks run on a background thread, so view changes must go back to the UI
                  // thread.
                  NameTestActivity.this.runOnUiThread(new Runnable() {
                     @Override
                     public final void run() {
                        Button var1 = (Button)NameTestActivity.this._$_findCachedViewById(R.id.moreTestBtn);
                        var1.setClickable(true);
                        TextView var2 = (TextView)NameTestActivity.this._$_findCachedViewById(R.id.testHintTv);
                        var2.setVisibility(View.VISIBLE);
                        String[] var3 = NameTestActivity.this.getResources().getStringArray(R.array.love);
                        TextView var4 = (TextView)NameTestActivity.this._$_findCachedViewById(R.id.testHintTv);
                        // The string array must be non-empty, because nextInt(0) throws
                        // IllegalArgumentException.
                        var4.setText(var3[(new Random()).nextInt(var3.length)]);
                     }
                  });
               }
            }, 1000L);
         }
      });
      // The result is saved right away, before the animation ends, using the names just copied
      // into the test-screen views.
      TextView var6 = (TextView)this._$_findCachedViewById(R.id.youNameTv);
      String var8 = var6.getText().toString();
      TextView var7 = (TextView)this._$_findCachedViewById(R.id.partnerNameTv);
      (new Test(var8, var7.getText().toString(), this.score)).save();
   }

   /**
    * Looks up views lazily and caches them by id. A null result is stored too, but since get()
    * then returns null, it is looked up again on the next call.
    */
   public View _$_findCachedViewById(int var1) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View var3 = (View)this._$_findViewCache.get(var1);
      View var2 = var3;
      if (var3 == null) {
         var2 = this.findViewById(var1);
         this._$_findViewCache.put(var1, var2);
      }

      return var2;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_name_test;
   }

   @Override
   public boolean onKeyDown(int var1, KeyEvent var2) {
      // Back key
      if (var1 == KeyEvent.KEYCODE_BACK) {
         // Returning true consumes the back key, so only the result-finish path runs and the
         // default back handling does not.
         CommonUtilsKt.finishActivityShowAd(this);
         return true;
      } else {
         return super.onKeyDown(var1, var2);
      }
   }

   @Override
   public void onClick(View var1) {
      Button var2 = (Button)this._$_findCachedViewById(R.id.testBtn);
      if (var1 == var2) {
         boolean var3;
         // Names start as "", so an untouched or empty-confirmed field counts as missing.
         if (this.yourName.length() == 0) {
            var3 = true;
         } else {
            var3 = false;
         }

         // Both names are required; otherwise a toast is shown and the screen stays in edit mode.
         if (var3 || this.partnerName.length() == 0) {
            CommonUtilsKt.showToast(this, this.getString(R.string.input_name));
            return;
         }

         // Switches from the edit layout to the test layout before the test starts, so the result
         // views are visible while they animate.
         LinearLayout var6 = (LinearLayout)this._$_findCachedViewById(R.id.editNameLayout);
         var6.setVisibility(View.GONE);
         var6 = (LinearLayout)this._$_findCachedViewById(R.id.testNameLayout);
         var6.setVisibility(View.VISIBLE);
         var2 = (Button)this._$_findCachedViewById(R.id.testBtn);
         var2.setText(this.getResources().getString(R.string.new_test));
         this.startTest();
      } else {
         var2 = (Button)this._$_findCachedViewById(R.id.moreTestBtn);
         if (var1 == var2) {
            CommonUtilsKt.finishActivityShowAd(this);
         }
      }

   }

   @Override
   public void setupViews() {
      // Set on every entry to this screen, before the ad and the views are set up.
      MyApplication.Companion.setInActivity(true);
      NativeBannerAdManager.Companion var1 = NativeBannerAdManager.Companion;
      NativeBannerAdManager var2 = var1.getInstance();
      RelativeLayout var3 = (RelativeLayout)this._$_findCachedViewById(R.id.adView);
      // Shows the banner in the adView container; the request below uses an empty callback because
      // nothing waits for the load.
      var2.showNativeBanner(var3, NativeBannerAdView.Type.HEIGHT_100, null);
      var1.getInstance().requestNativeBanner(NoOpAction.INSTANCE);
      ((Toolbar)this._$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View var1) {
            CommonUtilsKt.finishActivityShowAd(NameTestActivity.this);
         }
      });
      // Initial state: only the name-entry layout is visible.
      LinearLayout var4 = (LinearLayout)this._$_findCachedViewById(R.id.editNameLayout);
      var4.setVisibility(View.VISIBLE);
      var4 = (LinearLayout)this._$_findCachedViewById(R.id.testNameLayout);
      var4.setVisibility(View.GONE);
      Button var5 = (Button)this._$_findCachedViewById(R.id.testBtn);
      // testBtn and moreTestBtn share this activity's onClick, which tells them apart by view
      // identity.
      var5.setOnClickListener(this);
      var5 = (Button)this._$_findCachedViewById(R.id.moreTestBtn);
      var5.setOnClickListener(this);
      ((TextView)this._$_findCachedViewById(R.id.youNameEt)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View var1) {
            InputDialogFragment var3 = new InputDialogFragment();
            String var2 = NameTestActivity.this.getString(R.string.you_name);
            var3.setTitle(var2);
            var3.setConfirmListener(new Function1<String, Unit>() {
               @Override
               public Unit invoke(String var1) {
                  // The confirmed text becomes the name used by the empty check and by the test
                  // screen, and it is also shown in the tapped field.
                  NameTestActivity.this.yourName = var1;
                  TextView var2 = (TextView)NameTestActivity.this._$_findCachedViewById(R.id.youNameEt);
                  var2.setText(var1);
                  return Unit.INSTANCE;
               }
            });
            var3.show(NameTestActivity.this.getSupportFragmentManager(), "");
         }
      });
      ((TextView)this._$_findCachedViewById(R.id.partnerNameEt)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View var1) {
            InputDialogFragment var3 = new InputDialogFragment();
            String var2 = NameTestActivity.this.getString(R.string.partner_name);
            var3.setTitle(var2);
            var3.setConfirmListener(new Function1<String, Unit>() {
               @Override
               public Unit invoke(String var1) {
                  // Same as for yourName, but for partnerName and its field.
                  NameTestActivity.this.partnerName = var1;
                  TextView var2 = (TextView)NameTestActivity.this._$_findCachedViewById(R.id.partnerNameEt);
                  var2.setText(var1);
                  return Unit.INSTANCE;
               }
            });
            var3.show(NameTestActivity.this.getSupportFragmentManager(), "");
         }
      });
   }
}
