/*
 * Stand-in for Google Play Services' ad set-up (no ad network here): there is nothing to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
