/*
 * Model of the content JSON: an app object with string flags, which the tests send as "1", "0" or
 * null, and a resources object with radio and podcast lists; field names keep the JSON keys,
 * underscores included.
 */
package com.nordedor.podcast.domain;

import java.util.List;

public class AudioContent {

    private App app;
    private Resources resources;

    public App getApp() {
        return app;
    }

    public Resources getResources() {
        return resources;
    }

    public static class App {

        private String flag_discover;
        private String flag_radio;

        public String getFlag_discover() {
            return flag_discover;
        }

        public String getFlag_radio() {
            return flag_radio;
        }
    }

    public static class Resources {

        private List<Radio> radios;
        private List<Podcast> podcasts;

        public List<Radio> getRadios() {
            return radios;
        }

        public List<Podcast> getPodcasts() {
            return podcasts;
        }
    }
}
