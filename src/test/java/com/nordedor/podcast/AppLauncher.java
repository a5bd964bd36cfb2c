/*
 * Runs the real launch chain with no mock server or property set here, so requests go to whatever
 * base URLs the system properties or Keys defaults give, then prints what ended up on screen.
 */
package com.nordedor.podcast;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.nordedor.podcast.AppTest.launch;
import static com.nordedor.podcast.AppTest.shown;

/**
 * Not a test: the README's start command, which prints what the app shows after its launch chain.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = launch();
        View noData = activity.findViewById(R.id.no_data);
        // The id is quoted so an empty string still shows; the no-data check tolerates a missing
        // view.
        System.out.println("screen: " + shown(activity).getTag()
                + "\nbottom bar: " + activity.findViewById(R.id.bottom_app_bar).isShown()
                + "\nno-data view: " + (noData != null && noData.isShown())
                + "\nadvertising id: \"" + RadioApplication.getAdvertisingId() + "\"\nip: " + activity.getIp());
    }
}
