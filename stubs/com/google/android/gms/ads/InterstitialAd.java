// Stand-in for the ads library: the ad service can't run here, so no ad is ever loaded. See README.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads library's full-screen ad (the ad service can't run here): no ad is ever
 * loaded, so isLoaded() is always false and show() has nothing to show.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
