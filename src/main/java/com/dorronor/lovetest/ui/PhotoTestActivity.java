package com.dorronor.lovetest.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeBannerAdView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.dorronor.lovetest.CommonUtilsKt;
import com.dorronor.lovetest.MyApplication;
import com.dorronor.lovetest.R;
import com.dorronor.lovetest.ad.NativeBannerAdManager;
import com.dorronor.lovetest.engine.GlideEngine;
import com.dorronor.lovetest.ui.base.BaseActivity;
import com.dorronor.lovetest.widget.MyProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Photo test: both photos are picked from the gallery after the storage permission is granted,
 * then a random score animates and a random hint is shown. Unlike the name test, nothing is saved.
 */
public final class PhotoTestActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
   private HashMap _$_findViewCache;
   // 0 = your photo, 1 = partner's photo
   private int selectedSlot;
   private String yourPhotoPath = "";
   private String partnerPhotoPath = "";

   private final void requestStoragePermission() {
      // Request code 1000. The outcome reaches onPermissionsGranted or onPermissionsDenied only
      // because onRequestPermissionsResult forwards it to EasyPermissions.
      EasyPermissions.requestPermissions(this, this.getString(R.string.rationale_image), 1000, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
   }

   private final void startTest() {
      Button var1 = (Button)this._$_findCachedViewById(R.id.moreTestBtn);
      // Re-enabled only in the delayed callback after the animation, so the user cannot leave
      // mid-test.
      var1.setClickable(false);
      Glide.with(this).load(this.yourPhotoPath).into((ImageView)this._$_findCachedViewById(R.id.yourPhotoTestIv));
      Glide.with(this).load(this.partnerPhotoPath).into((ImageView)this._$_findCachedViewById(R.id.partnerPhotoTestIv));
      TextView var3 = (TextView)this._$_findCachedViewById(R.id.testHintTv);
      var3.setVisibility(View.GONE);
      // The score is 60..99 (nextInt(40) gives 0..39, plus 60). It is kept only for the animation.
      int var2 = (new Random()).nextInt(40) + 60;
      LinearLayout var4 = (LinearLayout)this._$_findCachedViewById(R.id.testProgressLayout);
      var4.setVisibility(View.VISIBLE);
      ((MyProgress)this._$_findCachedViewById(R.id.myProgress)).animateProgress(var2, new MyProgress.OnFinishListener() {
         @Override
         public final void onFinish() {
            // Show the result hint one second after the progress animation ends
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
               @Override
               public void run() {
                  // The timer holds this one task: cancelling it lets its thread end.
                  timer.cancel();
                  // The timer thread cannot touch views, so the hint update runs on the UI thread.
                  PhotoTestActivity.this.runOnUiThread(new Runnable() {
                     @Override
                     public final void run() {
                        Button var1 = (Button)PhotoTestActivity.this._$_findCachedViewById(R.id.moreTestBtn);
                        var1.setClickable(true);
                        TextView var2 = (TextView)PhotoTestActivity.this._$_findCachedViewById(R.id.testHintTv);
                        var2.setVisibility(View.VISIBLE);
                        String[] var3 = PhotoTestActivity.this.getResources().getStringArray(R.array.love);
                        TextView var4 = (TextView)PhotoTestActivity.this._$_findCachedViewById(R.id.testHintTv);
                        // The string array must be non-empty, because nextInt(0) throws
                        // IllegalArgumentException.
                        var4.setText(var3[(new Random()).nextInt(var3.length)]);
                     }
                  });
               }
            }, 1000L);
         }
      });
   }

   /**
    * Lazy cache by id. A cached null is looked up again on the next call, because get() returns
    * null for it.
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
      return R.layout.activity_photo_test;
   }

   @Override
   public boolean onKeyDown(int var1, KeyEvent var2) {
      // Back key
      if (var1 == KeyEvent.KEYCODE_BACK) {
         // Consumes the back key so the default back handling does not also run.
         CommonUtilsKt.finishActivityShowAd(this);
         return true;
      } else {
         return super.onKeyDown(var1, var2);
      }
   }

   @Override
   public void onClick(View var1) {
      // Each photo can be picked by tapping its image or its button. The slot is set before the
      // permission request because the gallery result reads it later.
      if (var1 != (ImageView)this._$_findCachedViewById(R.id.yourPhotoIv)) {
         if (var1 != (Button)this._$_findCachedViewById(R.id.yourPhotoBtn)) {
            boolean var2;
            if (var1 == (ImageView)this._$_findCachedViewById(R.id.partnerPhotoIv) ? true : var1 == (Button)this._$_findCachedViewById(R.id.partnerPhotoBtn)) {
               this.selectedSlot = 1;
               this.requestStoragePermission();
            } else if (var1 == (Button)this._$_findCachedViewById(R.id.startBtn)) {
               if (this.yourPhotoPath.length() == 0) {
                  var2 = true;
               } else {
                  var2 = false;
               }

               // Both paths start as "", so the test cannot start until both photos have been
               // picked.
               if (var2 || this.partnerPhotoPath.length() == 0) {
                  CommonUtilsKt.showToast(this, this.getString(R.string.select_photo));
                  return;
               }

               // The test layout is shown before the test starts, so the loaded photos and the
               // progress animation are visible.
               LinearLayout var3 = (LinearLayout)this._$_findCachedViewById(R.id.photoEditLayout);
               var3.setVisibility(View.GONE);
               var3 = (LinearLayout)this._$_findCachedViewById(R.id.photoTestLayout);
               var3.setVisibility(View.VISIBLE);
               this.startTest();
            } else if (var1 == (Button)this._$_findCachedViewById(R.id.moreTestBtn)) {
               CommonUtilsKt.finishActivityShowAd(this);
            }
         } else {
            this.selectedSlot = 0;
            this.requestStoragePermission();
         }
      } else {
         this.selectedSlot = 0;
         this.requestStoragePermission();
      }

   }

   @Override
   public void onPermissionsDenied(int var1, List<String> var2) {
      CommonUtilsKt.showToast(this, this.getString(R.string.permissions_denied));
   }

   @Override
   public void onPermissionsGranted(int var1, List<String> var2) {
      // Runs after every grant, including one the user had already given, and opens the gallery
      // for the slot chosen last.
      PictureSelectionModel var3 = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
      var3.selectionMode(PictureConfig.SINGLE);
      var3.imageEngine(new GlideEngine());
      var3.isSingleDirectReturn(true);
      var3.forResult(new OnResultCallbackListener<LocalMedia>() {
         @Override
         public void onCancel() {
         }

         @Override
         public void onResult(List<LocalMedia> var1) {
            // A null list is ignored. Only the first item is used, and an empty list would throw
            // on get(0).
            if (var1 != null) {
               StringBuilder var2 = new StringBuilder();
               String var3 = var1.get(0).getPath();
               var2.append(var3);
               CommonUtilsKt.logError("path", var2.toString());
               // The slot is read when the result arrives; 0 fills your photo and 1 fills the
               // partner's photo.
               if (PhotoTestActivity.this.selectedSlot == 0) {
                  PhotoTestActivity var4 = PhotoTestActivity.this;
                  var3 = var1.get(0).getPath();
                  var4.yourPhotoPath = var3;
                  Glide.with(PhotoTestActivity.this).load(PhotoTestActivity.this.yourPhotoPath).into((ImageView)PhotoTestActivity.this._$_findCachedViewById(R.id.yourPhotoIv));
               }

               if (PhotoTestActivity.this.selectedSlot == 1) {
                  PhotoTestActivity var5 = PhotoTestActivity.this;
                  var3 = var1.get(0).getPath();
                  var5.partnerPhotoPath = var3;
                  Glide.with(PhotoTestActivity.this).load(PhotoTestActivity.this.partnerPhotoPath).into((ImageView)PhotoTestActivity.this._$_findCachedViewById(R.id.partnerPhotoIv));
               }
            }

         }
      });
   }

   @Override
   public void onRequestPermissionsResult(int var1, String[] var2, int[] var3) {
      // EasyPermissions needs the raw result to call back into onPermissionsGranted or
      // onPermissionsDenied.
      super.onRequestPermissionsResult(var1, var2, var3);
      EasyPermissions.onRequestPermissionsResult(var1, var2, var3, this);
   }

   @Override
   public void setupViews() {
      // Set on every entry to this screen, before the ad and the views are set up.
      MyApplication.Companion.setInActivity(true);
      NativeBannerAdManager.Companion var1 = NativeBannerAdManager.Companion;
      NativeBannerAdManager var2 = var1.getInstance();
      RelativeLayout var3 = (RelativeLayout)this._$_findCachedViewById(R.id.adView);
      var2.showNativeBanner(var3, NativeBannerAdView.Type.HEIGHT_100, null);
      var1.getInstance().requestNativeBanner(PhotoNoOpAction.INSTANCE);
      ((Toolbar)this._$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View var1) {
            CommonUtilsKt.finishActivityShowAd(PhotoTestActivity.this);
         }
      });
      ((ImageView)this._$_findCachedViewById(R.id.yourPhotoIv)).setOnClickListener(this);
      ((Button)this._$_findCachedViewById(R.id.yourPhotoBtn)).setOnClickListener(this);
      ((ImageView)this._$_findCachedViewById(R.id.partnerPhotoIv)).setOnClickListener(this);
      ((Button)this._$_findCachedViewById(R.id.partnerPhotoBtn)).setOnClickListener(this);
      ((Button)this._$_findCachedViewById(R.id.startBtn)).setOnClickListener(this);
      ((Button)this._$_findCachedViewById(R.id.moreTestBtn)).setOnClickListener(this);
   }
}
