/*
 * Runs a two-step love test. Both names come from input dialogs; nextBtn then swaps to the
 * birthday step, where both dates come from date dialogs, and testBtn shows the result step and
 * calls showTestResult. That method animates a random score, saves it with both names and, a
 * second after the progress finish callback, shows a random line from the love array. The four
 * string fields hold the entries: callbacks write them through the static setters, and onClick
 * reads an empty string as not yet entered. The toolbar arrow, the back key and moreTestBtn all
 * leave through finishActivityShowAd.
 */
package com.dorronor.lovetest.ui;

import android.app.DatePickerDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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

import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public final class BirthdayTestActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Each of these starts empty, and onClick reads an empty value as missing input, so confirming
     * an empty string keeps that step blocked.
     */
    private String yourName = "";
    private String partnerName = "";
    private String yourBirthday = "";
    private String partnerBirthday = "";
    /**
     * Id-to-View map built lazily by getCachedView; keys are autoboxed Integer ids.
     */
    private HashMap viewCache;

    /**
     * Private and called only from the testBtn branch of onClick, after both birthdays passed
     * their empty check.
     */
    private final void showTestResult() {
        final Button moreTestBtn = (Button) this.getCachedView(R.id.moreTestBtn);
        // Disabled until the hint appears, so moreTestBtn cannot finish the activity while the
        // score is still animating.
        moreTestBtn.setClickable(false);
        TextView yourNameTv = (TextView) this.getCachedView(R.id.yourNameTv);
        yourNameTv.setText(yourName);
        TextView partnerNameTv = (TextView) this.getCachedView(R.id.partnerNameTv);
        partnerNameTv.setText(this.partnerName);
        TextView yourBirthdayTv = (TextView) this.getCachedView(R.id.yourBirthdayTv);
        yourBirthdayTv.setText(yourBirthday);
        TextView partnerBirthdayTv = (TextView) this.getCachedView(R.id.partnerBirthdayTv);
        partnerBirthdayTv.setText(partnerBirthday);
        final TextView testHintTv = (TextView) this.getCachedView(R.id.testHintTv);
        // Hidden during the animation and made visible again, with its random text, once the delay
        // ends.
        testHintTv.setVisibility(View.GONE);
        // Random score from 60 to 99
        int score = (new Random()).nextInt(40) + 60;
        // The same score drives the progress animation and the saved record, so the bar and the
        // stored value match.
        LinearLayout testProgressLayout = (LinearLayout) this.getCachedView(R.id.testProgressLayout);
        testProgressLayout.setVisibility(View.VISIBLE);
        ((MyProgress) this.getCachedView(R.id.myProgress))
                .animateProgress(score, new MyProgress.OnFinishListener() {
                    @Override
                    public final void onFinish() {
                        // The hint waits one second on a Timer thread, which may not touch views,
                        // so the UI changes are posted back with runOnUiThread.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            /**
                             * The task to run should be specified in the implementation of the {@code run()}
                             * method.
                             */
                            @Override
                            public void run() {
                                // The timer holds this one task: cancelling it lets its thread end.
                                timer.cancel();
                                BirthdayTestActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // Re-enabling here ends the lock set at the start of
                                        // showTestResult.
                                        moreTestBtn.setClickable(true);
                                        testHintTv.setVisibility(View.VISIBLE);
                                        final String[] strs = getResources()
                                                .getStringArray(R.array.love);
                                        // nextInt(strs.length) picks an index from 0 to length -
                                        // 1; with five entries a draw of 3 shows strs[3]. An empty
                                        // array would make nextInt throw.
                                        testHintTv.setText(strs[(new Random()).nextInt(strs.length)]);
                                    }
                                });
                            }
                        }, 1000L);
                    }
                });
        // The names are read back from the result views filled above, so they match what the user
        // sees; the save runs here, outside the finish listener, and does not wait for the delayed
        // hint.
        TextView yourNameView = (TextView) this.getCachedView(R.id.yourNameTv);
        String fromName = yourNameView.getText().toString();
        TextView partnerNameView = (TextView) this.getCachedView(R.id.partnerNameTv);
        String toName = partnerNameView.getText().toString();
        (new Test(fromName, toName, score)).save();
    }

    /**
     * Only wires the controls; every step of the test runs later from clicks and dialog callbacks.
     */
    @Override
    public void setupViews() {
        MyApplication.Companion.setInActivity(true);
        NativeBannerAdManager.Companion companion = NativeBannerAdManager.Companion;
        NativeBannerAdManager nativeBannerAdManager = companion.getInstance();
        // The banner is shown in adView with the HEIGHT_100 type, then a new one is requested;
        // EmptyAction makes the request's callback do nothing.
        RelativeLayout adView = (RelativeLayout) this.getCachedView(R.id.adView);
        nativeBannerAdManager.showNativeBanner(adView, NativeBannerAdView.Type.HEIGHT_100, null);
        companion.getInstance().requestNativeBanner(EmptyAction.instance);
        ((Toolbar) this.getCachedView(R.id.toolbar))
                .setNavigationOnClickListener(
                        new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The toolbar arrow leaves the same way as the back key and moreTestBtn.
                        CommonUtilsKt.finishActivityShowAd(BirthdayTestActivity.this);
                    }
                });
        // Captured once here, so both date pickers open on the date setupViews ran, not the date
        // of the click.
        Calendar calendar = Calendar.getInstance();
        // Indexed by the picker's zero-based month, so it needs twelve entries in calendar order;
        // a shorter array throws for later months.
        final String[] months = getResources().getStringArray(R.array.months);
        ((TextView) this.getCachedView(R.id.yourNameEt))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        InputDialogFragment inputDialog = new InputDialogFragment();
                        String title = BirthdayTestActivity.this.getString(R.string.you_name);
                        inputDialog.setTitle(title);
                        // Local class standing in for a Kotlin one-argument lambda: super(1) sets
                        // the arity, and invoke forwards the dialog's text to onInput and returns
                        // Unit.INSTANCE as Function1<String, Unit> requires.
                        final class YourNameCallback extends Lambda<Unit> implements Function1<String, Unit> {
                            YourNameCallback() {
                                super(1);
                            }

                            public void onInput(String it) {
                                // The field is what nextBtn checks; the text view only mirrors it.
                                setYourName(BirthdayTestActivity.this, it);
                                TextView yourNameEt =
                                        (TextView) BirthdayTestActivity.this.getCachedView(R.id.yourNameEt);
                                yourNameEt.setText(it);
                            }

                            @Override
                            public Unit invoke(String o) {
                                this.onInput(o);
                                return Unit.INSTANCE;
                            }
                        }

                        inputDialog.setConfirmListener(new YourNameCallback());
                        // Shown with an empty fragment tag.
                        inputDialog.show(BirthdayTestActivity.this.getSupportFragmentManager(), "");
                    }
                });
        ((TextView) this.getCachedView(R.id.partnerNameEt))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        InputDialogFragment inputDialog = new InputDialogFragment();
                        String title = BirthdayTestActivity.this.getString(R.string.partner_name);
                        inputDialog.setTitle(title);
                        // Same pattern as YourNameCallback, but it writes partnerName and the
                        // partner's name view.
                        final class PartnerNameCallback extends Lambda<Unit> implements Function1<String, Unit> {
                            PartnerNameCallback() {
                                super(1);
                            }

                            public void onInput(String it) {
                                setPartnerName(BirthdayTestActivity.this, it);
                                TextView partnerNameEt =
                                        (TextView)BirthdayTestActivity.this.getCachedView(R.id.partnerNameEt);
                                partnerNameEt.setText(it);
                            }

                            @Override
                            public Unit invoke(String o) {
                                this.onInput(o);
                                return Unit.INSTANCE;
                            }
                        }

                        inputDialog.setConfirmListener(new PartnerNameCallback());
                        inputDialog.show(BirthdayTestActivity.this.getSupportFragmentManager(), "");
                    }
                });
        ((Button) this.getCachedView(R.id.nextBtn)).setOnClickListener(this);
        ((TextView) this.getCachedView(R.id.youBirthdayEt))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        DatePickerDialog dialog = new DatePickerDialog(BirthdayTestActivity.this,
                                new DatePickerDialog.OnDateSetListener() {
                           @Override
                            public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                               // For year 1990, month 2 and day 5 this stores months[2] followed
                               // by " 5, 1990"; the field is set first and the view then shows it
                               // through the getter.
                               setYourBirthday(BirthdayTestActivity.this, months[month] + " " + dayOfMonth
                                       + ", " + year);

                               TextView youBirthdayEt =
                                       (TextView) BirthdayTestActivity.this.getCachedView(R.id.youBirthdayEt);
                               youBirthdayEt.setText(getYourBirthday(BirthdayTestActivity.this));
                           }

                        },
                               calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH));
                        dialog.setTitle(BirthdayTestActivity.this.getString(R.string.you_born));
                        dialog.show();
                    }
                });
        ((TextView)this.getCachedView(R.id.partnerBirthdayEt))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        DatePickerDialog dialog = new DatePickerDialog(
                                BirthdayTestActivity.this,
                                new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                                // Same format as the own-birthday picker, stored into
                                // partnerBirthday before its view is updated.
                                setPartnerBirthday(BirthdayTestActivity.this, months[month] + " " +
                                        dayOfMonth + ", " + year);
                                TextView partnerBirthdayEt = (TextView) getCachedView(R.id.partnerBirthdayEt);
                                partnerBirthdayEt.setText(getPartnerBirthday(BirthdayTestActivity.this));
                            }
                        },
                                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH));
                        dialog.setTitle(BirthdayTestActivity.this.getString(R.string.partner_born));
                        dialog.show();
                    }
                });
        ((Button)this.getCachedView(R.id.testBtn)).setOnClickListener(this);
        ((Button) this.getCachedView(R.id.moreTestBtn)).setOnClickListener(this);
    }

    /**
     * Dispatches on the pressed button; Intrinsics.areEqual compares the clicked view with the
     * cached one and accepts nulls.
     */
    @Override
    public void onClick(View v) {
            if (Intrinsics.areEqual(v, getCachedView(R.id.nextBtn))) {
                // Both names are required; otherwise a toast asks for them and the layouts stay as
                // they are.
                if (this.yourName.length() == 0 || this.partnerName.length() == 0) {
                    String message = getString(R.string.input_name);
                    CommonUtilsKt.showToast(this, message);
                    return;
                }

                // Only one of the three step layouts is visible after this branch: the birthday
                // step.
                LinearLayout birthdayEditLayout = (LinearLayout) this.getCachedView(R.id.birthdayEditLayout);
                birthdayEditLayout.setVisibility(View.GONE);
                LinearLayout birthdayChooseLayout = (LinearLayout) this.getCachedView(R.id.birthdayChooseLayout);
                birthdayChooseLayout.setVisibility(View.VISIBLE);
                LinearLayout birthdayTestLayout = (LinearLayout) this.getCachedView(R.id.birthdayTestLayout);
                birthdayTestLayout.setVisibility(View.GONE);
            } else if (Intrinsics.areEqual(v, this.getCachedView(R.id.testBtn))) {
                // Only the two birthdays are checked here; a missing one shows a toast and keeps
                // the current step.
                if (yourBirthday.length() == 0 || partnerBirthday.length() == 0) {
                    String message = getString(R.string.input_birthday);
                    CommonUtilsKt.showToast(this, message);
                    return;
                }

                // Switches to the result step before showTestResult fills it.
                LinearLayout birthdayEditLayout = (LinearLayout) this.getCachedView(R.id.birthdayEditLayout);
                birthdayEditLayout.setVisibility(View.GONE);
                LinearLayout birthdayChooseLayout = (LinearLayout) this.getCachedView(R.id.birthdayChooseLayout);
                birthdayChooseLayout.setVisibility(View.GONE);
                LinearLayout birthdayTestLayout = (LinearLayout) this.getCachedView(R.id.birthdayTestLayout);
                birthdayTestLayout.setVisibility(View.VISIBLE);
                this.showTestResult();
            } else if (Intrinsics.areEqual(v, this.getCachedView(R.id.moreTestBtn))) {
                CommonUtilsKt.finishActivityShowAd(this);
            }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not also run after
        // finishActivityShowAd.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonUtilsKt.finishActivityShowAd(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_birthday_test;
    }

    /**
     * Keeps findViewById results by id; a missing id stores null, so it is looked up again on each
     * call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static accessors let the anonymous and local callbacks read and write the private fields
     * through an explicit activity reference.
     */
    public static final String getPartnerBirthday(BirthdayTestActivity activity) {
        return activity.partnerBirthday;
    }

    public static final String getYourBirthday(BirthdayTestActivity activity) {
        return activity.yourBirthday;
    }

    public static final void setPartnerBirthday(BirthdayTestActivity activity, String partnerBirthday) {
        activity.partnerBirthday = partnerBirthday;
    }

    public static final void setPartnerName(BirthdayTestActivity activity, String partnerName) {
        activity.partnerName = partnerName;
    }

    public static final void setYourBirthday(BirthdayTestActivity activity, String yourBirthday) {
        activity.yourBirthday = yourBirthday;
    }

    public static final void setYourName(BirthdayTestActivity activity, String yourName) {
        activity.yourName = yourName;
    }
}
