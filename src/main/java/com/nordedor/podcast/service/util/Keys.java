package com.nordedor.podcast.service.util;

public class Keys {

    public static class SharedPreferenceKeys {
        public static final String SERVICE_DOMAIN = "https://api.example/";
        public static final String IP_SERVICE_URL = "https://api.example/ipAddress/";
        /**
         * Sent with device registration, and the id in RadioService's apps/ path.
         */
        public static final String RADIO_ID = "29";
        public static final String SNKAZURACAST_DOMAIN = "https://stream.example/api/nowplaying/";
    }
}
