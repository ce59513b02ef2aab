/*
 * Tests the launch path through TestApp.launch against a local HttpServer that records each
 * request URI and answers with a fixed body. The index helper builds that JSON body from show_ad,
 * proportion and screen entries. The tests then check which requests were made, the show-ad flag
 * in PrefsManager and whether the main screen's adView is visible. tearDown stops the server so
 * the fixed port is free for the next test.
 */
package com.dorronor.lovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorronor.lovetest.ui.MainActivity;
import com.dorronor.lovetest.ui.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private HttpServer server;
    /**
     * Filled on the server's handler thread and read only after launch has returned.
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The config server that config_url names, answering every request with the given body. */
    private void serve(String body) throws IOException {
        // A fixed loopback port, 8765; a backlog of 0 asks HttpServer for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, so the body is sent
            // whole.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    /**
     * For example, index(1, 100, "") gives {"show_ad":1,"proportion":100,"show":[3],"screen":[]},
     * with each screens string dropped into the array as given.
     */
    private static String index(int showAd, int proportion, String screens) {
        return "{\"show_ad\":" + showAd + ",\"proportion\":" + proportion + ",\"show\":[3],\"screen\":[" + screens + "]}";
    }

    @Test
    public void firstLaunchAsksConfigAndReachesMainScreen() throws Exception {
        serve(index(1, 100, ""));
        MainActivity main = TestApp.launch();

        // Exactly one request, carrying the app version and appid as query parameters.
        assertEquals(List.of("/index.php/Home/Index/getApi?version=1.0.1&appid=111"), requests);
        // Twelve sign entries are loaded, and with no stored index the card shows Capricorn, the
        // entry at 0.
        assertEquals(12, MyApplication.consDataList.size());
        assertEquals("Capricorn", ((TextView) main.findViewById(R.id.dailyConsName)).getText().toString());
        // proportion 100: a banner was fetched on the way, and the main screen shows it
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void laterLaunchSkipsConfigButStillShowsTheDailyCard() throws Exception {
        serve(index(1, 100, ""));
        PrefsManager.getInstance().incrementOpenNum(1);
        MainActivity main = TestApp.launch();

        // A raised open count skips the request, yet the card still shows the first section of
        // entry 0.
        assertTrue(requests.isEmpty());
        TextView text = main.findViewById(R.id.dailyConsText);
        assertEquals(MyApplication.consDataList.get(0).getHoroscope().split("---")[0], text.getText().toString());
    }

    @Test
    public void showAdZeroTurnsAdsOff() throws Exception {
        serve(index(0, 100, ""));
        MainActivity main = TestApp.launch();

        // show_ad 0 clears the flag, and the banner is gone as well.
        assertFalse(PrefsManager.getInstance().getShowAd());
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void screenEntryForTheCountryOverridesProportion() throws Exception {
        serve(index(1, 100, "\"GB-100\",\"US-0\""));
        MainActivity main = TestApp.launch();

        // US-0: no ad is asked for on the way in, so the main screen has no banner to show
        assertTrue(PrefsManager.getInstance().getShowAd());
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void malformedAnswerOrNoServerStillMovesOn() throws Exception {
        // The first launch gets a body that is not JSON.
        serve("<html>not json</html>");
        TestApp.launch();
        // The server is stopped and nulled so tearDown skips it, then the second launch runs with
        // nothing listening and must still reach the default Capricorn card.
        server.stop(0);
        server = null;

        TestApp.reset();
        MainActivity main = TestApp.launch();
        assertEquals("Capricorn", ((TextView) main.findViewById(R.id.dailyConsName)).getText().toString());
    }

    @Test
    public void backOnTheSplashIsSwallowed() {
        PrefsManager.getInstance().incrementOpenNum(1);
        // Only created, not resumed, with the open count raised as in a later launch.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();

        // Back returns true, showing the press was handled, and the splash stays open.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
    }
}
