/*
 * Stand-in for Google Play Services' ad listener (no ad network here): told when an ad request
 * ends.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
