// Stand-in for the ads library: the ad service can't run here, so no ad is ever loaded. See README.
package com.google.android.gms.ads;

/** Stand-in for the ads library's request (the ad service can't run here); it carries nothing. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
