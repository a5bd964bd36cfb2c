/*
 * One GET parsed into Ip; the relative path "." resolves to the base URL, which therefore needs a
 * trailing slash.
 */
package com.nordedor.podcast.service;

import com.nordedor.podcast.domain.Ip;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IpService {

    // IP_SERVICE_URL itself
    @GET(".")
    Call<Ip> getPublicIp();

}
