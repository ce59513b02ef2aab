/*
 * Robolectric tests of the history screen, backed by LitePal records saved before the activity is
 * built. One test checks the empty state, the rows in save order and clearing through a
 * confirmation dialog. The other shares a row as an image, first with storage refused and then
 * granted, through a small content provider registered under the MediaStore authority that records
 * where the image went.
 */
package com.dorronor.lovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.lovetest.entity.Test;
import com.dorronor.lovetest.ui.HistoryActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @org.junit.Test
    public void savedResultsAreListedAndCleared() {
        // Built before any record is saved, the screen shows its empty layout.
        HistoryActivity empty = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noneLayout).getVisibility());

        new Test("Ann", "Bob", 85).save();
        new Test("Cy", "Di", 61).save();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.GONE, history.findViewById(R.id.noneLayout).getVisibility());
        // Each row reads left name, right name and score with a percent sign, in the order the
        // records were saved.
        assertEquals("Ann|Bob|85%", row(history, 0));
        assertEquals("Cy|Di|61%", row(history, 1));

        history.findViewById(R.id.history_delete_menu).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Clear the whole history?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The clear action sits on the negative button; after idling, the records, the adapter
        // rows and the empty layout must all reflect the clear, and a toast confirms it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idleFor(0);
        assertTrue(LitePal.findAll(Test.class).isEmpty());
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.history_recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.noneLayout).getVisibility());
        assertEquals("History cleared.", TestApp.latestToast());
    }

    @org.junit.Test
    public void aRowIsSharedAsAPictureOnceStorageIsAllowed() {
        new Test("Ann", "Bob", 85).save();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        shareRow(history);
        // The permission result is delivered by hand with a refusal, which must end in a toast.
        history.onRequestPermissionsResult(1111, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage access was refused, so the image cannot be shared.", TestApp.latestToast());

        // Registering the provider under the MediaStore authority makes image inserts from the
        // share path land here, where the test can inspect them.
        MediaStoreOnDevice media = Robolectric.setupContentProvider(MediaStoreOnDevice.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shareRow(history);
        // A non-empty file means the picture was written through openFile after insert.
        assertTrue(media.stored.length() > 0);
        Intent chooser = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The chooser must wrap a send intent whose stream is exactly the URI that insert
        // returned.
        assertEquals(media.inserted, image);
    }

    /** The phone's media store: keeps one inserted image in a file. */
    public static class MediaStoreOnDevice extends ContentProvider {
        File stored;
        Uri inserted;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert uses the same file name, so a later share overwrites the earlier image.
            stored = new File(getContext().getCacheDir(), "shared.jpg");
            inserted = ContentUris.withAppendedId(uri, 1);
            return inserted;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Needs insert to have run first, since stored is only set there.
            return ParcelFileDescriptor.open(stored, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }
    }

    /**
     * Taps the share area of the first row, then idles so the work it posts runs before the caller
     * checks results.
     */
    private static void shareRow(HistoryActivity history) {
        RecyclerView list = history.findViewById(R.id.history_recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_history_share_layout).performClick();
        TestApp.idleFor(0);
    }

    /**
     * Joins the row's three text fields with "|" for one compact comparison.
     */
    private static String row(HistoryActivity history, int position) {
        View item = ((RecyclerView) history.findViewById(R.id.history_recycler_view)).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.item_history_left_name)).getText() + "|"
                + ((TextView) item.findViewById(R.id.item_history_right_name)).getText() + "|"
                + ((TextView) item.findViewById(R.id.item_history_score)).getText();
    }
}
