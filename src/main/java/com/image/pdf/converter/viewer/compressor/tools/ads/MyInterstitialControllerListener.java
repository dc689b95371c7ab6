/*
 * Callback contract that lets the ad manager tell its caller an interstitial has finished, was
 * skipped or failed, so the caller can continue.
 */
package com.image.pdf.converter.viewer.compressor.tools.ads;

public interface MyInterstitialControllerListener {
    void onAdClosed();
}
