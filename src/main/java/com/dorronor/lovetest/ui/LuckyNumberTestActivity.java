/*
 * Runs a lucky-number love test in three steps. The edit step collects both names, the choose step
 * collects both numbers, and the test step animates a random score and saves it. Each of the four
 * input views opens a new InputDialogFragment. Its confirm callback stores the text in the
 * matching field and shows it on the tapped view. onClick switches the visibility of the three
 * layouts after checking that the fields needed for that step are non-empty. runLuckyNumberTest
 * saves a Test row, the same kind of row HistoryActivity reads with findAll.
 */
package com.dorronor.lovetest.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * nextBtn, startBtn and moreTestBtn all send their clicks here, and onClick tells them apart.
 */
public final class LuckyNumberTestActivity extends BaseActivity implements View.OnClickListener {
    private HashMap _$_findViewCache;
    /**
     * All four inputs start empty, and onClick treats an empty string as not yet entered. Each one
     * must be set through its dialog before the step that needs it.
     */
    private String partnerName = "";
    private String partnerNumber = "";
    private String yourName = "";
    private String yourNumber = "";

    /**
     * Copies the inputs to the test views, hides the hint, draws a score and animates it. The
     * result is saved right away, without waiting for the animation.
     */
    private final void runLuckyNumberTest() {
        Button button = (Button) _$_findCachedViewById(R.id.moreTestBtn);
        Intrinsics.checkNotNullExpressionValue(button, "moreTestBtn");
        // Made unclickable for the animation and made clickable again only when the hint appears,
        // so moreTestBtn cannot end the activity before then.
        button.setClickable(false);
        TextView textView = (TextView) _$_findCachedViewById(R.id.yourNameTv1);
        Intrinsics.checkNotNullExpressionValue(textView, "yourNameTv1");
        textView.setText(this.yourName);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.parentNameTv1);
        Intrinsics.checkNotNullExpressionValue(textView2, "parentNameTv1");
        textView2.setText(this.partnerName);
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.yourNumberTv1);
        Intrinsics.checkNotNullExpressionValue(textView3, "yourNumberTv1");
        textView3.setText(this.yourNumber);
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.partnerNumberTv1);
        Intrinsics.checkNotNullExpressionValue(textView4, "partnerNumberTv1");
        textView4.setText(this.partnerNumber);
        TextView textView5 = (TextView) _$_findCachedViewById(R.id.testHintTv);
        Intrinsics.checkNotNullExpressionValue(textView5, "testHintTv");
        textView5.setVisibility(View.GONE);
        // nextInt(40) returns 0 to 39, so the score is 60 to 99 inclusive; a draw of 25 gives 85.
        // The entered names and numbers play no part in it.
        int score = new Random().nextInt(40) + 60;
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.testProgressLayout);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "testProgressLayout");
        linearLayout.setVisibility(View.VISIBLE);
        MyProgress myProgress = (MyProgress) _$_findCachedViewById(R.id.myProgress);
        // The delay for the hint starts when animateProgress calls onFinish.
        myProgress.animateProgress(score, new MyProgress.OnFinishListener() {
            @Override
            public final void onFinish() {
                // Show a random hint one second after the progress animation ends
                final Timer timer = new Timer();
                // Timer runs the task on its own background thread, which is why the view changes
                // are posted with runOnUiThread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer holds this one task: cancelling it lets its thread end.
                        timer.cancel();
                        LuckyNumberTestActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                Button button = (Button) LuckyNumberTestActivity.this._$_findCachedViewById(R.id.moreTestBtn);
                                Intrinsics.checkNotNullExpressionValue(button, "moreTestBtn");
                                // Turned back on together with the hint, which ends the disabled
                                // period set in runLuckyNumberTest.
                                button.setClickable(true);
                                LuckyNumberTestActivity activity = LuckyNumberTestActivity.this;
                                int testHintTv = R.id.testHintTv;
                                TextView textView = (TextView) activity._$_findCachedViewById(testHintTv);
                                Intrinsics.checkNotNullExpressionValue(textView, "testHintTv");
                                textView.setVisibility(View.VISIBLE);
                                // The love string array must not be empty, because nextInt throws
                                // when given 0. For an array of 5 entries it returns an index from
                                // 0 to 4.
                                String[] stringArray = LuckyNumberTestActivity.this.getResources()
                                        .getStringArray(R.array.love);
                                Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.love)");
                                TextView textView2 = (TextView) LuckyNumberTestActivity.this._$_findCachedViewById(testHintTv);
                                Intrinsics.checkNotNullExpressionValue(textView2, "testHintTv");
                                textView2.setText(stringArray[new Random().nextInt(stringArray.length)]);
                            }
                        });
                    }
                }, 1000L);
            }
        });
        // Stores only the two names and the score, not the lucky numbers. A Test row is saved on
        // every run of the test.
        new Test(this.yourName, this.partnerName, score).save();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lucky_number_test_activity;
    }

    @Override
    public void setupViews() {
        MyApplication.Companion.setInActivity(true);
        NativeBannerAdManager instance = NativeBannerAdManager.Companion.getInstance();
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.adView);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "adView");
        instance.showNativeBanner(relativeLayout, NativeBannerAdView.Type.HEIGHT_100, null);
        // The banner request gets a callback that does nothing.
        NativeBannerAdManager.Companion.getInstance().requestNativeBanner(LuckyNumberTestActivityNoOpAction.INSTANCE);
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Navigation leaves through finishActivityShowAd, the same exit that back and
                // moreTestBtn use.
                CommonUtilsKt.finishActivityShowAd(LuckyNumberTestActivity.this);
            }
        });
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.editLuckyNumberLayout);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "editLuckyNumberLayout");
        linearLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.luckyNumberChooseLayout);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "luckyNumberChooseLayout");
        linearLayout2.setVisibility(View.GONE);
        LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(R.id.luckyNumberTestLayout);
        Intrinsics.checkNotNullExpressionValue(linearLayout3, "luckyNumberTestLayout");
        linearLayout3.setVisibility(View.GONE);
        ((Button) _$_findCachedViewById(R.id.nextBtn)).setOnClickListener(this);
        ((Button) _$_findCachedViewById(R.id.startBtn)).setOnClickListener(this);
        ((Button) _$_findCachedViewById(R.id.moreTestBtn)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.youNameEt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each tap builds a new dialog, so no state from an earlier dialog carries over.
                InputDialogFragment inputDialogFragment = new InputDialogFragment();
                String title = LuckyNumberTestActivity.this.getString(R.string.you_name);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.you_name)");
                inputDialogFragment.setTitle(title);
                // A local one-argument function whose invoke passes the text to onInput and
                // returns Unit; this is the form setConfirmListener receives.
                final class YourNameCallback extends Lambda<Unit> implements Function1<String, Unit> {
                    @Override
                    public Unit invoke(String it) {
                        onInput(it);
                        return Unit.INSTANCE;
                    }

                    public final void onInput(String it) {
                        // The confirmed string is stored unchanged. If it is empty, the name check
                        // in onClick still stops the next step.
                        Intrinsics.checkNotNullParameter(it, "it");
                        LuckyNumberTestActivity.this.yourName = it;
                        TextView textView = (TextView) LuckyNumberTestActivity.this._$_findCachedViewById(R.id.youNameEt);
                        Intrinsics.checkNotNullExpressionValue(textView, "youNameEt");
                        textView.setText(it);
                    }

                    YourNameCallback() {
                        super(1);
                    }
                }
                inputDialogFragment.setConfirmListener(new YourNameCallback());
                // The fragment is shown with an empty tag, so it is not meant to be found again by
                // tag.
                inputDialogFragment.show(LuckyNumberTestActivity.this.getSupportFragmentManager(), "");
            }
        });
        ((TextView) _$_findCachedViewById(R.id.partnerNameEt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same flow as the name field above, but the text goes into partnerName and
                // partnerNameEt.
                InputDialogFragment inputDialogFragment = new InputDialogFragment();
                String title = LuckyNumberTestActivity.this.getString(R.string.partner_name);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.partner_name)");
                inputDialogFragment.setTitle(title);
                final class PartnerNameCallback extends Lambda<Unit> implements Function1<String, Unit> {
                    @Override
                    public Unit invoke(String it) {
                        onInput(it);
                        return Unit.INSTANCE;
                    }

                    public final void onInput(String it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        LuckyNumberTestActivity.this.partnerName = it;
                        TextView textView = (TextView) LuckyNumberTestActivity.this._$_findCachedViewById(R.id.partnerNameEt);
                        Intrinsics.checkNotNullExpressionValue(textView, "partnerNameEt");
                        textView.setText(it);
                    }

                    PartnerNameCallback() {
                        super(1);
                    }
                }
                inputDialogFragment.setConfirmListener(new PartnerNameCallback());
                inputDialogFragment.show(LuckyNumberTestActivity.this.getSupportFragmentManager(), "");
            }
        });
        ((TextView) _$_findCachedViewById(R.id.yourNumberTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InputDialogFragment inputDialogFragment = new InputDialogFragment();
                String title = LuckyNumberTestActivity.this.getString(R.string.lucky_number);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.lucky_number)");
                inputDialogFragment.setTitle(title);
                // The two number dialogs set setNumberOnly(true); the two name dialogs do not.
                inputDialogFragment.setNumberOnly(true);
                final class YourNumberCallback extends Lambda<Unit> implements Function1<String, Unit> {
                    @Override
                    public Unit invoke(String it) {
                        onInput(it);
                        return Unit.INSTANCE;
                    }

                    public final void onInput(String it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // Kept as the raw string. Only its emptiness is tested later, and it is
                        // never parsed as a number.
                        LuckyNumberTestActivity.this.yourNumber = it;
                        TextView textView = (TextView) LuckyNumberTestActivity.this._$_findCachedViewById(R.id.yourNumberTv);
                        Intrinsics.checkNotNullExpressionValue(textView, "yourNumberTv");
                        textView.setText(it);
                    }

                    YourNumberCallback() {
                        super(1);
                    }
                }
                inputDialogFragment.setConfirmListener(new YourNumberCallback());
                inputDialogFragment.show(LuckyNumberTestActivity.this.getSupportFragmentManager(), "");
            }
        });
        ((TextView) _$_findCachedViewById(R.id.parentNumberTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InputDialogFragment inputDialogFragment = new InputDialogFragment();
                String title = LuckyNumberTestActivity.this.getString(R.string.lucky_number);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.lucky_number)");
                inputDialogFragment.setTitle(title);
                // Uses the same lucky_number title as your own number; only the target field and
                // view differ.
                inputDialogFragment.setNumberOnly(true);
                final class PartnerNumberCallback extends Lambda<Unit> implements Function1<String, Unit> {
                    @Override
                    public Unit invoke(String it) {
                        onInput(it);
                        return Unit.INSTANCE;
                    }

                    public final void onInput(String it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        LuckyNumberTestActivity.this.partnerNumber = it;
                        TextView textView = (TextView) LuckyNumberTestActivity.this._$_findCachedViewById(R.id.parentNumberTv);
                        Intrinsics.checkNotNullExpressionValue(textView, "parentNumberTv");
                        textView.setText(it);
                    }

                    PartnerNumberCallback() {
                        super(1);
                    }
                }
                inputDialogFragment.setConfirmListener(new PartnerNumberCallback());
                inputDialogFragment.show(LuckyNumberTestActivity.this.getSupportFragmentManager(), "");
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Views are compared by identity with the cached lookups, in the order nextBtn, startBtn,
        // moreTestBtn. Any other view does nothing.
        if (Intrinsics.areEqual(view, _$_findCachedViewById(R.id.nextBtn))) {
            // Both names must be non-empty. For example, yourName "A" with an empty partnerName
            // shows the input_name toast and stays on the edit step.
            if (this.yourName.length() == 0 || this.partnerName.length() == 0) {
                String message = getString(R.string.input_name);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.input_name)");
                CommonUtilsKt.showToast(this, message);
                return;
            }
            // The names are copied to the choose step's views before the layouts switch.
            TextView textView = (TextView) _$_findCachedViewById(R.id.yourNameTv);
            Intrinsics.checkNotNullExpressionValue(textView, "yourNameTv");
            textView.setText(this.yourName);
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.parentNameTv);
            Intrinsics.checkNotNullExpressionValue(textView2, "parentNameTv");
            textView2.setText(this.partnerName);
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.editLuckyNumberLayout);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "editLuckyNumberLayout");
            linearLayout.setVisibility(View.GONE);
            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.luckyNumberChooseLayout);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "luckyNumberChooseLayout");
            linearLayout2.setVisibility(View.VISIBLE);
            LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(R.id.luckyNumberTestLayout);
            Intrinsics.checkNotNullExpressionValue(linearLayout3, "luckyNumberTestLayout");
            linearLayout3.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(view, _$_findCachedViewById(R.id.startBtn))) {
            // Both numbers must be non-empty. Their content is not checked beyond that.
            if (this.yourNumber.length() == 0 || this.partnerNumber.length() == 0) {
                String message = getString(R.string.input_lucky_number);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.input_lucky_number)");
                CommonUtilsKt.showToast(this, message);
                return;
            }
            LinearLayout linearLayout4 = (LinearLayout) _$_findCachedViewById(R.id.editLuckyNumberLayout);
            Intrinsics.checkNotNullExpressionValue(linearLayout4, "editLuckyNumberLayout");
            linearLayout4.setVisibility(View.GONE);
            LinearLayout linearLayout5 = (LinearLayout) _$_findCachedViewById(R.id.luckyNumberChooseLayout);
            Intrinsics.checkNotNullExpressionValue(linearLayout5, "luckyNumberChooseLayout");
            linearLayout5.setVisibility(View.GONE);
            LinearLayout linearLayout6 = (LinearLayout) _$_findCachedViewById(R.id.luckyNumberTestLayout);
            Intrinsics.checkNotNullExpressionValue(linearLayout6, "luckyNumberTestLayout");
            linearLayout6.setVisibility(View.VISIBLE);
            // Called after the switch, so the test layout is already visible while the score
            // animates.
            runLuckyNumberTest();
        } else if (Intrinsics.areEqual(view, _$_findCachedViewById(R.id.moreTestBtn))) {
            // Leaves through the same ad-showing exit as the back key and toolbar navigation.
            CommonUtilsKt.finishActivityShowAd(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so super never handles it here.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Any extra work for the back key belongs in finishActivityShowAd, since super does not
        // see this key.
        CommonUtilsKt.finishActivityShowAd(this);
        return true;
    }

    /**
     * Stores each looked-up view by id. A null result is stored but fails the check, so that id is
     * looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), view);
        return view;
    }
}
