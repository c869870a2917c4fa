/*
 * Stand-in for Google Play Services' ad request (no ad network here): built and handed to a
 * load, which always fails.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * What a load reports: no ad could be had.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /**
         * Test devices matter only to a real ad network.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
