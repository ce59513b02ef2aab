/*
 * Runs a photo-based love test. The user picks one gallery image for each person, then a start
 * button shows both photos in a test layout and animates a random score. Each tap on a photo or
 * its button first records the target slot in selectedSlot, then requests storage permissions. The
 * granted callback opens a single-image picker, and its result is written to the path field that
 * selectedSlot names. The start button refuses with a toast until both paths are non-empty. After
 * the animation a one-second timer re-enables the finish button and shows a random love hint, and
 * the score is not stored.
 */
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

public final class PhotoTestActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
   /**
    * Lazily created map from view id to the view found for it.
    */
   private HashMap _$_findViewCache;
   // 0 = your photo, 1 = partner's photo
   private int selectedSlot;
   /**
    * Empty until a pick for slot 0 returns; the start button treats an empty path as no photo
    * chosen.
    */
   private String yourPhotoPath = "";
   private String partnerPhotoPath = "";

   /**
    * Request code 1000 comes back in the permission callbacks, which here ignore it. When both
    * permissions are already held, EasyPermissions reports them granted at once, so the picker
    * opens with no prompt.
    */
   private final void requestStoragePermission() {
      EasyPermissions.requestPermissions(this, this.getString(R.string.rationale_image), 1000, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
   }

   /**
    * Loads both chosen images with Glide into the test-layout image views and starts one run;
    * onClick calls it only once both paths are set.
    */
   private final void startTest() {
      Button moreTestBtn = (Button)this._$_findCachedViewById(R.id.moreTestBtn);
      // Keeps the finish button unclickable until the hint appears after the animation.
      moreTestBtn.setClickable(false);
      Glide.with(this).load(this.yourPhotoPath).into((ImageView)this._$_findCachedViewById(R.id.yourPhotoTestIv));
      Glide.with(this).load(this.partnerPhotoPath).into((ImageView)this._$_findCachedViewById(R.id.partnerPhotoTestIv));
      TextView testHintTv = (TextView)this._$_findCachedViewById(R.id.testHintTv);
      testHintTv.setVisibility(View.GONE);
      // This is a local value that lives only for this run. nextInt(40) + 60 spans 60 to 99; a
      // draw of 0 gives 60 and a draw of 39 gives 99.
      int score = (new Random()).nextInt(40) + 60;
      LinearLayout testProgressLayout = (LinearLayout)this._$_findCachedViewById(R.id.testProgressLayout);
      testProgressLayout.setVisibility(View.VISIBLE);
      ((MyProgress)this._$_findCachedViewById(R.id.myProgress)).animateProgress(score, new MyProgress.OnFinishListener() {
         @Override
         public final void onFinish() {
            // Show the result hint one second after the progress animation ends
            final Timer timer = new Timer();
            // The TimerTask runs on the timer's background thread, so the view updates below go
            // through runOnUiThread.
            timer.schedule(new TimerTask() {
               @Override
               public void run() {
                  // The timer holds this one task: cancelling it lets its thread end.
                  timer.cancel();
                  PhotoTestActivity.this.runOnUiThread(new Runnable() {
                     @Override
                     public final void run() {
                        Button moreTestBtn = (Button)PhotoTestActivity.this._$_findCachedViewById(R.id.moreTestBtn);
                        moreTestBtn.setClickable(true);
                        TextView testHintTv = (TextView)PhotoTestActivity.this._$_findCachedViewById(R.id.testHintTv);
                        testHintTv.setVisibility(View.VISIBLE);
                        String[] hints = PhotoTestActivity.this.getResources().getStringArray(R.array.love);
                        // nextInt(hints.length) picks an index from 0 to length - 1, each equally
                        // likely.
                        testHintTv.setText(hints[(new Random()).nextInt(hints.length)]);
                     }
                  });
               }
            }, 1000L);
         }
      });
   }

   /**
    * Returns the cached view for an id and falls back to findViewById while the map has no
    * non-null entry, storing what it finds.
    */
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_photo_test;
   }

   /**
    * Back is consumed and routed to finishActivityShowAd; other keys get the default handling.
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
      // The nested checks route each view. Your photo or its button picks slot 0, either partner
      // view picks slot 1, and the start and finish buttons are checked after those.
      if (view != this._$_findCachedViewById(R.id.yourPhotoIv)) {
         if (view != this._$_findCachedViewById(R.id.yourPhotoBtn)) {
            boolean yourPhotoMissing;
            // The ternary makes the partner image and the partner button act the same.
            if (view == this._$_findCachedViewById(R.id.partnerPhotoIv) ? true : view == this._$_findCachedViewById(R.id.partnerPhotoBtn)) {
               // The slot must be set before the request, because the picker result reads it later
               // to decide which path to fill.
               this.selectedSlot = 1;
               this.requestStoragePermission();
            } else if (view == this._$_findCachedViewById(R.id.startBtn)) {
               if (this.yourPhotoPath.length() == 0) {
                  yourPhotoMissing = true;
               } else {
                  yourPhotoMissing = false;
               }

               // Both photos are required; otherwise a toast asks for them and the layouts stay as
               // they are.
               if (yourPhotoMissing || this.partnerPhotoPath.length() == 0) {
                  CommonUtilsKt.showToast(this, this.getString(R.string.select_photo));
                  return;
               }

               // The edit layout is swapped for the test layout before startTest draws into the
               // test views.
               LinearLayout layout = (LinearLayout)this._$_findCachedViewById(R.id.photoEditLayout);
               layout.setVisibility(View.GONE);
               layout = (LinearLayout)this._$_findCachedViewById(R.id.photoTestLayout);
               layout.setVisibility(View.VISIBLE);
               this.startTest();
            } else if (view == this._$_findCachedViewById(R.id.moreTestBtn)) {
               // Ends the activity the same way as Back and the toolbar arrow.
               CommonUtilsKt.finishActivityShowAd(this);
            }
         } else {
            // yourPhotoBtn targets the same slot as the yourPhotoIv image.
            this.selectedSlot = 0;
            this.requestStoragePermission();
         }
      } else {
         this.selectedSlot = 0;
         this.requestStoragePermission();
      }

   }

   @Override
   public void onPermissionsDenied(int requestCode, List<String> perms) {
      // A denial only shows a toast; selectedSlot keeps its value and the next tap asks again.
      CommonUtilsKt.showToast(this, this.getString(R.string.permissions_denied));
   }

   @Override
   public void onPermissionsGranted(int requestCode, List<String> perms) {
      // Opens the gallery for images only, in single-selection mode, with Glide as the image
      // engine; isSingleDirectReturn(true) returns as soon as the one image is chosen.
      PictureSelectionModel selectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
      selectionModel.selectionMode(PictureConfig.SINGLE);
      selectionModel.imageEngine(new GlideEngine());
      selectionModel.isSingleDirectReturn(true);
      selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
         @Override
         public void onCancel() {
         }

         @Override
         public void onResult(List<LocalMedia> result) {
            if (result != null) {
               // Only the first entry is read, and its path is logged under the tag "path" before
               // use.
               String path = result.get(0).getPath();
               CommonUtilsKt.logError("path", path);
               // selectedSlot is read when the result arrives, so the last photo control tapped
               // decides the target. After a tap on partnerPhotoBtn it is 1, and only the partner
               // path and image change.
               if (PhotoTestActivity.this.selectedSlot == 0) {
                  PhotoTestActivity.this.yourPhotoPath = result.get(0).getPath();
                  Glide.with(PhotoTestActivity.this).load(PhotoTestActivity.this.yourPhotoPath).into((ImageView)PhotoTestActivity.this._$_findCachedViewById(R.id.yourPhotoIv));
               }

               if (PhotoTestActivity.this.selectedSlot == 1) {
                  PhotoTestActivity.this.partnerPhotoPath = result.get(0).getPath();
                  Glide.with(PhotoTestActivity.this).load(PhotoTestActivity.this.partnerPhotoPath).into((ImageView)PhotoTestActivity.this._$_findCachedViewById(R.id.partnerPhotoIv));
               }
            }

         }
      });
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Forwards the result to EasyPermissions after the base handling; that step is what calls
      // onPermissionsGranted or onPermissionsDenied on this activity.
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
   }

   @Override
   public void setupViews() {
      // Marks the activity state in MyApplication and sets up the banner exactly as in the name
      // test, but with PhotoNoOpAction as the request callback.
      MyApplication.Companion.setInActivity(true);
      NativeBannerAdManager.Companion companion = NativeBannerAdManager.Companion;
      NativeBannerAdManager adManager = companion.getInstance();
      RelativeLayout adView = (RelativeLayout)this._$_findCachedViewById(R.id.adView);
      adManager.showNativeBanner(adView, NativeBannerAdView.Type.HEIGHT_100, null);
      companion.getInstance().requestNativeBanner(PhotoNoOpAction.INSTANCE);
      ((Toolbar)this._$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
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
