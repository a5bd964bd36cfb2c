/*
 * Retrofit call that POSTs a DeviceRequest as the JSON body to devices, reading no response body.
 */
package com.nordedor.podcast.service;

import com.nordedor.podcast.service.request.DeviceRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceService {

    @POST("devices")
    Call<Void> storeDevice(@Body DeviceRequest request);

}
