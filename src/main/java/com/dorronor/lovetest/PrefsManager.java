/*
 * Wraps one SharedPreferences file behind a singleton built on first use. It stores an int under
 * consData, an open counter under openNum and a boolean under showAd. Both getInstance routes
 * reach the same holder instance. Writes use apply, so new values are visible to reads at once
 * while the disk write happens in the background.
 */
package com.dorronor.lovetest;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsManager {
    
    /**
     * Responsible for managing the SharedPreferences for the application
     * */
    
    public static final Companion Companion = new Companion();
    private SharedPreferences prefs;
    /**
     * The MyApplication instance must already exist when the first PrefsManager is requested. The
     * file "mysp" is opened in private mode.
     */
    private PrefsManager() {
        prefs = MyApplication.Companion.getInstance().getSharedPreferences("mysp", Context.MODE_PRIVATE);
    }

    private static final class SingletonHolder {
        public static final SingletonHolder INSTANCE = new SingletonHolder();
        private static final PrefsManager instance;

        private SingletonHolder() {}

        public final PrefsManager getInstance() {
            return instance;
        }
        static {
            // Runs once, on the first access to the holder, which happens in the first getInstance
            // call.
            instance = new PrefsManager();
        }
    }

    public final void setConsData(int value) {
        prefs.edit().putInt("consData", value).apply();
    }

    public final int getConsData() {
        return prefs.getInt("consData", 0);
    }

    /**
     * Each call adds one to the stored count, which reads as 0 when absent, so the first call
     * stores 1.
     */
    public final void incrementOpenNum(int value) {
        int openNum = prefs.getInt("openNum", 0);
        prefs.edit().putInt("openNum", openNum + 1).apply();
    }

    public final int getOpenNum() {
        return prefs.getInt("openNum", 0);
    }

    public final boolean getShowAd() {
        // Reads as true until setShowAd stores a value.
        return prefs.getBoolean("showAd", true);
    }

    public final void setShowAd(boolean show) {
        prefs.edit().putBoolean("showAd", show).apply();
    }

    /**
     * The same instance as Companion.getInstance(), for Kotlin callers.
     */
    public static PrefsManager getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {}
        public final PrefsManager getInstance() {
            return SingletonHolder.INSTANCE.getInstance();
        }
    }

}
