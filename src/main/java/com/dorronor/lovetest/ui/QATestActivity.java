/*
 * Runs a love test in three stages: name entry, a multiple-choice questionnaire, then a result
 * screen. setupViews loads each question and its three options from string arrays into
 * QuestionItem objects, wires the listeners and shows only the name layout. onClick then moves
 * between stages depending on which button was pressed, and the size of the answers list serves as
 * the index of the question on screen. After the nineteenth answer, saveTest shows a random score
 * from 60 to 99 on an animated progress view, reveals a random hint a second after the animation
 * ends, and saves the two names with the score as a Test.
 */
package com.dorronor.lovetest.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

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
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens to its own nextBtn, nextPageBtn and moreTestBtn clicks; score and answers belong to one
 * pass through the test, and answers is never cleared in this class.
 */
public final class QATestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only in saveTest, to a value from 60 to 99, and then saved with the names.
     */
    private int score;
    /**
     * Holds 1, 2 or 3 for each answered question; its size is both the index of the next question
     * to show and the count that ends the test at 19.
     */
    private final ArrayList<Integer> answers = new ArrayList<>();

    /**
     * Filled once in setupViews, one item per entry of the question array, in the same order as
     * the answer array.
     */
    private final ArrayList<QATestActivity.QuestionItem> questions = new ArrayList<>();

    // Shows the result screen and stores the finished test
    private final void saveTest() {
        // Made unclickable until the delayed task shows the hint, so the screen cannot be left
        // through this button while the score animates.
        Button moreTestButton = (Button) this.findCachedViewById(R.id.moreTestBtn);
        moreTestButton.setClickable(false);
        TextView youNameText = (TextView) this.findCachedViewById(R.id.youNameTv);
        TextView youNameInput = (TextView) this.findCachedViewById(R.id.youNameEt);
        // The result labels take the names as they are when the test ends.
        youNameText.setText(youNameInput.getText().toString());
        TextView partnerNameText = (TextView) this.findCachedViewById(R.id.partnerNameTv);
        TextView partnerNameInput = (TextView) this.findCachedViewById(R.id.partnerNameEt);
        partnerNameText.setText(partnerNameInput.getText().toString());
        TextView testHint = (TextView) this.findCachedViewById(R.id.testHintTv);
        // The hint is hidden while the progress animates and shown again by the
        // delayed task.
        testHint.setVisibility(View.GONE);
        // Score is a random value from 60 to 99
        int bonus = (new Random()).nextInt(40);
        // nextInt(40) returns 0 to 39, so a draw of 0 gives 60 and a draw of 39 gives 99; the
        // recorded answers play no part in it.
        this.score = 60 + bonus;
        ((MyProgress) this.findCachedViewById(R.id.myProgress)).animateProgress(this.score, new MyProgress.OnFinishListener() {
            @Override
            public final void onFinish() {
                // The task runs once, 1000 ms after the animation reports onFinish, on the Timer's
                // own background thread, so every view change is posted back to the UI thread
                // below.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer holds this one task: cancelling it lets its thread end.
                        timer.cancel();
                        QATestActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                Button moreButton = (Button) QATestActivity.this.findCachedViewById(R.id.moreTestBtn);
                                moreButton.setClickable(true);
                                TextView hintView = (TextView) QATestActivity.this.findCachedViewById(R.id.testHintTv);
                                hintView.setVisibility(View.VISIBLE);
                                // One hint is drawn at random from the love array; nextInt throws
                                // if that array is empty.
                                String[] loveHints = QATestActivity.this.getResources().getStringArray(R.array.love);
                                TextView hintText = (TextView) QATestActivity.this.findCachedViewById(R.id.testHintTv);
                                int hintIndex = (new Random()).nextInt(loveHints.length);
                                hintText.setText(loveHints[hintIndex]);
                            }
                        });
                    }
                }, 1000L);
            }
        });
        // The Test is saved right after animateProgress is called, without waiting for onFinish or
        // the delayed hint.
        youNameInput = (TextView) this.findCachedViewById(R.id.youNameEt);
        String youName = youNameInput.getText().toString();
        partnerNameInput = (TextView) this.findCachedViewById(R.id.partnerNameEt);
        String partnerName = partnerNameInput.getText().toString();
        (new Test(youName, partnerName, this.score)).save();
    }

    @Override
    public void setupViews() {
        MyApplication.Companion.setInActivity(true);

        // Every step of setup sits in this try; an exception is printed and the rest is skipped,
        // so listeners after the failing step stay unattached.
        try {
            // A banner is shown in adView at the HEIGHT_100 type, then a new one is requested with
            // an empty callback.
            NativeBannerAdManager.Companion.getInstance().showNativeBanner((RelativeLayout) this.findCachedViewById(R.id.adView), NativeBannerAdView.Type.HEIGHT_100, null);
            NativeBannerAdManager.Companion.getInstance().requestNativeBanner(QATestNoOpAction.INSTANCE);
            ((Toolbar) this.findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CommonUtilsKt.finishActivityShowAd(QATestActivity.this);
                }
            });
            // The answer array must have at least as many entries as the question array, or
            // answerArray[index] throws and the catch below ends setup.
            String[] questionArray = this.getResources().getStringArray(R.array.test_question);
            String[] answerArray = this.getResources().getStringArray(R.array.test_answer);
            int questionCount = questionArray.length;

            for (int index = 0; index < questionCount; ++index) {
                String answerLine = answerArray[index];
                // Each answer entry holds three options separated by "==="
                List<String> answerParts = StringsKt.split(answerLine, new String[] {"==="}, false, 0);
                String question = questionArray[index];
                // An entry that splits into fewer than three parts makes get throw and stops
                // setup; parts after the third are ignored.
                this.questions.add(new QATestActivity.QuestionItem(question, answerParts.get(0), answerParts.get(1), answerParts.get(2)));
            }

            ((Button) this.findCachedViewById(R.id.nextBtn)).setOnClickListener(this);
            ((Button) this.findCachedViewById(R.id.nextPageBtn)).setOnClickListener(this);
            ((Button) this.findCachedViewById(R.id.moreTestBtn)).setOnClickListener(this);
            // Start state: only the name-entry layout is shown.
            LinearLayout editLayout = (LinearLayout) this.findCachedViewById(R.id.qaEditLayout);
            editLayout.setVisibility(View.VISIBLE);
            RelativeLayout chooseLayout = (RelativeLayout) this.findCachedViewById(R.id.qaChooseLayout);
            chooseLayout.setVisibility(View.GONE);
            LinearLayout testLayout = (LinearLayout) this.findCachedViewById(R.id.qaTestLayout);
            testLayout.setVisibility(View.GONE);
            ((RadioGroup) this.findCachedViewById(R.id.questionRg)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Marker shown next to the selected answer
                    Drawable rightDrawable = ContextCompat.getDrawable(QATestActivity.this, R.mipmap.answer_selected);
                    ((RadioButton) QATestActivity.this.findCachedViewById(R.id.answerRb1)).setTextColor(Color.parseColor("#24124E"));
                    ((RadioButton) QATestActivity.this.findCachedViewById(R.id.answerRb2)).setTextColor(Color.parseColor("#24124E"));
                    ((RadioButton) QATestActivity.this.findCachedViewById(R.id.answerRb3)).setTextColor(Color.parseColor("#24124E"));
                    ((RadioButton) QATestActivity.this.findCachedViewById(R.id.answerRb1)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    ((RadioButton) QATestActivity.this.findCachedViewById(R.id.answerRb2)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    ((RadioButton) QATestActivity.this.findCachedViewById(R.id.answerRb3)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    // Every button is reset above before the checked one gets white text and
                    // the marker. A checkedId of -1, sent when the selection is cleared, matches
                    // no case and leaves all three reset.
                    switch (checkedId) {
                        case R.id.answerRb1:
                            ((RadioButton) QATestActivity.this.findCachedViewById(R.id.answerRb1)).setTextColor(Color.WHITE);
                            ((RadioButton) QATestActivity.this.findCachedViewById(R.id.answerRb1)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);
                            break;
                        case R.id.answerRb2:
                            ((RadioButton) QATestActivity.this.findCachedViewById(R.id.answerRb2)).setTextColor(Color.WHITE);
                            ((RadioButton) QATestActivity.this.findCachedViewById(R.id.answerRb2)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);
                            break;
                        case R.id.answerRb3:
                            ((RadioButton) QATestActivity.this.findCachedViewById(R.id.answerRb3)).setTextColor(Color.WHITE);
                            ((RadioButton) QATestActivity.this.findCachedViewById(R.id.answerRb3)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);
                    }

                }
            });
            ((TextView) this.findCachedViewById(R.id.youNameEt)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Tapping the name field opens a dialog instead of typing in place; the
                    // confirmed text is written back into youNameEt, where the later checks read
                    // it.
                    InputDialogFragment inputDialog = new InputDialogFragment();
                    String title = QATestActivity.this.getString(R.string.you_name);
                    inputDialog.setTitle(title);
                    // A local class implements Kotlin's Function1 so it can be passed to
                    // setConfirmListener; invoke must return Unit.INSTANCE because Kotlin expects
                    // a Unit result.
                    final class YouNameConfirmListener extends Lambda<Unit> implements Function1<String, Unit> {
                        @Override
                        public Unit invoke(String name) {
                            this.applyName(name);
                            return Unit.INSTANCE;
                        }

                        public final void applyName(String name) {
                            TextView nameView = (TextView) QATestActivity.this.findCachedViewById(R.id.youNameEt);
                            nameView.setText(name);
                        }

                        YouNameConfirmListener() {
                            // The arity given to Lambda is 1, matching the single String argument
                            // of Function1.
                            super(1);
                        }
                    }
                    inputDialog.setConfirmListener(new YouNameConfirmListener());
                    inputDialog.show(QATestActivity.this.getSupportFragmentManager(), "");
                }
            });
            ((TextView) this.findCachedViewById(R.id.partnerNameEt)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Same dialog flow as for the user's name, but titled with partner_name and
                    // writing into partnerNameEt.
                    InputDialogFragment inputDialog = new InputDialogFragment();
                    String title = QATestActivity.this.getString(R.string.partner_name);
                    inputDialog.setTitle(title);
                    final class PartnerNameConfirmListener extends Lambda<Unit> implements Function1<String, Unit> {
                        @Override
                        public Unit invoke(String name) {
                            this.applyName(name);
                            return Unit.INSTANCE;
                        }

                        public final void applyName(String name) {
                            TextView nameView = (TextView) QATestActivity.this.findCachedViewById(R.id.partnerNameEt);
                            nameView.setText(name);
                        }

                        PartnerNameConfirmListener() {
                            super(1);
                        }
                    }
                    inputDialog.setConfirmListener(new PartnerNameConfirmListener());
                    inputDialog.show(QATestActivity.this.getSupportFragmentManager(), "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    @SuppressLint(value = {"SetTextI18n"})
    public void onClick(View v) {
        // Any exception in a stage change is printed and swallowed, so that click does nothing
        // more and the screen stays as it was.
        try {
            // Views are matched by comparing the clicked view with the cached lookup for each id.
            if (Intrinsics.areEqual(v, this.findCachedViewById(R.id.nextBtn))) {
                TextView nameInput = (TextView) this.findCachedViewById(R.id.youNameEt);
                CharSequence nameText = nameInput.getText().toString();
                boolean nameMissing;
                // Both names must be non-empty; if either is empty, name_hint is shown and the
                // name stage stays in place.
                if (nameText.length() == 0) {
                    nameMissing = true;
                } else {
                    nameInput = (TextView) this.findCachedViewById(R.id.partnerNameEt);
                    nameText = nameInput.getText().toString();
                    if (nameText.length() == 0) {
                        nameMissing = true;
                    } else {
                        nameMissing = false;
                    }
                }

                if (nameMissing) {
                    String hint = this.getString(R.string.name_hint);
                    CommonUtilsKt.showToast(this, hint);
                    return;
                }

                nameInput = (TextView) this.findCachedViewById(R.id.youNameEt);
                nameText = nameInput.getText().toString();
                TextView partnerInput = (TextView) this.findCachedViewById(R.id.partnerNameEt);
                // The names are compared exactly, so "Ann" and "ann" pass while two identical
                // names are rejected with a toast.
                if (Intrinsics.areEqual(nameText, partnerInput.getText().toString())) {
                    String hint = this.getString(R.string.you_name_and_partner_name);
                    CommonUtilsKt.showToast(this, hint);
                    return;
                }

                // Switches to the question stage; nextPageBtn gets the plain "next" label again
                // before the first question.
                LinearLayout editLayout = (LinearLayout) this.findCachedViewById(R.id.qaEditLayout);
                editLayout.setVisibility(View.GONE);
                RelativeLayout chooseLayout = (RelativeLayout) this.findCachedViewById(R.id.qaChooseLayout);
                chooseLayout.setVisibility(View.VISIBLE);
                LinearLayout testLayout = (LinearLayout) this.findCachedViewById(R.id.qaTestLayout);
                testLayout.setVisibility(View.GONE);
                Button nextPageButton = (Button) this.findCachedViewById(R.id.nextPageBtn);
                nextPageButton.setText(this.getResources().getString(R.string.next));
                TextView questionView = (TextView) this.findCachedViewById(R.id.questionTextTv);
                // Each question is a format string and the partner's name is its only argument, so
                // a %s in the text becomes that name and a question without a specifier shows as
                // written.
                String questionFormat = this.questions.get(0).getQuestion();
                Object[] formatArgs = new Object[1];
                TextView partnerNameView = (TextView) this.findCachedViewById(R.id.partnerNameEt);
                formatArgs[0] = partnerNameView.getText().toString();
                String questionText = String.format(questionFormat, Arrays.copyOf(formatArgs, 1));
                questionView.setText(questionText);
                TextView pageView = (TextView) this.findCachedViewById(R.id.pageTv);
                // The first question is shown as 1 out of the total number of loaded questions.
                pageView.setText(1 + "/" + this.questions.size());
                RadioButton answerButton1 = (RadioButton) this.findCachedViewById(R.id.answerRb1);
                answerButton1.setText(this.questions.get(0).getAnswer1());
                RadioButton answerButton2 = (RadioButton) this.findCachedViewById(R.id.answerRb2);
                answerButton2.setText(this.questions.get(0).getAnswer2());
                RadioButton answerButton3 = (RadioButton) this.findCachedViewById(R.id.answerRb3);
                answerButton3.setText(this.questions.get(0).getAnswer3());
            } else if (Intrinsics.areEqual(v, this.findCachedViewById(R.id.nextPageBtn))) {
                // Answers are collected until 19 questions have been answered
                if (this.answers.size() < 19) {
                    // Once 19 answers are stored, further presses of this button do nothing.
                    RadioGroup questionGroup = (RadioGroup) this.findCachedViewById(R.id.questionRg);
                    int checkedId = questionGroup.getCheckedRadioButtonId();
                    // -1 means no option is checked, so the toast asks for a choice and nothing is
                    // stored.
                    if (checkedId == -1) {
                        String hint = this.getString(R.string.select_hint);
                        CommonUtilsKt.showToast(this, hint);
                    } else {
                        // The checked id maps to 1 for answerRb1, 2 for answerRb2, and 3 for
                        // anything else.
                        this.answers.add(checkedId == R.id.answerRb1 ? 1 : (checkedId == R.id.answerRb2 ? 2 : 3));
                        ((RadioGroup) this.findCachedViewById(R.id.questionRg)).clearCheck();
                        // Trace: the 18th answer makes the size 18, the button reads start_test,
                        // and question index 18 shows as page 19; the 19th answer makes the size
                        // 19 and takes the else branch. The question list therefore needs at least
                        // 19 entries, or get throws.
                        if (this.answers.size() != 19) {
                            if (this.answers.size() == 18) {
                                Button nextPageButton = (Button) this.findCachedViewById(R.id.nextPageBtn);
                                nextPageButton.setText(this.getResources().getString(R.string.start_test));
                            }

                            TextView pageView = (TextView) this.findCachedViewById(R.id.pageTv);
                            // The page is one ahead of the answer count, so after 3 answers it
                            // reads 4 out of the total.
                            pageView.setText(this.answers.size() + 1 + "/" + this.questions.size());
                            TextView questionView = (TextView) this.findCachedViewById(R.id.questionTextTv);
                            String questionFormat = this.questions.get(this.answers.size()).getQuestion();
                            Object[] formatArgs = new Object[1];
                            TextView partnerNameView = (TextView) this.findCachedViewById(R.id.partnerNameEt);
                            formatArgs[0] = partnerNameView.getText().toString();
                            String questionText = String.format(questionFormat, Arrays.copyOf(formatArgs, 1));
                            questionView.setText(questionText);
                            RadioButton answerButton1 = (RadioButton) this.findCachedViewById(R.id.answerRb1);
                            answerButton1.setText(this.questions.get(this.answers.size()).getAnswer1());
                            RadioButton answerButton2 = (RadioButton) this.findCachedViewById(R.id.answerRb2);
                            answerButton2.setText(this.questions.get(this.answers.size()).getAnswer2());
                            RadioButton answerButton3 = (RadioButton) this.findCachedViewById(R.id.answerRb3);
                            answerButton3.setText(this.questions.get(this.answers.size()).getAnswer3());
                        } else {
                            // Only the result layout stays visible, and saveTest fills it in.
                            LinearLayout editLayout = (LinearLayout) this.findCachedViewById(R.id.qaEditLayout);
                            editLayout.setVisibility(View.GONE);
                            RelativeLayout chooseLayout = (RelativeLayout) this.findCachedViewById(R.id.qaChooseLayout);
                            chooseLayout.setVisibility(View.GONE);
                            LinearLayout testLayout = (LinearLayout) this.findCachedViewById(R.id.qaTestLayout);
                            testLayout.setVisibility(View.VISIBLE);
                            this.saveTest();
                        }
                    }
                }
            } else if (Intrinsics.areEqual(v, this.findCachedViewById(R.id.moreTestBtn))) {
                // This path is reachable only after the hint task has made the button clickable
                // again.
                CommonUtilsKt.finishActivityShowAd(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and the screen leaves the same way as the toolbar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonUtilsKt.finishActivityShowAd(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_test;
    }

    // Views already looked up, keyed by id
    private HashMap viewCache;

    /**
     * The map is created on first use. A lookup that finds no view stores null, and get returns
     * null for it, so findViewById runs again on the next call. Found views stay cached for the
     * life of the activity.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Immutable holder for one question and its three options. As an inner class, each instance
     * keeps a reference to its activity.
     */
    public final class QuestionItem {

        public final String getAnswer1() {
            return this.answer1;
        }

        public final String getAnswer2() {
            return this.answer2;
        }

        public final String getAnswer3() {
            return this.answer3;
        }

        public final String getQuestion() {
            return this.question;
        }

        public QuestionItem(String question, String answer1, String answer2, String answer3) {
            this.question = question;
            this.answer1 = answer1;
            this.answer2 = answer2;
            this.answer3 = answer3;
        }

        private final String question;
        private final String answer1;
        private final String answer2;
        private final String answer3;
    }
}
