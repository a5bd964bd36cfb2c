package com.nordedor.podcast.service;

import com.nordedor.podcast.domain.AudioContent;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RadioService {

    /**
     * This path id matches Keys.SharedPreferenceKeys.RADIO_ID ("29"). Keep both values in step.
     */
    @GET("apps/29")
    Call<AudioContent> getAudioContent();

}
