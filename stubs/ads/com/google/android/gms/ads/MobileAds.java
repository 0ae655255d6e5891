/*
 * Stand-in for the mobile ads SDK's start-up: no ads service can be had here, so it does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
