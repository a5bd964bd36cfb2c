/*
 * Robolectric tests of MainActivity's launch chain against a MockWebServer. Each test queues
 * answers in the order the app asks: content, then IP, then device registration. launch idles the
 * main looper, where Retrofit callbacks land, until a main screen or the no-data view shows.
 * pointAppAtServer sets the properties ServiceFactory reads, so clients created afterwards reach
 * the mock server.
 */
package com.nordedor.podcast;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.fragment.LounchFragment;
import com.nordedor.podcast.util.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static final MockResponse IP = new MockResponse().setBody("{\"ip\":\"198.51.100.7\"}");
    /**
     * Empty 200 answer, used for the device registration.
     */
    private static final MockResponse OK = new MockResponse();
    /**
     * Radio flag on with two radios and two podcasts, which leads to RadiosFragment.
     */
    private static final MockResponse RADIOS = content("\"flag_radio\":\"1\"", 2, 2);
    /**
     * JUnit makes a new instance per test, so each test has its own server and queue.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointAppAtServer() {
        System.setProperty("SERVICE_DOMAIN", server.url("/").toString());
        // With this path the IP client's "." request arrives as /ipAddress/, which
        // chainRunsToMainScreen checks.
        System.setProperty("IP_SERVICE_URL", server.url("/ipAddress/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void startShowsLaunchScreen() {
        // Asserted right after setup, before the looper is idled for any answer, so the launch
        // screen still shows and the bar is gone.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof LounchFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_app_bar).getVisibility());
    }

    @Test
    public void chainRunsToMainScreen() throws Exception {
        serve(RADIOS, IP, OK);
        MainActivity activity = launch();
        assertEquals("RadiosFragment", shown(activity).getTag());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_app_bar).getVisibility());
        assertEquals("198.51.100.7", activity.getIp());
        // Requests arrive in chain order: content for id 29, then IP, then a registration carrying
        // the same id and an empty advertising id.
        assertEquals("/apps/29", server.takeRequest().getPath());
        assertEquals("/ipAddress/", server.takeRequest().getPath());
        assertEquals("{\"advertisingId\":\"\",\"radioId\":\"29\"}", server.takeRequest().getBody().readUtf8());
        assertEquals("", RadioApplication.getAdvertisingId());
        assertFalse(RadioApplication.isAdvertisingIdEnable());
    }

    @Test
    public void flagsAndCountsPickTheMainScreen() throws Exception {
        // Each launch builds a new activity and takes three queued answers: the discover flag wins
        // over the radio flag; radio "1" with one radio gives RadioSongsFragment; no radio flag
        // with two podcasts gives PodcastFragment; radio "0" with one podcast gives
        // PodcastEpisodesFragment.
        serve(content("\"flag_discover\":\"1\",\"flag_radio\":\"1\"", 2, 2), IP, OK);
        assertEquals("DiscoverFragment", shown(launch()).getTag());

        serve(content("\"flag_radio\":\"1\"", 1, 2), IP, OK);
        assertEquals("RadioSongsFragment", shown(launch()).getTag());

        serve(content("\"flag_discover\":null", 2, 2), IP, OK);
        assertEquals("PodcastFragment", shown(launch()).getTag());

        serve(content("\"flag_radio\":\"0\"", 2, 1), IP, OK);
        assertEquals("PodcastEpisodesFragment", shown(launch()).getTag());
    }

    @Test
    public void noContentShowsNoDataAndStops() throws Exception {
        // A 500 and then an empty 200 body both end on no data.
        serve(new MockResponse().setResponseCode(500));
        assertNoData(launch());
        serve(OK);
        assertNoData(launch());
        // Two requests for two launches: after failed content the chain asks for neither IP nor
        // registration.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void failedIpOrLeavingMidChainStillOpensMainScreen() throws Exception {
        // The IP connection drops at start, yet the main screen still opens.
        serve(RADIOS, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START), OK);
        assertEquals("RadiosFragment", shown(launch()).getTag());

        serve(RADIOS);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the fifth request leaves the second launch mid-chain when the activity is
        // recreated and taken to stopped.
        idleUntil(() -> server.getRequestCount() == 5);
        controller.recreate().pause().stop();
        // Answers for the pending request and whatever the app asks after recreation; the stopped
        // activity must still end on the radios screen.
        serve(IP, RADIOS, RADIOS, IP, OK);
        idleUntil(() -> !(shown(controller.get()) instanceof LounchFragment));
        assertEquals("RadiosFragment", shown(controller.get()).getTag());
    }

    @Test
    public void retryRunsTheWholeChainAgain() throws Exception {
        serve(new MockResponse().setResponseCode(503));
        MainActivity activity = launch();
        assertNoData(activity);

        serve(RADIOS, IP, OK);
        // Retry after no data runs content, IP and registration again with the new answers.
        activity.findViewById(R.id.retry).performClick();
        idleUntil(() -> !(shown(activity) instanceof LounchFragment));
        assertEquals("RadiosFragment", shown(activity).getTag());
    }

    @Test
    public void preferencesReadBackWhatIsSetAndDefaultWhenUnset() {
        Preferences preferences = new Preferences(RadioApplication.getAppContext());
        // Unset keys read as null, 1 and false; set values read back unchanged.
        assertNull(preferences.getString("key"));
        assertEquals(1, preferences.getInt("key"));
        assertFalse(preferences.getBool("key"));

        preferences.setString("string", "ip");
        preferences.setInt("int", 3);
        preferences.setBool("bool", true);
        assertEquals("ip", preferences.getString("string"));
        assertEquals(3, preferences.getInt("int"));
        assertTrue(preferences.getBool("bool"));
    }

    /** Starts MainActivity and runs the main looper until a main screen or the no-data view shows. */
    static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives up silently after ten seconds, leaving failure to the caller's assertions; unlike
        // AppLauncher it expects the no_data view to exist.
        idleUntil(() -> !(shown(activity) instanceof LounchFragment)
                || activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each pass runs the queued main-looper tasks, then sleeps 10 ms so network threads can
        // post more.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void assertNoData(MainActivity activity) {
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    /**
     * The default queue answers requests first in, first out whatever their path, so the order
     * must match the app's requests.
     */
    private void serve(MockResponse... answers) {
        for (MockResponse answer : answers) {
            server.enqueue(answer);
        }
    }

    /**
     * content("\"flag_radio\":\"1\"", 2, 2) gives
     * {"app":{"flag_radio":"1"},"resources":{"radios":[{},{}],"podcasts":[{},{}]}}.
     */
    private static MockResponse content(String flags, int radios, int podcasts) {
        return new MockResponse().setBody("{\"app\":{" + flags + "},\"resources\":{\"radios\":["
                + entries(radios) + "],\"podcasts\":[" + entries(podcasts) + "]}}");
    }

    private static String entries(int count) {
        // A count of 0 joins nothing, giving an empty array.
        return String.join(",", Collections.nCopies(count, "{}"));
    }
}
