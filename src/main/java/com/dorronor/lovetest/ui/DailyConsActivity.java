/*
 * Shows today's reading for one stored sign. PrefsManager supplies a sign index, and that index
 * selects the entry in MyApplication's daily list, the icon, the name and the hint. The page then
 * fills four ratings, up to two horoscope paragraphs, and two or three randomly chosen sign names
 * as labels. currentCons is backed by Kotlin's notNull delegate, so it must be set, as setupViews
 * does first, before it is read. All the filling runs inside one try block, so a failure stops it
 * at that step and leaves the later views as the layout defines them.
 */
package com.dorronor.lovetest.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.NativeBannerAdView;
import com.dorronor.lovetest.CommonUtilsKt;
import com.dorronor.lovetest.MyApplication;
import com.dorronor.lovetest.PrefsManager;
import com.dorronor.lovetest.Quotes;
import com.dorronor.lovetest.R;
import com.dorronor.lovetest.ad.NativeBannerAdManager;
import com.dorronor.lovetest.entity.ConsData;
import com.dorronor.lovetest.ui.base.BaseActivity;
import com.dorronor.lovetest.widget.LabelsView;

import kotlin.Unit;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public final class DailyConsActivity extends BaseActivity {
   private ConsData consData;
   private HashMap<Integer, View> findViewCache;
   /**
    * A notNull delegate that throws IllegalStateException if it is read before any value has been
    * set.
    */
   private final ReadWriteProperty<Object, Integer> currentConsDelegate;
   /**
    * Property metadata handed to the delegate on each get and set; slot 0 describes currentCons.
    */
   static final KProperty[] properties;

   static {
      KProperty[] props = new KProperty[1];
      MutablePropertyReference1Impl currentConsProperty = new MutablePropertyReference1Impl(DailyConsActivity.class, "currentCons", "getCurrentCons()I", 0);
      Reflection.mutableProperty1(currentConsProperty);
      props[0] = currentConsProperty;
      properties = props;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_daily_cons;
   }

   @Override
   public void setupViews() {
      // The banner is set up before the try block, so it still appears when the daily data fails
      // to load.
      NativeBannerAdManager adManager = NativeBannerAdManager.Companion.getInstance();
      RelativeLayout adView = (RelativeLayout) this.findCachedView(R.id.adView);
      adManager.showNativeBanner(adView, NativeBannerAdView.Type.HEIGHT_100, R.color.daily_ad_background);
      NativeBannerAdManager.Companion.getInstance().requestNativeBanner(() -> Unit.INSTANCE);
      try {
         MyApplication.Companion app = MyApplication.Companion;
         app.setInActivity(true);
         ((Toolbar) this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               CommonUtilsKt.finishActivityShowAd(DailyConsActivity.this);
            }
         });
         String[] consHints = this.getResources().getStringArray(R.array.cons_month);
         String[] consNames = this.getResources().getStringArray(R.array.cons);
         // The stored index is used without a range check for the daily list, the icon ids and
         // both string arrays; an index out of range throws and ends the filling.
         this.setCurrentCons(PrefsManager.Companion.getInstance().getConsData());
         this.consData = (ConsData) app.getConsDataList().get(this.getCurrentCons());
         ((ImageView) this.findCachedView(R.id.consIcon)).setImageResource(Quotes.Companion.getResourceIds()[this.getCurrentCons()]);
         TextView consName = (TextView) this.findCachedView(R.id.consName);
         consName.setText(consNames[this.getCurrentCons()]);
         TextView consHint = (TextView) this.findCachedView(R.id.consHint);
         consHint.setText(consHints[this.getCurrentCons()]);
         RatingBar moodRate = (RatingBar) this.findCachedView(R.id.moodRate);
         // All four ratings come from the same day resume of the chosen entry.
         moodRate.setRating(this.consData.getDayResume().getMood());
         RatingBar loveRate = (RatingBar) this.findCachedView(R.id.loveRate);
         loveRate.setRating(this.consData.getDayResume().getLove());
         RatingBar moneyRate = (RatingBar) this.findCachedView(R.id.moneyRate);
         moneyRate.setRating(this.consData.getDayResume().getMoney());
         RatingBar workRate = (RatingBar) this.findCachedView(R.id.workRate);
         workRate.setRating(this.consData.getDayResume().getWork());
         // the horoscope text holds up to two parts separated by "---"
         List<String> horoscopeParts = StringsKt.split(this.consData.getHoroscope(), new String[]{"---"}, false, 0);
         if (!horoscopeParts.isEmpty()) {
            TextView horoscope1 = (TextView) this.findCachedView(R.id.horoscope1);
            horoscope1.setText(horoscopeParts.get(0));
            if (horoscopeParts.size() > 1) {
               TextView horoscope2 = (TextView) this.findCachedView(R.id.horoscope2);
               horoscope2.setText(horoscopeParts.get(1));
            }
         }

         ArrayList<String> labels = new ArrayList<>();
         // Labels are drawn independently and may repeat. A third label is added about half the
         // time.
         labels.add(consNames[new Random().nextInt(consNames.length)]);
         labels.add(consNames[new Random().nextInt(consNames.length)]);
         if (new Random().nextBoolean()) {
            labels.add(consNames[new Random().nextInt(consNames.length)]);
         }

         ((LabelsView) this.findCachedView(R.id.labelsView)).setLabels(labels);
      } catch (Exception e) {
         // missing or incomplete daily data leaves the page unfilled
      }
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         CommonUtilsKt.finishActivityShowAd(this);
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   private final int getCurrentCons() {
      // Reads through the delegate, so calling this before setCurrentCons throws.
      return ((Number) this.currentConsDelegate.getValue(this, properties[0])).intValue();
   }

   private final void setCurrentCons(int consIndex) {
      this.currentConsDelegate.setValue(this, properties[0], consIndex);
   }

   /**
    * Each id is found once and then served from the map. A missing view is stored as null and
    * looked up again on the next call.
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

   /**
    * The delegate is created here, so currentCons has no value until setupViews assigns one.
    */
   public DailyConsActivity() {
      this.currentConsDelegate = Delegates.INSTANCE.notNull();
   }
}
