/*
 * Registration body; Gson writes these fields as advertisingId then radioId, the JSON the tests
 * check.
 */
package com.nordedor.podcast.service.request;

public class DeviceRequest {

    private String advertisingId;
    private String radioId;

    public DeviceRequest(String advertisingId, String radioId) {
        this.advertisingId = advertisingId;
        this.radioId = radioId;
    }
}
