/*
 * Shows the About screen. setupViews makes the toolbar's back arrow finish the activity and writes
 * the app's version name, prefixed by the version label string, into the aboutVersion text. Views
 * are looked up through getCachedView, which keeps findViewById results in a map created on first
 * use.
 */
package com.dorronor.lovetest.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorronor.lovetest.MyApplication;
import com.dorronor.lovetest.R;
import com.dorronor.lovetest.ui.base.BaseActivity;

import java.util.HashMap;

public final class AboutActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    @SuppressLint("SetTextI18n")
    public void setupViews() {
        try {
            MyApplication.Companion.setInActivity(true);
            ((Toolbar) getCachedView(R.id.toolbar))
                    .setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            finish();
                        }
                    });

            // getPackageInfo declares a checked exception, which is why this body sits in a try
            // whose catch passes everything to rethrow.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // TextUtils.isEmpty is true for both null and "", so either leaves the version text as
            // laid out.
            if (!TextUtils.isEmpty(versionName)) {
                TextView aboutVersion = (TextView) this.getCachedView(R.id.aboutVersion);
                aboutVersion.setText(getResources().getString(R.string.version) + versionName);
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so its RuntimeException result is never returned; the leading
            // throw only tells the compiler that this path ends.
            throw rethrow(thrown);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    public View getCachedView(int id) {
        if (viewCache == null){
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A missing id yields null, which is stored as well, but because get then returns null
        // again the lookup repeats on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    // Rethrows the given exception unchanged, including checked ones such as NameNotFoundException.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
