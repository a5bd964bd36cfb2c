/*
 * Hosts one fragment container, opened with LounchFragment, and holds the content and public IP
 * that other screens set and read through the accessors; showBottomAppBar reveals a bar the tests
 * find gone at start and visible once a main screen opens.
 */
package com.nordedor.podcast;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.fragment.LounchFragment;

public class MainActivity extends FragmentActivity {

    private AudioContent audioContent;
    private String ip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only on a fresh start: after recreation the fragment manager restores whatever fragment
        // was showing, and replacing it again would drop a screen already reached.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_layout, LounchFragment.newInstance(), "LounchFragment").commit();
        }
    }

    public void showBottomAppBar() {
        findViewById(R.id.bottom_app_bar).setVisibility(View.VISIBLE);
    }

    public AudioContent getAudioContent() {
        return audioContent;
    }

    public void setAudioContent(AudioContent audioContent) {
        this.audioContent = audioContent;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
