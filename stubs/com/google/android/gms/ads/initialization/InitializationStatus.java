// Stand-in for the ads library: the ad service can't run here, so no ad is ever loaded. See README.
package com.google.android.gms.ads.initialization;

/** Stand-in for the ads library's initialisation status (the ad service can't run here). */
public interface InitializationStatus {
}
