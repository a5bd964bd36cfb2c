/*
 * Makes Retrofit clients, one service interface per factory; the radio and device clients share
 * the SERVICE_DOMAIN setting and so always reach one host, and each create reads the base URL at
 * that moment.
 */
package com.nordedor.podcast.service;

import android.os.Handler;
import android.os.Looper;

import com.nordedor.podcast.service.util.Keys;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A system property named like the Keys constant replaces the base URL. Callbacks run on the main
 * thread, since they update views.
 */
public class ServiceFactory<T> {

    public static final ServiceFactory<RadioService> RADIO_SERVICE = new ServiceFactory<>(
            RadioService.class, "SERVICE_DOMAIN", Keys.SharedPreferenceKeys.SERVICE_DOMAIN);
    public static final ServiceFactory<DeviceService> DEVICE_SERVICE = new ServiceFactory<>(
            DeviceService.class, "SERVICE_DOMAIN", Keys.SharedPreferenceKeys.SERVICE_DOMAIN);

    private final Class<T> service;
    private final String setting;
    private final String baseUrl;

    public ServiceFactory(Class<T> service, String setting, String baseUrl) {
        this.service = service;
        this.setting = setting;
        this.baseUrl = baseUrl;
    }

    /**
     * An unset property falls back to the Keys value, and either must end in a slash for Retrofit;
     * callbacks are posted to the main looper, so in tests they run only when it is idled.
     */
    public T create() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(setting, baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(service);
    }
}
