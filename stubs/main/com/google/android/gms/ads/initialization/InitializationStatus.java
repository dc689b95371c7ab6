// Stand-in for Google Mobile Ads (AdMob) InitializationStatus: an ad service, not served by the registry.
// Only passed to the initialization listener; the caller reads nothing from it.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
