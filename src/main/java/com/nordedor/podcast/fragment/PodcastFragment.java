/*
 * Bare fragment with a no-argument factory; the tests identify it by its tag.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

public class PodcastFragment extends Fragment {

    public static PodcastFragment newInstance() {
        return new PodcastFragment();
    }
}
