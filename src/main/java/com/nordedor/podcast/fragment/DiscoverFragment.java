/*
 * Bare fragment with a no-argument factory; the tests identify it by its tag.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

public class DiscoverFragment extends Fragment {

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }
}
