/*
 * Bare fragment with a no-argument factory; the default main screen in the tests.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

public class RadiosFragment extends Fragment {

    public static RadiosFragment newInstance() {
        return new RadiosFragment();
    }
}
