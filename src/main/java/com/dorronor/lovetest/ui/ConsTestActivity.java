/*
 * Runs a three-screen pairing flow. Two names are entered, each person's sign is picked by tapping
 * a day on a month calendar, and then a random match score is shown and saved. onClick moves
 * between the screens by toggling the visibility of consEditLayout, chooseConsLayout and
 * consTestLayout. The step field decides whether a calendar pick is written to yourConsIndex (step
 * 0) or partnerConsIndex (step 1). updateCalendar is the only place where month and day become a
 * sign index, and it runs again after every month change or day tap. setupViews must run before
 * any click, because it loads the string arrays that updateCalendar and showTestResult index into.
 */
package com.dorronor.lovetest.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.NativeBannerAdView;
import com.dorronor.lovetest.CommonUtilsKt;
import com.dorronor.lovetest.MyApplication;
import com.dorronor.lovetest.Quotes;
import com.dorronor.lovetest.R;
import com.dorronor.lovetest.ad.NativeBannerAdManager;
import com.dorronor.lovetest.entity.Test;
import com.dorronor.lovetest.ui.base.BaseActivity;
import com.dorronor.lovetest.widget.InputDialogFragment;
import com.dorronor.lovetest.widget.MyCalendarView;
import com.dorronor.lovetest.widget.MyProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public final class ConsTestActivity extends BaseActivity implements View.OnClickListener {
   /**
    * Starts empty, as does partnerName; nextBtn will not leave the name screen while either one is
    * still empty.
    */
   private String yourName = "";
   /**
    * A value of -1 means no sign has been chosen yet. updateCalendar fills this in only once a day
    * has been tapped, and testBtn refuses to move on while it is negative; partnerConsIndex
    * follows the same rule.
    */
   private int yourConsIndex = -1;
   private String partnerName = "";
   private int partnerConsIndex = -1;
   /**
    * Holds 1 to 12 and is used as months[month - 1]; day stays -1 until a calendar day is tapped.
    */
   private int month;
   private int day;
   /**
    * The last random score, which is stored together with both names in a Test record.
    */
   private int progress;
   /**
    * Set to 0 while your sign is being chosen and to 1 once the flow moves on to the partner's
    * sign.
    */
   private int step;
   private String[] months;
   private String[] consHints;
   private String[] consTexts;
   /**
    * Created lazily on the first findCachedView call and never cleared.
    */
   private HashMap<Integer, View> findViewCache;

   /**
    * Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. Starting with day -1
    * means no sign counts as chosen until the user taps a day.
    */
   public ConsTestActivity() {
      Calendar calendar = Calendar.getInstance();
      this.month = calendar.get(Calendar.MONTH) + 1;
      this.day = -1;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_cons_test;
   }

   @Override
   public void setupViews() {
      MyApplication.Companion.setInActivity(true);
      NativeBannerAdManager adManager = NativeBannerAdManager.Companion.getInstance();
      RelativeLayout adView = (RelativeLayout) this.findCachedView(R.id.adView);
      adManager.showNativeBanner(adView, NativeBannerAdView.Type.HEIGHT_100, null);
      // Asks for another banner and passes a callback that does nothing.
      NativeBannerAdManager.Companion.getInstance().requestNativeBanner(() -> Unit.INSTANCE);
      ((Toolbar) this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CommonUtilsKt.finishActivityShowAd(ConsTestActivity.this);
         }
      });
      // months is indexed by month - 1. consHints, consTexts and Quotes' resource ids all share
      // the sign index, so each position in them must describe the same sign.
      this.months = this.getResources().getStringArray(R.array.months);
      this.consHints = this.getResources().getStringArray(R.array.cons_month);
      this.consTexts = this.getResources().getStringArray(R.array.cons);
      ((ImageView) this.findCachedView(R.id.lastMonthBtn)).setOnClickListener(this);
      ((ImageView) this.findCachedView(R.id.nextMonthBtn)).setOnClickListener(this);
      ((Button) this.findCachedView(R.id.nextBtn)).setOnClickListener(this);
      ((Button) this.findCachedView(R.id.testBtn)).setOnClickListener(this);
      ((Button) this.findCachedView(R.id.moreTestBtn)).setOnClickListener(this);
      // Only the name-entry screen is visible at first; the other two screens stay hidden until
      // nextBtn and testBtn reveal them.
      LinearLayout consEditLayout = (LinearLayout) this.findCachedView(R.id.consEditLayout);
      consEditLayout.setVisibility(View.VISIBLE);
      RelativeLayout chooseConsLayout = (RelativeLayout) this.findCachedView(R.id.chooseConsLayout);
      chooseConsLayout.setVisibility(View.GONE);
      LinearLayout consTestLayout = (LinearLayout) this.findCachedView(R.id.consTestLayout);
      consTestLayout.setVisibility(View.GONE);
      ((TextView) this.findCachedView(R.id.youNameEt)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The name view works as a button: confirming the dialog stores the text and copies it
            // into the same view.
            InputDialogFragment dialog = new InputDialogFragment();
            String title = ConsTestActivity.this.getString(R.string.you_name);
            dialog.setTitle(title);
            dialog.setConfirmListener(new Function1<String, Unit>() {
               @Override
               public Unit invoke(String name) {
                  onConfirm(name);
                  return Unit.INSTANCE;
               }

               public final void onConfirm(String name) {
                  ConsTestActivity.setYourName(ConsTestActivity.this, name);
                  TextView youNameEt = (TextView) ConsTestActivity.this.findCachedView(R.id.youNameEt);
                  youNameEt.setText(name);
               }
            });
            // The dialog is shown with an empty fragment tag.
            dialog.show(ConsTestActivity.this.getSupportFragmentManager(), "");
         }
      });
      ((TextView) this.findCachedView(R.id.partnerNameEt)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            InputDialogFragment dialog = new InputDialogFragment();
            String title = ConsTestActivity.this.getString(R.string.partner_name);
            dialog.setTitle(title);
            dialog.setConfirmListener(new Function1<String, Unit>() {
               @Override
               public Unit invoke(String name) {
                  onConfirm(name);
                  return Unit.INSTANCE;
               }

               public final void onConfirm(String name) {
                  ConsTestActivity.setPartnerName(ConsTestActivity.this, name);
                  TextView partnerNameEt = (TextView) ConsTestActivity.this.findCachedView(R.id.partnerNameEt);
                  partnerNameEt.setText(name);
               }
            });
            dialog.show(ConsTestActivity.this.getSupportFragmentManager(), "");
         }
      });
      // The first render uses the current month and day -1, so yourConsIndex stays -1 even though
      // a sign preview is displayed.
      this.updateCalendar();
      ((MyCalendarView) this.findCachedView(R.id.myCalendarView)).setOnItemClickListener(new Function1<Integer, Unit>() {
         @Override
         public Unit invoke(Integer selectedDay) {
            this.onDayClick(selectedDay.intValue());
            return Unit.INSTANCE;
         }

         public final void onDayClick(int selectedDay) {
            // Storing the day and then re-running updateCalendar also records the sign for
            // whichever person the current step belongs to.
            ConsTestActivity.setDay(ConsTestActivity.this, selectedDay);
            ConsTestActivity.refreshCalendarView(ConsTestActivity.this);
         }
      });
   }

   @Override
   public void onClick(View view) {
      // Clicks are matched by comparing the clicked view with the cached view for each id.
      if (view.equals(this.findCachedView(R.id.lastMonthBtn))) {
         // Going back from January wraps around to December.
         if (this.month > 1) {
            --this.month;
         } else {
            this.month = 12;
         }

         // The chosen day is kept across month changes, so the sign is recomputed with the old day
         // number in the new month.
         this.updateCalendar();
      } else if (view.equals(this.findCachedView(R.id.nextMonthBtn))) {
         // Going forward from December wraps around to January.
         if (this.month < 12) {
            ++this.month;
         } else {
            this.month = 1;
         }

         this.updateCalendar();
      } else if (view.equals(this.findCachedView(R.id.nextBtn))) {
         // Both names are required before sign choosing can start.
         if (this.yourName.length() == 0 || this.partnerName.length() == 0) {
            String message = this.getString(R.string.input_name);
            CommonUtilsKt.showToast(this, message);
            return;
         }

         LinearLayout consEditLayout = (LinearLayout) this.findCachedView(R.id.consEditLayout);
         consEditLayout.setVisibility(View.GONE);
         RelativeLayout chooseConsLayout = (RelativeLayout) this.findCachedView(R.id.chooseConsLayout);
         chooseConsLayout.setVisibility(View.VISIBLE);
         LinearLayout consTestLayout = (LinearLayout) this.findCachedView(R.id.consTestLayout);
         consTestLayout.setVisibility(View.GONE);
         Button testBtn = (Button) this.findCachedView(R.id.testBtn);
         // The test button is reset to its first-stage label whenever this screen is shown.
         testBtn.setText(this.getResources().getString(R.string.start_test));
      } else if (view.equals(this.findCachedView(R.id.testBtn))) {
         // In step 0, a press confirms your sign and switches the calendar over to the partner.
         if (this.step == 0) {
            if (this.yourConsIndex < 0) {
               String message = this.getString(R.string.select_cons);
               CommonUtilsKt.showToast(this, message);
               return;
            }

            this.step = 1;
            Button testBtn = (Button) this.findCachedView(R.id.testBtn);
            testBtn.setText(this.getResources().getString(R.string.start_lover_test));
            Calendar calendar = Calendar.getInstance();
            // The calendar is reset to the current month with no day. Because step is already 1,
            // the updateCalendar call below writes -1 into partnerConsIndex and leaves
            // yourConsIndex as it was.
            this.month = calendar.get(Calendar.MONTH) + 1;
            this.day = -1;
            this.updateCalendar();
         } else {
            if (this.partnerConsIndex < 0) {
               String message = this.getString(R.string.select_cons);
               CommonUtilsKt.showToast(this, message);
               return;
            }

            // In step 1, once the partner's sign is set, only the result screen is left visible
            // and the score is produced.
            this.step = 1;
            LinearLayout consEditLayout = (LinearLayout) this.findCachedView(R.id.consEditLayout);
            consEditLayout.setVisibility(View.GONE);
            RelativeLayout chooseConsLayout = (RelativeLayout) this.findCachedView(R.id.chooseConsLayout);
            chooseConsLayout.setVisibility(View.GONE);
            LinearLayout consTestLayout = (LinearLayout) this.findCachedView(R.id.consTestLayout);
            consTestLayout.setVisibility(View.VISIBLE);
            this.showTestResult();
         }
      } else if (view.equals(this.findCachedView(R.id.moreTestBtn))) {
         // Leaves with the same result-returning finish used by the toolbar and the back key.
         CommonUtilsKt.finishActivityShowAd(this);
      }

   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back finishes with a result instead of running the default handling; every other key
      // goes to the superclass.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         CommonUtilsKt.finishActivityShowAd(this);
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   /**
    * Pushes month and day to the calendar view, shows the month name, and then maps the date to a
    * sign index through the nested cutoff tests below.
    */
   private final void updateCalendar() {
      ((MyCalendarView) this.findCachedView(R.id.myCalendarView)).setDate(this.month, this.day);
      TextView monthTv = (TextView) this.findCachedView(R.id.monthTv);
      monthTv.setText(this.months[this.month - 1]);
      // map the selected month and day to a sign index (0 = from December 22)
      byte index = 0;
      // Each level is false when the date lies inside one sign's range, from a start day in one
      // month to an end day in the next; the first such range fixes the index, and a date outside
      // all earlier ranges falls through to 11. For example, March 25 passes the tests at 232, 233
      // and 234 but fails at 235 (month 3, 25 < 21 is false), giving index 3. March 10 already
      // fails at 234 (10 > 20 is false), giving index 2.
      if ((this.month != 12 || this.day < 22) && (this.month != 1 || this.day > 20)) {
         if ((this.month != 1 || this.day < 21) && (this.month != 2 || this.day > 19)) {
            if ((this.month != 2 || this.day < 20) && (this.month != 3 || this.day > 20)) {
               if ((this.month != 3 || this.day < 21) && (this.month != 4 || this.day > 20)) {
                  if ((this.month != 4 || this.day < 21) && (this.month != 5 || this.day > 21)) {
                     if ((this.month != 5 || this.day < 22) && (this.month != 6 || this.day > 21)) {
                        if ((this.month != 6 || this.day < 22) && (this.month != 7 || this.day > 22)) {
                           if ((this.month != 7 || this.day < 23) && (this.month != 8 || this.day > 23)) {
                              if ((this.month != 8 || this.day < 24) && (this.month != 9 || this.day > 23)) {
                                 if ((this.month != 9 || this.day < 24) && (this.month != 10 || this.day > 23)) {
                                    if ((this.month != 10 || this.day < 24) && (this.month != 11 || this.day > 22)) {
                                       index = 11;
                                    } else {
                                       index = 10;
                                    }
                                 } else {
                                    index = 9;
                                 }
                              } else {
                                 index = 8;
                              }
                           } else {
                              index = 7;
                           }
                        } else {
                           index = 6;
                        }
                     } else {
                        index = 5;
                     }
                  } else {
                     index = 4;
                  }
               } else {
                  index = 3;
               }
            } else {
               index = 2;
            }
         } else {
            index = 1;
         }
      } else {
         index = 0;
      }

      ((ImageView) this.findCachedView(R.id.consImage)).setImageResource(Quotes.Companion.getResourceIds()[index]);
      TextView consTextTv = (TextView) this.findCachedView(R.id.consTextTv);
      consTextTv.setText(this.consTexts[index]);
      TextView consHintTv = (TextView) this.findCachedView(R.id.consHintTv);
      consHintTv.setText(this.consHints[index]);
      // no day picked yet means no sign chosen
      if (this.step == 0) {
         this.yourConsIndex = this.day < 0 ? -1 : index;
      } else {
         this.partnerConsIndex = this.day < 0 ? -1 : index;
      }

   }

   /**
    * Depends on onClick having checked that both sign indexes are 0 or more before this runs.
    * moreTestBtn stays unclickable until the score animation ends and a further second has passed.
    */
   private final void showTestResult() {
      Button moreTestBtn = (Button) this.findCachedView(R.id.moreTestBtn);
      moreTestBtn.setClickable(false);
      ImageView testYouConsIv = (ImageView) this.findCachedView(R.id.testYouConsIv);
      Quotes.Companion quotes = Quotes.Companion;
      testYouConsIv.setImageResource(quotes.getResourceIds()[this.yourConsIndex]);
      TextView testYouNameTv = (TextView) this.findCachedView(R.id.testYouNameTv);
      testYouNameTv.setText(this.yourName);
      TextView testYouConsTv = (TextView) this.findCachedView(R.id.testYouConsTv);
      testYouConsTv.setText(this.consTexts[this.yourConsIndex]);
      TextView testYouConsHintTv = (TextView) this.findCachedView(R.id.testYouConsHintTv);
      testYouConsHintTv.setText(this.consHints[this.yourConsIndex]);
      ((ImageView) this.findCachedView(R.id.testPartnerConsIv)).setImageResource(quotes.getResourceIds()[this.partnerConsIndex]);
      TextView testPartnerNameTv = (TextView) this.findCachedView(R.id.testPartnerNameTv);
      testPartnerNameTv.setText(this.partnerName);
      TextView testPartnerConsTv = (TextView) this.findCachedView(R.id.testPartnerConsTv);
      testPartnerConsTv.setText(this.consTexts[this.partnerConsIndex]);
      TextView testPartnerConsHintTv = (TextView) this.findCachedView(R.id.testPartnerConsHintTv);
      testPartnerConsHintTv.setText(this.consHints[this.partnerConsIndex]);
      TextView testHintTv = (TextView) this.findCachedView(R.id.testHintTv);
      testHintTv.setVisibility(View.GONE);
      // random match score between 60 and 99
      this.progress = new Random().nextInt(40) + 60;
      ((MyProgress) this.findCachedView(R.id.myProgress)).animateProgress(this.progress, new MyProgress.OnFinishListener() {
         @Override
         public final void onFinish() {
            // After the animation, a Timer thread waits 1000 ms and then returns to the UI thread
            // through runOnUiThread, since views must be changed there. It then re-enables
            // moreTestBtn and shows one random line from the love array.
            final Timer mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
               @Override
               public void run() {
                  // The timer holds this one task: cancelling it lets its thread end.
                  mTimer.cancel();
                  ConsTestActivity.this.runOnUiThread(new Runnable() {
                     @Override
                     public final void run() {
                        Button moreTestBtn = (Button) ConsTestActivity.this.findCachedView(R.id.moreTestBtn);
                        moreTestBtn.setClickable(true);
                        TextView testHintTv = (TextView) ConsTestActivity.this.findCachedView(R.id.testHintTv);
                        testHintTv.setVisibility(View.VISIBLE);
                        String[] loveTexts = ConsTestActivity.this.getResources().getStringArray(R.array.love);
                        TextView hintTv = (TextView) ConsTestActivity.this.findCachedView(R.id.testHintTv);
                        hintTv.setText(loveTexts[new Random().nextInt(loveTexts.length)]);
                     }
                  });
               }
            }, 1000L);
         }
      });
      // The record is saved at once, before the animation finishes, using the score drawn above.
      Test test = new Test(this.yourName, this.partnerName, this.progress);
      test.save();
   }

   /**
    * This setter and the three helpers below let the anonymous listeners change private state.
    * refreshCalendarView also re-derives the sign and stores its index.
    */
   public static final void setYourName(ConsTestActivity activity, String name) {
      activity.yourName = name;
   }

   public static final void setPartnerName(ConsTestActivity activity, String name) {
      activity.partnerName = name;
   }

   public static final void setDay(ConsTestActivity activity, int day) {
      activity.day = day;
   }

   public static final void refreshCalendarView(ConsTestActivity activity) {
      activity.updateCalendar();
   }

   /**
    * Looks each id up with findViewById once and keeps the result in the map. A missing view is
    * stored as null, so the next call looks it up again.
    */
   public View findCachedView(int id) {
      if (this.findViewCache == null) {
         this.findViewCache = new HashMap<>();
      }

      View view = this.findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.findViewCache.put(id, view);
      }

      return view;
   }
}
