package com.dorronor.lovetest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.lovetest.ad.InterstitialAdManager;
import com.dorronor.lovetest.ad.NativeBannerAdManager;
import com.dorronor.lovetest.ui.MainActivity;
import com.dorronor.lovetest.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.function.BooleanSupplier;

/**
 * Test plumbing: the app keeps its singletons in static fields, which outlive the application that
 * Robolectric makes anew for each test, so each test starts by pointing them at the new one.
 */
public final class TestApp {
    private TestApp() {
    }

    public static void reset() throws ReflectiveOperationException {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        set(PrefsManager.getInstance(), "prefs", app.getSharedPreferences("mysp", 0));
        ((Collection<?>) get(NativeBannerAdManager.getInstance(), "nativeBannerAds")).clear();
        ((Collection<?>) get(InterstitialAdManager.getInstance(), "interstitialAds")).clear();
        set(InterstitialAdManager.getInstance(), "failedLoadCount", 0);
        MyApplication.consDataList.clear();
        MyApplication.Companion.setNativeFailedLoadCount(0);
        MyApplication.Companion.setBannerRefresh(false);
    }

    /** Launches the app as the phone does, from the splash, and returns the main screen it opens. */
    public static MainActivity launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStartedActivity(10_000);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    public static Intent nextStartedActivity(long timeoutMillis) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMillis);
        return next[0];
    }

    /** Runs the main looper, and lets background threads (OkHttp, Timer) work, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets MyProgress animate to its end, then waits for the hint that a Timer shows a second later. */
    public static void waitForHint(Activity activity) {
        idleFor(3100);
        TextView hint = activity.findViewById(R.id.testHintTv);
        idleUntil(() -> hint.getVisibility() == View.VISIBLE, 5000);
    }

    /** Taps a field that opens InputDialogFragment, types the text and confirms; returns the dialog's title. */
    public static String type(FragmentActivity activity, int fieldId, String text) {
        activity.findViewById(fieldId).performClick();
        idleFor(0);
        Dialog dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded()) {
                dialog = ((DialogFragment) fragment).getDialog();
            }
        }
        String title = ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString();
        ((TextView) dialog.findViewById(R.id.nameEt)).setText(text);
        dialog.findViewById(R.id.yesBtn).performClick();
        idleFor(0);
        return title;
    }

    /** Taps the toolbar's navigation button. */
    public static void clickNavigation(Activity activity) {
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Lays a list out at full length, so that every row has a view to tap. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list;
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Object get(Object target, String name) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    public static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
