/*
 * Tests the photo comparison screen by answering the gallery by hand. The pick helper taps a photo
 * slot, checks that the picture library's selector activity was started with a GlideEngine, then
 * hands a LocalMedia result straight to the static PictureSelectionConfig.listener. That listener
 * is static shared state, so setUp clears it before each activity is built, and the denial test
 * checks it stays null. The picture helper writes a small single-colour PNG into the app's files
 * dir for those picks.
 */
package com.dorronor.lovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;

import com.dorronor.lovetest.engine.GlideEngine;
import com.dorronor.lovetest.entity.Test;
import com.dorronor.lovetest.ui.PhotoTestActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoTestTest {
    /**
     * Granted in the happy path and reported as denied in the refusal test, in this order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PhotoTestActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // Cleared so a listener left by an earlier test cannot answer a pick or hide a gallery
        // that never opened.
        PictureSelectionConfig.listener = null;
        activity = Robolectric.buildActivity(PhotoTestActivity.class).setup().get();
    }

    @org.junit.Test
    public void twoPicturesFromTheGalleryGiveAScore() throws Exception {
        // With storage granted up front, a slot tap goes straight to the gallery instead of
        // waiting on a permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The first pick uses the image id and the second the button id, so either view of a slot
        // opens the gallery.
        pick(R.id.yourPhotoIv, picture("you.png"));
        activity.findViewById(R.id.startBtn).performClick();
        // One photo alone is refused with a toast and the edit layout stays.
        assertEquals("Please select both photos.", TestApp.latestToast());

        pick(R.id.partnerPhotoBtn, picture("partner.png"));
        activity.findViewById(R.id.startBtn).performClick();
        // Starting with both photos swaps the edit layout for the result layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photoTestLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.photoEditLayout).getVisibility());
        TestApp.waitForHint(activity);
        // The photo test stores no Test record in LitePal, even after the hint has shown.
        assertTrue(LitePal.findAll(Test.class).isEmpty());

        activity.findViewById(R.id.moreTestBtn).performClick();
        // 12345 is the result code that MainScreenTest expects to trigger an interstitial.
        assertEquals(12345, shadowOf(activity).getResultCode());
    }

    @org.junit.Test
    public void refusedStorageAccessToasts() {
        activity.findViewById(R.id.yourPhotoBtn).performClick();
        // Request code 1000 with both permissions denied must toast, and the null listener shows
        // the gallery was never opened.
        activity.onRequestPermissionsResult(1000, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permissions denied.", TestApp.latestToast());
        assertTrue(PictureSelectionConfig.listener == null);
    }

    /** Taps a slot, sees the gallery open with GlideEngine, and answers it through the library's own listener. */
    private void pick(int slotId, File picture) throws InterruptedException {
        Thread.sleep(900); // the gallery ignores a second open within 800 ms, as a double tap
        activity.findViewById(slotId).performClick();
        // Lets the click's posted work run so the gallery intent is queued before it is read.
        TestApp.idleFor(0);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(PictureSelectionConfig.imageEngine instanceof GlideEngine);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        // The one-item list carries the path set above, which is the file the activity loads for
        // that slot.
        PictureSelectionConfig.listener.onResult(List.of(media));
        TestApp.idleFor(0);
    }

    private File picture(String name) throws Exception {
        // Written to the activity's files dir so the path is readable within the test.
        File file = new File(activity.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE91E63);
        // The PNG quality value is ignored for a lossless format. The try block closes the stream
        // before the file is returned, so the image is complete when picked.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
