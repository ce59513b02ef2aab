/*
 * Drives the home screen. It shows the stored daily sign with its icon, name, mood rating and
 * horoscope text, loads an interstitial and a native banner ad, and sends taps from the navigation
 * drawer and the main grid to other screens. setupViews wires every listener once. onClick starts
 * most screens with request code 12345, and onActivityResult uses that code, plus any returned
 * "cons" index, to refresh the daily card or show an interstitial. Every method fetches its views
 * through findCachedView, which shares one id-to-view map.
 */
package com.dorronor.lovetest.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.NativeBannerAdView;
import com.dorronor.lovetest.CommonUtilsKt;
import com.dorronor.lovetest.MyApplication;
import com.dorronor.lovetest.PrefsManager;
import com.dorronor.lovetest.Quotes;
import com.dorronor.lovetest.R;
import com.dorronor.lovetest.ad.InterstitialAdManager;
import com.dorronor.lovetest.ad.NativeBannerAdManager;
import com.dorronor.lovetest.entity.ConsData;
import com.dorronor.lovetest.ui.base.BaseActivity;
import com.dorronor.lovetest.widget.RatingDialog;
import com.dorronor.lovetest.widget.statusbar.StatusBarUtil;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Maps a view id to the View found for it. It is created by the first findCachedView call, so
     * it stays null until then.
     */
    private HashMap cachedViews;

    /**
     * Saves consIndex as the chosen sign before rendering, so the choice is stored even if
     * rendering then fails. The index must be valid for the cons string array, the Quotes resource
     * id array and the application's ConsData list. An out-of-range index throws, is caught below,
     * and leaves the card partly updated.
     */
    private final void showDailyCons(int consIndex) {
        try {
            PrefsManager instance = PrefsManager.Companion.getInstance();
            instance.setConsData(consIndex);
            String[] stringArray = getResources().getStringArray(R.array.cons);
            ((ImageView) findCachedView(R.id.dailyConsIcon)).setImageResource(Quotes.Companion.getResourceIds()[consIndex]);
            TextView textView = (TextView) findCachedView(R.id.dailyConsName);
            textView.setText(stringArray[consIndex]);
            RatingBar ratingBar = (RatingBar) findCachedView(R.id.dailyConsRate);
            // The star rating is the mood value from the day summary of the same ConsData entry.
            ratingBar.setRating(((ConsData) MyApplication.Companion.getConsDataList().get(consIndex)).getDayResume().getMood());
            // With limit -1 every piece is kept. For example, "Calm day---Tips" shows "Calm day",
            // and a horoscope without "---" is shown whole.
            TextView textView2 = (TextView) findCachedView(R.id.dailyConsText);
            // Only the part of the horoscope before the first "---" is shown
            textView2.setText(((ConsData) MyApplication.Companion.getConsDataList().get(consIndex)).getHoroscope().split("---", -1)[0]);
        } catch (Exception e) {
            // A failure is only printed; no fallback text or image is set.
            e.printStackTrace();
        }
    }

    /**
     * The cancel button has no listener, so it only dismisses the dialog, while OK finishes this
     * activity.
     */
    private final void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.quit_app));
        builder.setMessage(getString(R.string.quit_app_tip));
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                MainActivity.this.finish();
            }
        });
        builder.show();
    }

    /**
     * Runs setup in a fixed order. It counts one more open, shows the stored sign, sets the
     * in-activity flag, requests both ads into their containers, then installs the toolbar and the
     * click handlers.
     */
    @Override
    public void setupViews() {
        CommonUtilsKt.logError("MainActivity", "onCreated");
        StatusBarUtil.setStatusBarMode(this, false);
        StatusBarUtil.setupStatusBar(this);
        PrefsManager.Companion companion = PrefsManager.Companion;
        companion.getInstance().incrementOpenNum(1);
        // getConsData supplies the index last saved through setConsData, so the card starts on the
        // previously chosen sign.
        showDailyCons(companion.getInstance().getConsData());
        MyApplication.Companion.setInActivity(true);
        // The same ad calls are repeated in onNewIntent, and the banner call again in onResume.
        InterstitialAdManager.Companion.getInstance().showInterstitial(this, (FrameLayout) findCachedView(R.id.frameLayout));
        NativeBannerAdManager instance = NativeBannerAdManager.Companion.getInstance();
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.adView);
        instance.showNativeBanner(relativeLayout, NativeBannerAdView.Type.HEIGHT_120, R.color.ad_template_background);
        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((Toolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (((DrawerLayout) MainActivity.this.findCachedView(R.id.main_drawer_layout)).isDrawerOpen(GravityCompat.START)) {
                    ((DrawerLayout) MainActivity.this.findCachedView(R.id.main_drawer_layout)).closeDrawer(GravityCompat.START);
                } else {
                    ((DrawerLayout) MainActivity.this.findCachedView(R.id.main_drawer_layout)).openDrawer(GravityCompat.START);
                }
            }
        });
        ((LinearLayout) findCachedView(R.id.mainNameTestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.mainConsTestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.mainQATestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.mainBirthdayTestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.mainPhotoTestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.mainFingerTestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.mainLuckyNumberTestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.mainLoveQuotesBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.mainFriendQuotesTestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.mainHistoryBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.mainAboutUsBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.mainRateUsBtn)).setOnClickListener(this);
        ((ImageView) findCachedView(R.id.toolbarFavorite)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.nameTestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.consTestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.qaTestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.birthdayTestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.photoTestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.fingerTestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.luckyNumberTestBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.loveQuotesBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.friendQuotesBtn)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.editConsBtn)).setOnClickListener(this);
        ((Button) findCachedView(R.id.moreBtn)).setOnClickListener(this);
    }

    /**
     * Runs two independent checks. Any returned intent with a non-negative "cons" extra redraws
     * the daily card, whatever the request or result code. Separately, an interstitial is shown
     * only when the request code is 12345 and the finished screen reported result code 12345.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The intent is null when the finished screen set no result data, so only the ad check can
        // apply then.
        if (intent != null) {
            // -1 is the default when the extra is absent, which the >= 0 test filters out.
            int intExtra = intent.getIntExtra("cons", -1);
            if (intExtra >= 0) {
                showDailyCons(intExtra);
            }
        }
        if (resultCode == 12345 && requestCode == 12345) {
            InterstitialAdManager.Companion.getInstance().showInterstitial(this, (FrameLayout) findCachedView(R.id.frameLayout));
        }
    }

    /**
     * Works in three stages: it decides whether to request an interstitial, starts the matching
     * screen, then closes the drawer. Every screen except About is opened with
     * startActivityForResult and code 12345, so only those return through onActivityResult.
     */
    @Override
    public void onClick(View view) {
        // Each button that opens a screen with request code 12345 also requests an interstitial.
        // About, Rate us and the toolbar favorite do not. The callback discards its Boolean, so
        // nothing here depends on the request's outcome.
        if (Intrinsics.areEqual(view, findCachedView(R.id.nameTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainNameTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.consTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainConsTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.qaTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainQATestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.birthdayTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainBirthdayTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.photoTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainPhotoTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.fingerTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainFingerTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.luckyNumberTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainLuckyNumberTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.loveQuotesBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainLoveQuotesBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.friendQuotesBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainFriendQuotesTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.moreBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.editConsBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainHistoryBtn))) {
            InterstitialAdManager.Companion.getInstance().requestInterstitial(AdDismissCallback.INSTANCE);
        }
        if (Intrinsics.areEqual(view, findCachedView(R.id.nameTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainNameTestBtn))) {
            // The name test, sign test, Q&A, birthday, photo, finger and lucky-number branches
            // each map one drawer view and one grid view to the same screen.
            startActivityForResult(new Intent(this, NameTestActivity.class), 12345);
        } else if (Intrinsics.areEqual(view, findCachedView(R.id.consTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainConsTestBtn))) {
            startActivityForResult(new Intent(this, ConsTestActivity.class), 12345);
        } else if (Intrinsics.areEqual(view, findCachedView(R.id.qaTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainQATestBtn))) {
            startActivityForResult(new Intent(this, QATestActivity.class), 12345);
        } else if (Intrinsics.areEqual(view, findCachedView(R.id.birthdayTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainBirthdayTestBtn))) {
            startActivityForResult(new Intent(this, BirthdayTestActivity.class), 12345);
        } else if (Intrinsics.areEqual(view, findCachedView(R.id.photoTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainPhotoTestBtn))) {
            startActivityForResult(new Intent(this, PhotoTestActivity.class), 12345);
        } else if (Intrinsics.areEqual(view, findCachedView(R.id.fingerTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainFingerTestBtn))) {
            startActivityForResult(new Intent(this, FingerTestActivity.class), 12345);
        } else if (Intrinsics.areEqual(view, findCachedView(R.id.luckyNumberTestBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainLuckyNumberTestBtn))) {
            startActivityForResult(new Intent(this, LuckyNumberTestActivity.class), 12345);
        } else {
            // i is shared by the two quote branches. Only one of them runs per click, so it always
            // starts at 0.
            int i = 0;
            if (Intrinsics.areEqual(view, findCachedView(R.id.loveQuotesBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainLoveQuotesBtn))) {
                // QuotesActivity gets the extra "index" as the string "0" for love quotes. The
                // friend branch below passes "1".
                Pair[] pairs = {new Pair<>("index", "0")};
                Intent intent = new Intent(this, QuotesActivity.class);
                // The loop runs exactly once, copying the single pair into the intent as a String
                // extra.
                while (i < 1) {
                    Pair pair = pairs[i];
                    intent.putExtra((String) pair.getFirst(), (String) pair.getSecond());
                    i++;
                }
                startActivityForResult(intent, 12345);
            } else if (Intrinsics.areEqual(view, findCachedView(R.id.friendQuotesBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.mainFriendQuotesTestBtn))) {
                Pair[] pairs = {new Pair<>("index", "1")};
                Intent intent = new Intent(this, QuotesActivity.class);
                while (i < 1) {
                    Pair pair = pairs[i];
                    intent.putExtra((String) pair.getFirst(), (String) pair.getSecond());
                    i++;
                }
                startActivityForResult(intent, 12345);
            } else if (Intrinsics.areEqual(view, findCachedView(R.id.moreBtn))) {
                startActivityForResult(new Intent(this, DailyConsActivity.class), 12345);
            } else if (Intrinsics.areEqual(view, findCachedView(R.id.editConsBtn))) {
                startActivityForResult(new Intent(this, EditConsActivity.class), 12345);
            } else if (Intrinsics.areEqual(view, findCachedView(R.id.mainHistoryBtn))) {
                startActivityForResult(new Intent(this, HistoryActivity.class), 12345);
            } else if (Intrinsics.areEqual(view, findCachedView(R.id.mainAboutUsBtn))) {
                // About is started without a request code, so its return never reaches
                // onActivityResult.
                startActivity(new Intent(this, AboutActivity.class));
            } else if (Intrinsics.areEqual(view, findCachedView(R.id.mainRateUsBtn)) || Intrinsics.areEqual(view, findCachedView(R.id.toolbarFavorite))) {
                // Rate us in the drawer and the toolbar favorite icon open the same rating dialog.
                new RatingDialog(this).show();
            }
        }
        // Runs after every click, including clicks that match no branch, so choosing a drawer
        // entry also closes the drawer.
        if (((DrawerLayout) findCachedView(R.id.main_drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            ((DrawerLayout) findCachedView(R.id.main_drawer_layout)).closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back closes the drawer first, otherwise asks before quitting
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true in both cases consumes Back, so the superclass never handles it. The
            // activity leaves only through the dialog's OK.
            if (((DrawerLayout) findCachedView(R.id.main_drawer_layout)).isDrawerOpen(GravityCompat.START)) {
                ((DrawerLayout) findCachedView(R.id.main_drawer_layout)).closeDrawer(GravityCompat.START);
                return true;
            }
            showExitDialog();
            return true;
        }
        // Keys other than Back keep their default handling.
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Runs when an existing instance receives a new intent. The in-activity flag and both ads are
     * refreshed as in setupViews, but the open count and the daily card are left unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CommonUtilsKt.logError("MainActivity", "onNewIntent");
        MyApplication.Companion.setInActivity(true);
        InterstitialAdManager.Companion.getInstance().showInterstitial(this, (FrameLayout) findCachedView(R.id.frameLayout));
        NativeBannerAdManager instance = NativeBannerAdManager.Companion.getInstance();
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.adView);
        instance.showNativeBanner(relativeLayout, NativeBannerAdView.Type.HEIGHT_120, R.color.ad_template_background);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the rate item opens the dialog. True is returned for every item, so no selection
        // falls through to the superclass.
        if (menuItem.getItemId() == R.id.action_rate_us) {
            new RatingDialog(this).show();
        }
        return true;
    }

    /**
     * Status bar styling is reapplied on every resume. The banner is reloaded only when the
     * application's refresh flag is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarMode(this, false);
        StatusBarUtil.setupStatusBar(this);
        if (MyApplication.Companion.isBannerRefresh()) {
            // The flag is cleared before reloading, so later resumes skip the banner reload until
            // something sets the flag again.
            MyApplication.Companion.setBannerRefresh(false);
            CommonUtilsKt.logError("MainActivity", "onResume");
            NativeBannerAdManager instance = NativeBannerAdManager.Companion.getInstance();
            RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.adView);
            instance.showNativeBanner(relativeLayout, NativeBannerAdView.Type.HEIGHT_120, R.color.ad_template_background);
        }
    }

    /**
     * Layout resource for this screen. Every id passed to findCachedView is expected to exist in
     * it, because a missing id returns null and the method calls made on it then throw
     * NullPointerException.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    // Looks up views by id once and caches them
    public View findCachedView(int id) {
        // Returns the cached view when one is present, otherwise looks it up with findViewById and
        // stores it. A null result is stored too, but get then returns null, so that id is
        // searched again on the next call.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        // Keeps the first View found for this id, so later lookups skip the view tree search for
        // as long as the activity lives.
        this.cachedViews.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
