package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

public class PodcastFragment extends Fragment {

    public static PodcastFragment newInstance() {
        PodcastFragment fragment = new PodcastFragment();
        return fragment;
    }
}
