/*
 * Has no fields; the tests serve radios as empty objects and vary only their count.
 */
package com.nordedor.podcast.domain;

public class Radio {
}
