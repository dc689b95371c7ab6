// Stand-in for Google Mobile Ads (AdMob) OnInitializationCompleteListener: an ad service, not served by the registry.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
