/*
 * Runs a three-step finger test: enter both names, long-press both finger pads, then watch a timed
 * scan that ends in a random score. The layouts fingerEditLayout, fingerPrintLayout and
 * fingerTestLayout are toggled so each step shows one of them and hides the other two, and onClick
 * moves forward only when the current step is complete: both names for nextBtn, both ready flags
 * for startBtn. startTest chains a three-second timer, a progress animation and a one-second
 * timer, returning to the UI thread each time, and saves a Test record with the two names and the
 * score. The back key, toolbar navigation and moreTestBtn all leave through finishActivityShowAd.
 */
package com.dorronor.lovetest.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.NativeBannerAdView;
import com.dorronor.lovetest.CommonUtilsKt;
import com.dorronor.lovetest.MyApplication;
import com.dorronor.lovetest.R;
import com.dorronor.lovetest.ad.NativeBannerAdManager;
import com.dorronor.lovetest.entity.Test;
import com.dorronor.lovetest.ui.base.BaseActivity;
import com.dorronor.lovetest.widget.InputDialogFragment;
import com.dorronor.lovetest.widget.MyProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public final class FingerTestActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created lazily by findCachedViewById; maps a view id to the view found for it.
     */
    private HashMap viewCache;
    /**
     * Set only by the long-click listeners and never reset, so a pad stays ready once it has been
     * pressed.
     */
    private boolean yourFingerReady;
    private boolean partnerFingerReady;
    /**
     * Both names start empty; nextBtn refuses to advance until each is non-empty.
     */
    private String yourName = "";
    private String partnerName = "";
    /**
     * Waits out the scan; cancelled when the screen goes, so a scan left early saves nothing.
     */
    private Timer scanTimer;

    /**
     * Static accessors let the inner listeners and callbacks read and write the private fields.
     */
    public static final String getPartnerName(FingerTestActivity activity) {
        return activity.partnerName;
    }

    public static final String getYourName(FingerTestActivity activity) {
        return activity.yourName;
    }

    public static final void setPartnerName(FingerTestActivity activity, String partnerName) {
        activity.partnerName = partnerName;
    }

    public static final void setPartnerFingerReady(FingerTestActivity activity, boolean partnerFingerReady) {
        activity.partnerFingerReady = partnerFingerReady;
    }

    public static final void setYourFingerReady(FingerTestActivity activity, boolean yourFingerReady) {
        activity.yourFingerReady = yourFingerReady;
    }

    public static final void setYourName(FingerTestActivity activity, String yourName) {
        activity.yourName = yourName;
    }

    final class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public final void onClick(View view) {
            CommonUtilsKt.finishActivityShowAd(FingerTestActivity.this);
        }
    }

    /**
     * Confirm callback for the dialog: stores the entered name and echoes it into youNameEt so the
     * field shows what was saved.
     */
    final class YourNameInputCallback extends Lambda<Unit> implements Function1<String, Unit> {
        YourNameInputCallback() {
            super(1);
        }

        @Override
        public Unit invoke(String name) {
            onNameInput(name);
            return Unit.INSTANCE;
        }

        public final void onNameInput(String name) {
            FingerTestActivity.setYourName(FingerTestActivity.this, name);
            TextView textView = (TextView) FingerTestActivity.this.findCachedViewById(R.id.youNameEt);
            textView.setText(name);
        }
    }

    /**
     * Opens a new InputDialogFragment on every tap, titled with the you_name string and wired to
     * the callback above.
     */
    final class YourNameClickListener implements View.OnClickListener {
        YourNameClickListener() {
        }

        @Override
        public final void onClick(View view) {
            InputDialogFragment inputDialogFragment = new InputDialogFragment();
            String title = FingerTestActivity.this.getString(R.string.you_name);
            inputDialogFragment.setTitle(title);
            inputDialogFragment.setConfirmListener(new YourNameInputCallback());
            inputDialogFragment.show(FingerTestActivity.this.getSupportFragmentManager(), "");
        }
    }

    /**
     * Same as the first-name callback, but writes partnerName and partnerNameEt.
     */
    final class PartnerNameInputCallback extends Lambda<Unit> implements Function1<String, Unit> {
        PartnerNameInputCallback() {
            super(1);
        }

        @Override
        public Unit invoke(String name) {
            onNameInput(name);
            return Unit.INSTANCE;
        }

        public final void onNameInput(String name) {
            FingerTestActivity.setPartnerName(FingerTestActivity.this, name);
            TextView textView = (TextView) FingerTestActivity.this.findCachedViewById(R.id.partnerNameEt);
            textView.setText(name);
        }
    }

    final class PartnerNameClickListener implements View.OnClickListener {
        PartnerNameClickListener() {
        }

        @Override
        public final void onClick(View view) {
            InputDialogFragment inputDialogFragment = new InputDialogFragment();
            String title = FingerTestActivity.this.getString(R.string.partner_name);
            inputDialogFragment.setTitle(title);
            inputDialogFragment.setConfirmListener(new PartnerNameInputCallback());
            inputDialogFragment.show(FingerTestActivity.this.getSupportFragmentManager(), "");
        }
    }

    /**
     * Long-pressing the pad marks the first finger ready and reveals its fingerprint image.
     */
    final class YourFingerLongClickListener implements View.OnLongClickListener {
        YourFingerLongClickListener() {
        }

        @Override
        public final boolean onLongClick(View view) {
            FingerTestActivity.setYourFingerReady(FingerTestActivity.this, true);
            ImageView imageView = (ImageView) FingerTestActivity.this.findCachedViewById(R.id.yourFingerIv);
            imageView.setVisibility(View.VISIBLE);
            imageView = (ImageView) FingerTestActivity.this.findCachedViewById(R.id.yourFingerLayoutIv);
            imageView.setClickable(false);
            // Returning true consumes the long press so no ordinary click is delivered after it.
            return true;
        }
    }

    final class PartnerFingerLongClickListener implements View.OnLongClickListener {
        PartnerFingerLongClickListener() {
        }

        @Override
        public final boolean onLongClick(View view) {
            // Mirrors the first pad for the partner: sets the partner flag, shows partnerFingerIv
            // and makes its pad unclickable.
            FingerTestActivity.setPartnerFingerReady(FingerTestActivity.this, true);
            ImageView imageView = (ImageView) FingerTestActivity.this.findCachedViewById(R.id.partnerFingerIv);
            imageView.setVisibility(View.VISIBLE);
            imageView = (ImageView) FingerTestActivity.this.findCachedViewById(R.id.partnerFingerLayoutIv);
            imageView.setClickable(false);
            return true;
        }
    }

    // Runs the scan animation, then shows a random score and saves the result.
    private final void startTest() {
        // moreTestBtn stays unclickable until the closing hint appears, about one second after the
        // progress bar finishes.
        Button button = (Button) findCachedViewById(R.id.moreTestBtn);
        button.setClickable(false);
        // One Animation instance drives both scan images, so the single cancel inside the timer
        // stops both.
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.scan);
        ((ImageView) findCachedViewById(R.id.yourScanIv)).startAnimation(loadAnimation);
        ((ImageView) findCachedViewById(R.id.partnerScanIv)).startAnimation(loadAnimation);
        TextView textView = (TextView) findCachedViewById(R.id.testHintTv);
        textView.setVisibility(View.GONE);
        // Kept in a field so onDestroy can cancel it; the 3000 ms delay is how long the scan
        // animation plays.
        scanTimer = new Timer();
        scanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each timer holds one task: cancelling it lets its thread end.
                scanTimer.cancel();
                // Timer tasks run on a background thread, so all view work is posted to the UI
                // thread.
                FingerTestActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        loadAnimation.cancel();
                        ImageView yourScanIv = (ImageView) FingerTestActivity.this.findCachedViewById(R.id.yourScanIv);
                        yourScanIv.setVisibility(View.GONE);
                        ImageView partnerScanIv = (ImageView) FingerTestActivity.this.findCachedViewById(R.id.partnerScanIv);
                        partnerScanIv.setVisibility(View.GONE);
                        // nextInt(40) yields 0 to 39, so the score always falls between 60 and 99;
                        // a draw of 17 gives 77.
                        int score = new Random().nextInt(40) + 60;
                        LinearLayout layout = (LinearLayout) FingerTestActivity.this.findCachedViewById(R.id.testProgressLayout);
                        layout.setVisibility(View.VISIBLE);
                        ((MyProgress) FingerTestActivity.this.findCachedViewById(R.id.myProgress)).animateProgress(score, new MyProgress.OnFinishListener() {
                            @Override
                            public final void onFinish() {
                                // A separate local timer delays the hint by one second after the
                                // bar completes.
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        FingerTestActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                Button moreTestBtn = (Button) FingerTestActivity.this.findCachedViewById(R.id.moreTestBtn);
                                                moreTestBtn.setClickable(true);
                                                FingerTestActivity activity = FingerTestActivity.this;
                                                int testHintTv = R.id.testHintTv;
                                                TextView hintView = (TextView) activity.findCachedViewById(testHintTv);
                                                hintView.setVisibility(View.VISIBLE);
                                                // Picks one entry of R.array.love at random;
                                                // nextInt(length) keeps the index inside the array,
                                                // and an empty array would throw.
                                                String[] stringArray = FingerTestActivity.this.getResources()
                                                        .getStringArray(R.array.love);
                                                TextView hintTextView = (TextView) FingerTestActivity.this.findCachedViewById(testHintTv);
                                                hintTextView.setText(stringArray[new Random().nextInt(stringArray.length)]);
                                            }
                                        });
                                    }
                                }, 1000L);
                            }
                        });
                        // Saved as soon as the score is drawn, while the bar is still animating,
                        // not after the hint appears.
                        new Test(FingerTestActivity.getYourName(FingerTestActivity.this),
                                FingerTestActivity.getPartnerName(FingerTestActivity.this), score).save();
                    }
                });
            }
        }, 3000L);
    }

    @Override
    public void setupViews() {
        MyApplication.Companion.setInActivity(true);
        NativeBannerAdManager.Companion.getInstance().showNativeBanner((RelativeLayout) findCachedViewById(R.id.adView), NativeBannerAdView.Type.HEIGHT_100, null);
        NativeBannerAdManager.Companion.getInstance().requestNativeBanner(EmptyAction.instance);
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new BackClickListener());
        ((TextView) findCachedViewById(R.id.youNameEt)).setOnClickListener(new YourNameClickListener());
        ((TextView) findCachedViewById(R.id.partnerNameEt)).setOnClickListener(new PartnerNameClickListener());
        ((Button) findCachedViewById(R.id.nextBtn)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.yourFingerLayoutIv)).setOnLongClickListener(new YourFingerLongClickListener());
        ((ImageView) findCachedViewById(R.id.partnerFingerLayoutIv)).setOnLongClickListener(new PartnerFingerLongClickListener());
        ((Button) findCachedViewById(R.id.startBtn)).setOnClickListener(this);
        ((Button) findCachedViewById(R.id.moreTestBtn)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String nameHint;
        String fingerHint;
        // Each branch compares the clicked view with the cached view for one id.
        if (Intrinsics.areEqual(view, findCachedViewById(R.id.nextBtn))) {
            // Both names must be non-empty; if either is empty, the input_name toast is shown and
            // the screen stays on step one.
            if (this.yourName.length() != 0) {
                if (this.partnerName.length() != 0) {
                    // Step two: only the finger pad layout is left visible.
                    LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.fingerEditLayout);
                    linearLayout.setVisibility(View.GONE);
                    linearLayout = (LinearLayout) findCachedViewById(R.id.fingerPrintLayout);
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout = (LinearLayout) findCachedViewById(R.id.fingerTestLayout);
                    linearLayout.setVisibility(View.GONE);
                    return;
                }
            }
            nameHint = getString(R.string.input_name);
            CommonUtilsKt.showToast(this, nameHint);
        } else if (Intrinsics.areEqual(view, findCachedViewById(R.id.startBtn))) {
            // Both pads must have been long-pressed; otherwise the long_click_finger toast is
            // shown and nothing changes.
            if (this.yourFingerReady && this.partnerFingerReady) {
                LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.fingerEditLayout);
                linearLayout.setVisibility(View.GONE);
                linearLayout = (LinearLayout) findCachedViewById(R.id.fingerPrintLayout);
                linearLayout.setVisibility(View.GONE);
                linearLayout = (LinearLayout) findCachedViewById(R.id.fingerTestLayout);
                linearLayout.setVisibility(View.VISIBLE);
                // The test layout is made visible before the timers start so the scan images are
                // on screen while they animate.
                startTest();
                return;
            }
            fingerHint = getString(R.string.long_click_finger);
            CommonUtilsKt.showToast(this, fingerHint);
        } else if (Intrinsics.areEqual(view, findCachedViewById(R.id.moreTestBtn))) {
            // Leaves the screen entirely rather than resetting it for another round.
            CommonUtilsKt.finishActivityShowAd(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        CommonUtilsKt.finishActivityShowAd(this);
        // Returning true consumes the back press so the base class does not handle it as well.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finger_test;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // scanTimer stays null until startTest runs, hence the check.
        if (scanTimer != null) {
            scanTimer.cancel();
        }
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null from findViewById is stored too, but because get then returns null, that lookup
        // is repeated on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), view);
        return view;
    }
}
