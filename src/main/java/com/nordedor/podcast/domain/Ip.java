/*
 * Holds the address parsed from the ip key of the IP service's JSON body.
 */
package com.nordedor.podcast.domain;

public class Ip {

    private String ip;

    public String getIp() {
        return ip;
    }
}
