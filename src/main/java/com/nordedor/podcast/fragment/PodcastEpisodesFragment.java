/*
 * Fragment given the activity, one podcast, a title and an image by its static factory; the tests
 * reach it when the radio flag is "0" and one podcast is served.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.Podcast;

public class PodcastEpisodesFragment extends Fragment {

    private MainActivity activity;
    private Podcast podcast;
    private String title;
    private String image;

    /**
     * Values go straight into fields rather than an arguments bundle, so they live only on this
     * instance.
     */
    public static PodcastEpisodesFragment newInstance(MainActivity activity, Podcast podcast,
                                                      String title, String image) {
        PodcastEpisodesFragment fragment = new PodcastEpisodesFragment();
        fragment.activity = activity;
        fragment.podcast = podcast;
        fragment.title = title;
        fragment.image = image;
        return fragment;
    }
}
