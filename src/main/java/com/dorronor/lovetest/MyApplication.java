package com.dorronor.lovetest;

import android.app.Application;
import android.content.Context;

import com.dorronor.lovetest.entity.ConsData;

import org.litepal.LitePal;

import java.util.ArrayList;

/**
 * Holds what the screens share for the life of the process: the application itself, the daily
 * sign list that the splash loads, and the ad state.
 */
public final class MyApplication extends Application {
    public static final Companion Companion = new Companion();
    private static MyApplication instance;
    /**
     * The daily sign list, filled from assets/daily_cons.json by the splash.
     */
    public static final ArrayList<ConsData> consDataList = new ArrayList<>();
    private static int nativeFailedLoadCount;
    private static boolean bannerRefresh;
    private static boolean adClicked;
    private static boolean inActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public final MyApplication getInstance() {
            return instance;
        }

        public final Context getContext() {
            return instance.getApplicationContext();
        }

        public final ArrayList<ConsData> getConsDataList() {
            return consDataList;
        }

        public final int getNativeFailedLoadCount() {
            return nativeFailedLoadCount;
        }

        public final void setNativeFailedLoadCount(int count) {
            nativeFailedLoadCount = count;
        }

        public final boolean isBannerRefresh() {
            return bannerRefresh;
        }

        public final void setBannerRefresh(boolean refresh) {
            bannerRefresh = refresh;
        }

        public final void setAdClicked(boolean clicked) {
            adClicked = clicked;
        }

        /**
         * Set by each screen as it is set up.
         */
        public final void setInActivity(boolean value) {
            inActivity = value;
        }
    }
}
