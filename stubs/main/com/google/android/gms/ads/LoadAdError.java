// Stand-in for Google Mobile Ads (AdMob) LoadAdError: an ad service, not served by the registry.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /** The request went through but there was no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
