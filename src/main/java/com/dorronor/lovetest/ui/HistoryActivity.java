/*
 * Lists every stored Test row from LitePal and lets the user share one result as an image or
 * delete them all. setupViews wires the ad banner, the toolbar, the delete icon and the adapter,
 * then calls loadHistory, which refills the shared testList in place and notifies the adapter.
 * Tapping an item's share layout records selectedPosition and calls checkStoragePermission.
 * shareImage then runs either at once or from onRequestPermissionsResult under request code 1111,
 * and reads that stored position back. The delete icon opens a confirm dialog whose button removes
 * all rows and reloads the list.
 */
package com.dorronor.lovetest.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.ads.NativeBannerAdView;
import com.dorronor.lovetest.CommonUtilsKt;
import com.dorronor.lovetest.MyApplication;
import com.dorronor.lovetest.R;
import com.dorronor.lovetest.ad.NativeBannerAdManager;
import com.dorronor.lovetest.entity.Test;
import com.dorronor.lovetest.ui.base.BaseActivity;
import com.dorronor.lovetest.engine.ShareImageHelper;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

/**
 * Implements View.OnClickListener for the delete icon alone, since history_delete_menu is the only
 * view that setupViews registers with this.
 */
public final class HistoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index into the adapter's data from the last share tap. It is set before the permission check
     * so that shareImage, which may run later from the permission result, reads the row that was
     * tapped.
     */
    private int selectedPosition;
    /**
     * Assigned in setupViews, and every read checks it first. A read before that point throws the
     * uninitialized-property exception.
     */
    private HistoryAdapter adapter;
    /**
     * Map from view id to view, created on first use by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * The same list object is given to HistoryAdapter, so loadHistory changes it in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<Test> testList = new ArrayList<>();

    /**
     * Calls shareImage once write access to storage is held. Otherwise it asks for permission, and
     * onRequestPermissionsResult continues the share.
     */
    private final void checkStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Storage permissions are granted at install time below API 23
            shareImage();
            return;
        }
        // Only the write permission is checked, but write and read are requested together under
        // code 1111, which onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"}, 1111);
        } else {
            shareImage();
        }
    }

    /**
     * findAll returns every Test row, so three saved tests give three list items, and an empty
     * table gives an empty list with the notice shown.
     */
    private final void loadHistory() {
        List<Test> list = LitePal.findAll(Test.class);
        TextView textView = (TextView) _$_findCachedViewById(R.id.noneLayout);
        Intrinsics.checkNotNullExpressionValue(textView, "noneLayout");
        // The empty notice shows only when no rows are stored.
        textView.setVisibility(!list.isEmpty() ? View.GONE : View.VISIBLE);
        // Clearing and then calling addAll keeps the list object that the adapter holds.
        this.testList.clear();
        this.testList.addAll(list);
        HistoryAdapter historyAdapter = this.adapter;
        // This is reached only if loadHistory runs before setupViews creates the adapter. The call
        // always throws, so the throw null after it never runs.
        if (historyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // A full refresh is used because the whole list may have changed, including after
        // deleteAll.
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a share picture for the row at selectedPosition. The score and both names become 24sp
     * TextViews, are turned into bitmaps, and are combined with the share_bg.webp asset through
     * ShareImageHelper. The result is saved to the media store and offered through a send chooser.
     */
    @SuppressLint("SetTextI18n")
    private final void shareImage() {
        try {
            HistoryAdapter historyAdapter = this.adapter;
            if (historyAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // Reads from the adapter's data, which is the same list that loadHistory fills.
            Test test = historyAdapter.getData().get(this.selectedPosition);
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            InputStream shareBackground = resources.getAssets().open("share_bg.webp");
            Bitmap background = BitmapFactory.decodeStream(shareBackground);
            // The asset stream is needed only for decoding, so it is closed as soon as the bitmap
            // exists.
            shareBackground.close();
            TextView leftNameView = new TextView(this);
            leftNameView.setText(test.getLeftName());
            leftNameView.setTextSize(24.0F);
            leftNameView.setTextColor(ContextCompat.getColor(this, R.color.share_text));
            TextView rightNameView = new TextView(this);
            rightNameView.setText(test.getRightName());
            rightNameView.setTextSize(24.0F);
            rightNameView.setTextColor(ContextCompat.getColor(this, R.color.share_text));
            TextView scoreView = new TextView(this);
            // The score gets a percent sign, so 85 becomes "85%".
            scoreView.setText(test.getScore() + "%");
            scoreView.setTextSize(24.0F);
            scoreView.setTextColor(ContextCompat.getColor(this, R.color.share_text));
            Bitmap leftNameBitmap = ShareImageHelper.viewToBitmap(leftNameView);
            Bitmap rightNameBitmap = ShareImageHelper.viewToBitmap(rightNameView);
            // The score is added to the background first, then the left name, then the right name,
            // and each step takes the bitmap returned by the step before it.
            Bitmap shareBitmap = ShareImageHelper.addRightName(
                    ShareImageHelper.addLeftName(
                            ShareImageHelper.addScore(background, ShareImageHelper.viewToBitmap(scoreView)),
                            leftNameBitmap),
                    rightNameBitmap);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            // insertImage stores the bitmap in the device's image collection and returns its
            // content URI as a string. That URI is parsed and attached as the shared stream.
            intent.putExtra("android.intent.extra.STREAM",
                    Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), shareBitmap, null, null)));
            // The chooser lets the user pick the receiving app, under the share title.
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
        } catch (Throwable throwable) {
            // Any failure, such as the asset not opening, leaves this method unwrapped. The throw
            // keyword is there only because rethrow itself never returns.
            throw rethrow(throwable);
        }
    }

    /**
     * Ends with loadHistory, which needs the adapter created here.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void setupViews() {
        MyApplication.Companion.setInActivity(true);
        NativeBannerAdManager.Companion companion = NativeBannerAdManager.Companion;
        NativeBannerAdManager instance = companion.getInstance();
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.adView);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "adView");
        // Shows a native banner in adView at the HEIGHT_100 type, then requests another banner
        // with a callback that does nothing.
        instance.showNativeBanner(relativeLayout, NativeBannerAdView.Type.HEIGHT_100, null);
        companion.getInstance().requestNativeBanner(HistoryActivityNoOpAction.INSTANCE);
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Toolbar navigation leaves through finishActivityShowAd, the same exit the back
                // key uses.
                CommonUtilsKt.finishActivityShowAd(HistoryActivity.this);
            }
        });
        ((ImageView) _$_findCachedViewById(R.id.history_delete_menu)).setOnClickListener(this);
        // Built over testList itself, which loadHistory fills afterwards.
        this.adapter = new HistoryAdapter(this.testList);
        int historyRecyclerView = R.id.history_recycler_view;
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(historyRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "history_recycler_view");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(historyRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "history_recycler_view");
        HistoryAdapter historyAdapter = this.adapter;
        if (historyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView2.setAdapter(historyAdapter);
        HistoryAdapter historyAdapter2 = this.adapter;
        if (historyAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Child clicks fire only for views registered with addChildClickViewIds, which here is the
        // item's share layout.
        historyAdapter2.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // The position is saved before the permission check because the share may finish
                // later, in onRequestPermissionsResult.
                HistoryActivity.this.selectedPosition = position;
                HistoryActivity.this.checkStoragePermission();
            }
        });
        // Must run after the adapter is set, since loadHistory notifies it.
        loadHistory();
    }

    /**
     * No view check is made because only the delete icon uses this listener. Only the negative
     * button is set, and it does the clearing, so closing the dialog any other way deletes
     * nothing.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.clear_history_hint));
        builder.setNegativeButton(getString(R.string.clear), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // deleteAll removes every Test row. loadHistory then empties the list and shows
                // the empty notice.
                LitePal.deleteAll(Test.class);
                HistoryActivity.this.loadHistory();
                Activity activity = HistoryActivity.this;
                String message = activity.getString(R.string.clear_done);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.clear_done)");
                CommonUtilsKt.showToast(activity, message);
            }
        });
        builder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is still passed to super afterwards, unlike in LuckyNumberTestActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonUtilsKt.finishActivityShowAd(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only code 1111 from checkStoragePermission is handled. The first result belongs to the write
     * permission, because it was listed first in the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1111) {
            // An empty results array is treated the same as a denial and shows the failure toast.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareImage();
            } else {
                String message = getString(R.string.reject_permission_share_image_failed);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.rejec\u2026ssion_share_image_failed)");
                CommonUtilsKt.showToast(this, message);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    /**
     * Looks up each id once and keeps the view in _$_findViewCache for later calls.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null from findViewById is stored too, but a null entry fails this check, so such ids
        // are looked up again on every call.
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), view);
        return view;
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is not checked when the code runs, so the original Throwable object is
        // thrown unchanged.
        throw (T) thrown;
    }

    /**
     * Binds Test rows to item_history views over the list passed in, which HistoryActivity
     * refreshes in place.
     */
    public static final class HistoryAdapter extends BaseQuickAdapter<Test, BaseViewHolder> {
        public HistoryAdapter(ArrayList<Test> list) {
            super(R.layout.item_history, list);
            // This registration is what lets the activity's OnItemChildClickListener receive taps
            // on the share layout.
            addChildClickViewIds(R.id.item_history_share_layout);
        }

        @Override
        protected void convert(BaseViewHolder holder, Test item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            holder.setText(R.id.item_history_left_name, item.getLeftName());
            holder.setText(R.id.item_history_right_name, item.getRightName());
            // Shows the score as a percentage, so 72 shows as "72%", the same form used in the
            // share image.
            holder.setText(R.id.item_history_score, item.getScore() + "%");
        }
    }
}
