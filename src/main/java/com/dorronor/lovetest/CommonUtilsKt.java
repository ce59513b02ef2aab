/*
 * Stateless helpers: end an activity with a fixed result code, write an error-level log line, and
 * show a short toast.
 */
package com.dorronor.lovetest;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class CommonUtilsKt {
    
    /**
     * Common top-level function
     * */
    
    public static final void finishActivityShowAd(Activity activity) {
        activity.setResult(12345, activity.getIntent());
        activity.finish();
    }

    public static final int logError(String tag, Object any) {
        // All output shares the tag showLog; logError("Main", null) logs "TAG:Main---->null" and
        // returns Log.e's byte count.
        return Log.e("showLog", "TAG:" + tag + "---->" + any);
    }

    public static final Toast showToast(Context context, String content) {
        // The toast is returned so a caller can cancel it.
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
