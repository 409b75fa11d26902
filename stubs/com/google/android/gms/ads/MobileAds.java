// Stand-in for the ads library: the ad service can't run here, so no ad is ever loaded. See README.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ads library's entry point (the ad service can't run here): initialising does
 * nothing, so the listener is never called.
 */
public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
