/*
 * Robolectric tests for the ad managers and the custom widgets, run with native graphics so
 * drawing fills real bitmap pixels. Each test resets the shared app state, builds a plain activity
 * and uses TestApp.idleFor to let time pass, so delayed ad loads and timed overlays happen only
 * when a test asks. The ad tests cover banner and interstitial flows with ads on and off; the
 * widget tests check MyProgress clipping and its end callback, the heart drawing, and the
 * calendar's day counts and selection.
 */
package com.dorronor.lovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.lovetest.ad.AdBannerLayout;
import com.dorronor.lovetest.ad.InterstitialAdManager;
import com.dorronor.lovetest.ad.NativeBannerAdManager;
import com.dorronor.lovetest.widget.HeartProgressView;
import com.dorronor.lovetest.widget.MyCalendarView;
import com.dorronor.lovetest.widget.MyProgress;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsAndWidgetsTest {
    /**
     * Exact ARGB values the progress bar is expected to paint for its filled and unfilled parts;
     * getPixel results are compared to them with no tolerance.
     */
    private static final int PROGRESS = 0xFFE91E63;
    private static final int BACKGROUND = 0xFFF8BBD0;
    private Activity activity;
    /**
     * Load results handed to the interstitial callback, in arrival order, so a test can check a
     * sequence such as false then true.
     */
    private final List<Boolean> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void nothingIsRequestedWithAdsOff() {
        // With ads off the banner callback must still run once and the interstitial must answer
        // false, so code waiting on either goes on; showing afterwards hides the container and
        // adds nothing to the frame.
        PrefsManager.getInstance().setShowAd(false);
        int[] done = new int[1];
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        NativeBannerAdManager.getInstance().requestNativeBanner(() -> {
            done[0]++;
            return kotlin.Unit.INSTANCE;
        });
        InterstitialAdManager.getInstance().requestInterstitial(this::answer);
        TestApp.idleFor(0);
        assertEquals(1, done[0]);
        assertEquals(List.of(false), answers);

        RelativeLayout container = container();
        NativeBannerAdManager.getInstance().showNativeBanner(container, NativeBannerAdView.Type.HEIGHT_120, null);
        assertEquals(View.GONE, container.getVisibility());
        FrameLayout frame = new FrameLayout(activity);
        InterstitialAdManager.getInstance().showInterstitial(activity, frame);
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void aCachedBannerIsRenderedOnce() {
        NativeBannerAdManager.getInstance().requestNativeBanner(() -> kotlin.Unit.INSTANCE);
        TestApp.idleFor(0);

        RelativeLayout first = container();
        // The banner cached by the request is used by the first show and is then gone: the second
        // container gets nothing and is hidden.
        NativeBannerAdManager.getInstance().showNativeBanner(first, NativeBannerAdView.Type.HEIGHT_120, R.color.ad_template_background);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(1, first.getChildCount());
        assertEquals(activity.getColor(R.color.ad_template_background), ((ColorDrawable) first.getChildAt(0).getBackground()).getColor());
        // The container height is 100dp rounded to pixels whatever the type is named: at density
        // 1.5 that is 150.
        assertEquals(Math.round(100 * activity.getResources().getDisplayMetrics().density), first.getLayoutParams().height);

        RelativeLayout second = container();
        NativeBannerAdManager.getInstance().showNativeBanner(second, NativeBannerAdView.Type.HEIGHT_120, null);
        assertEquals(View.GONE, second.getVisibility());
    }

    @Test
    public void otherHeightsLoadABannerStraightIntoTheContainer() {
        RelativeLayout container = container();
        NativeBannerAdManager.getInstance().showNativeBanner(container, NativeBannerAdView.Type.HEIGHT_100, R.color.daily_ad_background);
        // HEIGHT_100 takes no cached banner: a placeholder text shows at once and is swapped for
        // the banner once queued work runs.
        assertEquals("Loading ad…", ((TextView) container.getChildAt(0)).getText().toString());

        TestApp.idleFor(0);
        assertEquals(1, container.getChildCount());
        assertEquals(activity.getColor(R.color.daily_ad_background), ((ColorDrawable) container.getChildAt(0).getBackground()).getColor());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void oneInterstitialAtATimeShowsAfterTheDelayUnderAnOverlay() {
        InterstitialAdManager ads = InterstitialAdManager.getInstance();
        ads.requestInterstitial(this::answer);
        ads.requestInterstitial(this::answer);
        TestApp.idleFor(0);
        // Two requests made before any idling are answered false for the first and true for the
        // second.
        assertEquals(List.of(false, true), answers);

        FrameLayout frame = new FrameLayout(activity);
        ads.showInterstitial(activity, frame);
        // Showing puts a clickable overlay over the frame straight away; it is still there after
        // 999 ms and gone by 1600 ms in all.
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0).isClickable());
        TestApp.idleFor(999);
        assertEquals(1, frame.getChildCount());
        TestApp.idleFor(601);
        assertEquals(0, frame.getChildCount());

        // shown and gone: nothing is left to show, and the next request loads a new one
        ads.showInterstitial(activity, frame);
        // The shown interstitial is used up, so a second show adds nothing until another request
        // loads one.
        assertEquals(0, frame.getChildCount());
        ads.requestInterstitial(this::answer);
        TestApp.idleFor(0);
        assertEquals(List.of(false, true, true), answers);
    }

    @Test
    public void adBannerLayoutShowsItsPlaceholderThenTheBannerUnlessAdsAreOff() {
        // The layout shows a placeholder text first and holds an AdView after idling; with ads off
        // a newly built one starts hidden.
        AdBannerLayout banner = new AdBannerLayout(activity);
        assertEquals("load ad", ((TextView) banner.getChildAt(0)).getText().toString());
        TestApp.idleFor(0);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        PrefsManager.getInstance().setShowAd(false);
        assertEquals(View.GONE, new AdBannerLayout(activity).getVisibility());
    }

    @Test
    public void myProgressClipsFromEachSideByProgressOverMax() {
        // clip mode: {x, y} of a point that shows progress at 25%, and of one that does not
        int[][][] modes = {{{5, 12}, {295, 12}}, {{150, 1}, {150, 20}}, {{295, 12}, {5, 12}}, {{150, 22}, {150, 1}}};
        // On the 300 x 24 bar, 25% is 75 columns or 6 rows: mode 0 fills from the left, 1 from the
        // top, 2 from the right and 3 from the bottom, as the painted and unpainted points show.
        for (int mode = 0; mode < 4; mode++) {
            Bitmap drawn = draw(progress(mode, 100), 25);
            assertEquals("mode " + mode, PROGRESS, drawn.getPixel(modes[mode][0][0], modes[mode][0][1]));
            assertEquals("mode " + mode, BACKGROUND, drawn.getPixel(modes[mode][1][0], modes[mode][1][1]));
        }
        // Progress is taken over max: 100 of 200 splits at x = 150, as does 50 on a view built in
        // code, whose defaults therefore act as max 100 with a left clip.
        Bitmap half = draw(progress(0, 200), 100);
        assertEquals(PROGRESS, half.getPixel(145, 12));
        assertEquals(BACKGROUND, half.getPixel(155, 12));
        Bitmap madeInCode = draw(new MyProgress(activity), 50);
        assertEquals(PROGRESS, madeInCode.getPixel(145, 12));
        assertEquals(BACKGROUND, madeInCode.getPixel(155, 12));
    }

    @Test
    public void myProgressCallsBackWhenTheAnimationEnds() {
        int[] finished = new int[1];
        // The end callback must run exactly once after the animation to 80, within 3100 ms.
        progress(0, 100).animateProgress(80, () -> finished[0]++);
        TestApp.idleFor(3100);
        assertEquals(1, finished[0]);
    }

    @Test
    public void heartProgressViewDrawsItsHeartImages() {
        HeartProgressView heart = new HeartProgressView(activity);
        heart.setProgress(0.5f);
        Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        heart.layout(0, 0, 200, 200);
        heart.draw(new Canvas(drawn));
        // The centre pixel lies in the heart and is painted; the corner stays transparent.
        assertEquals(0xFFE91E63, drawn.getPixel(100, 100));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(2, 2));
    }

    @Test
    public void calendarShowsTheMonthsDaysAndOneSelectedDay() {
        MyCalendarView calendar = new MyCalendarView(activity);
        RecyclerView days = (RecyclerView) calendar.getChildAt(0);
        // Pairs of month and expected day count: February always gives 29 days, and month 13 gives
        // 30.
        int[][] counts = {{1, 31}, {2, 29}, {4, 30}, {12, 31}, {13, 30}};
        for (int[] count : counts) {
            calendar.setDate(count[0], 0);
            assertEquals(count[1], days.getAdapter().getItemCount());
        }
        List<Integer> tapped = new ArrayList<>();
        calendar.setOnItemClickListener(day -> {
            tapped.add(day);
            return kotlin.Unit.INSTANCE;
        });
        calendar.setDate(3, 5);
        assertEquals(List.of(5), selectedDays(days));
        // Positions are zero-based, so tapping position 9 reports day 10 and moves the single
        // selection there.
        TestApp.laidOut(days).findViewHolderForAdapterPosition(9).itemView.performClick();
        assertEquals(List.of(10), tapped);
        assertEquals(List.of(10), selectedDays(days));
    }

    /**
     * A day counts as selected when its text is white; the list is laid out first so every
     * position has a holder.
     */
    private static List<Integer> selectedDays(RecyclerView days) {
        List<Integer> selected = new ArrayList<>();
        TestApp.laidOut(days);
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            TextView day = days.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.dayTv);
            if (day.getCurrentTextColor() == Color.WHITE) {
                selected.add(Integer.parseInt(day.getText().toString()));
            }
        }
        return selected;
    }

    /**
     * Builds a MyProgress as if inflated from XML, with the given clip mode and max and a progress
     * of 0.
     */
    private MyProgress progress(int clipMode, int max) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mp_clipMode, String.valueOf(clipMode))
                .addAttribute(R.attr.mp_max, String.valueOf(max))
                .addAttribute(R.attr.mp_progress, "0").build();
        return new MyProgress(activity, attrs);
    }

    private static Bitmap draw(MyProgress progress, int value) {
        progress.setProgress(value);
        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the view picks its own size,
        // expected to be 300 wide to match the 300 x 24 bitmap.
        progress.measure(0, 0);
        progress.layout(0, 0, progress.getMeasuredWidth(), progress.getMeasuredHeight());
        assertEquals(300, progress.getMeasuredWidth());
        Bitmap drawn = Bitmap.createBitmap(300, 24, Bitmap.Config.ARGB_8888);
        progress.draw(new Canvas(drawn));
        return drawn;
    }

    /**
     * The container gets a FrameLayout parent so it has layout params whose height the banner code
     * can set, as aCachedBannerIsRenderedOnce checks.
     */
    private RelativeLayout container() {
        FrameLayout parent = new FrameLayout(activity);
        RelativeLayout container = new RelativeLayout(activity);
        parent.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return container;
    }

    /**
     * Method-reference target for the Kotlin Boolean-to-Unit callback; records each answer.
     */
    private kotlin.Unit answer(Boolean loaded) {
        answers.add(loaded);
        return kotlin.Unit.INSTANCE;
    }
}
