// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served): an ad
// service is not rebuilt here. MobileAds only has to exist for the app's start-up call.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * The stand-in needs no set-up, so there is nothing to initialize.
     */
    public static void initialize(Context context) {
    }
}
