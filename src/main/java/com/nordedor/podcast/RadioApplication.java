/*
 * Holds process-wide static state: the application context captured in onCreate, and the
 * advertising id and its flag, which stay null and false until the static setters run; after a
 * launch under Robolectric the tests expect an empty id and false.
 */
package com.nordedor.podcast;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the app context, and the advertising id that the device registration sends.
 */
public class RadioApplication extends Application {

    private static Context appContext;
    private static String advertisingId;
    private static boolean advertisingIdEnable;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static void setAdvertisingId(String advertisingId) {
        RadioApplication.advertisingId = advertisingId;
    }

    public static boolean isAdvertisingIdEnable() {
        return advertisingIdEnable;
    }

    public static void setAdvertisingIdEnable(boolean advertisingIdEnable) {
        RadioApplication.advertisingIdEnable = advertisingIdEnable;
    }
}
