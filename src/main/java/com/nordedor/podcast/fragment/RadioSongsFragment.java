/*
 * Fragment given the activity, one radio and a title by its static factory, which writes them
 * straight into fields; the tests reach it when the radio flag is "1" and one radio is served.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.Radio;

public class RadioSongsFragment extends Fragment {

    private MainActivity activity;
    private Radio radio;
    private String title;

    public static RadioSongsFragment newInstance(MainActivity activity, Radio radio, String title) {
        RadioSongsFragment fragment = new RadioSongsFragment();
        fragment.activity = activity;
        fragment.radio = radio;
        fragment.title = title;
        return fragment;
    }
}
