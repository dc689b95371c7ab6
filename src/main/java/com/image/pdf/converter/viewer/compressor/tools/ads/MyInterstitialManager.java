/*
 * Shows full-screen interstitial ads through the Mobile Ads SDK from one shared instance and
 * reports back through MyInterstitialControllerListener.onAdClosed. initAdMob starts the SDK and,
 * once it is ready, loads an ad if none is held. Each load result adds to a counter stored through
 * MyPrefHelper. showInterstitial calls onAdClosed at once when no ad is loaded; otherwise it shows
 * a non-cancelable progress dialog for half a second and then shows the ad. The shared
 * fullScreenContentCallback drops the held ad when it is shown or fails to show, and reports to
 * the listener on dismissal or failure.
 */
package com.image.pdf.converter.viewer.compressor.tools.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.myutils.MyPrefHelper;

public class MyInterstitialManager {

    /**
     * Counts load results, successful or failed; seeded from MyPrefHelper.getAddCounter when the
     * SDK is ready and written back after every result.
     */
    private int interCount = 0;
    private MyPrefHelper myPrefHelper;
    /**
     * The loaded ad waiting to be shown; null means none is ready, which makes showInterstitial
     * report onAdClosed straight away.
     */
    private InterstitialAd mInterstitialAdAdMob;
    /**
     * Created on the first getInstance call; every later caller gets this same manager and shares
     * its held ad and listener.
     */
    private static MyInterstitialManager interstitialManager;
    /**
     * Listener from the latest showInterstitial call; the ad callbacks report here, so each new
     * call replaces the previous caller's listener.
     */
    private MyInterstitialControllerListener interstitialControllerListenerNew;
    private CountDownTimer countDownTimer;
    private ProgressDialog progressDialog;

    public enum AdStates {
        AdAvailable, AdCanRequest, Add_INWait
    }

    /**
     * Set to Add_INWait when a load starts, AdAvailable when an ad arrives, and back to
     * AdCanRequest on load failure or once the ad is shown or fails to show.
     */
    private AdStates adStates = AdStates.AdCanRequest;

    private MyInterstitialManager() {
    }

    public static MyInterstitialManager getInstance() {
        if (interstitialManager == null) {
            interstitialManager = new MyInterstitialManager();
        }
        return interstitialManager;
    }

    /**
     * Stops a pending delayed show so the ad does not appear after the activity pauses; the
     * caller's onAdClosed is not called from here.
     */
    public void onPauseAd() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * A null context does nothing. The readiness callback loads only when no ad is held, so a
     * repeat call keeps an ad that is already loaded.
     */
    public void initAdMob(Context context) {
        if (context != null) {
            myPrefHelper = MyPrefHelper.getPrefIns(context);
            MobileAds.initialize(context, initializationStatus -> {
                if (mInterstitialAdAdMob == null) {
                    interCount = myPrefHelper.getAddCounter();
                    loadInterstitial(context);
                }
            });
        }
    }

    /**
     * Makes sure the preference helper exists before a load, so the load callbacks can store
     * interCount.
     */
    private void checkPref(Context context) {
        if (myPrefHelper == null) {
            myPrefHelper = MyPrefHelper.getPrefIns(context);
        }
    }

    public void showInterstitial(AppCompatActivity appCompatActivity, MyInterstitialControllerListener interstitialControllerListener) {
        try {
            // The listener is stored before the busy check, so a call made while the dialog is up
            // returns early, but the pending show will report to this newer listener.
            this.interstitialControllerListenerNew = interstitialControllerListener;
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            if (mInterstitialAdAdMob != null) {
                // If building the dialog throws, checkDialog sets progressDialog to null and the
                // else branch shows the ad with no delay.
                checkDialog(appCompatActivity);
                if (progressDialog != null) {
                    // Keep the loading dialog up briefly before showing the ad
                    countDownTimer = new CountDownTimer(500, 500) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            // The held ad can be cleared during the half-second wait, so it is
                            // checked again; if it is gone, the caller is told the ad closed.
                            if (mInterstitialAdAdMob != null) {
                                mInterstitialAdAdMob.show(appCompatActivity);
                            } else {
                                interstitialControllerListenerNew.onAdClosed();
                            }
                            if (progressDialog.isShowing()) {
                                countDownTimer = null;
                                progressDialog.dismiss();
                            }
                        }
                    }.start();
                    progressDialog.show();
                } else {
                    if (mInterstitialAdAdMob != null) {
                        mInterstitialAdAdMob.show(appCompatActivity);
                    } else {
                        interstitialControllerListenerNew.onAdClosed();
                    }
                }

            } else {
                // No ad is loaded, so the caller continues at once and no dialog is shown.
                interstitialControllerListenerNew.onAdClosed();
            }
        } catch (Exception e) {
            // The listener is null only if the caller passed null; in that case the exception is
            // dropped without any callback.
            if (interstitialControllerListenerNew != null) {
                interstitialControllerListenerNew.onAdClosed();
            }
        }
    }

    /**
     * The dialog cannot be cancelled by back press or an outside touch, so the user waits out the
     * delay. A finishing activity gets no new dialog.
     */
    private void checkDialog(Activity context) {
        try {
            if (context != null && !context.isFinishing()) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Ad is Loading ....");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            progressDialog = null;
        }
    }

    /**
     * Marks a load in progress and requests an ad using the unit ID from string resources. An
     * exception while starting the request is swallowed and leaves adStates at Add_INWait.
     */
    private void loadInterstitial(Context context) {
        try {
            checkPref(context);
            adStates = AdStates.Add_INWait;
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, context.getString(R.string.admob_interstital_id1), adRequest,
              new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A failed load clears any held ad but still counts as an attempt, so
                    // interCount grows on every result.
                    adStates = AdStates.AdCanRequest;
                    mInterstitialAdAdMob = null;
                    interCount++;
                    if (myPrefHelper != null) {
                        myPrefHelper.setAddCounter(interCount);
                    }
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    adStates = AdStates.AdAvailable;
                    mInterstitialAdAdMob = interstitialAd;
                    // Attaching the shared callback lets show, dismissal and failure clear this ad
                    // and notify the current listener.
                    mInterstitialAdAdMob.setFullScreenContentCallback(fullScreenContentCallback);
                    interCount++;
                    if (myPrefHelper != null) {
                        myPrefHelper.setAddCounter(interCount);
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Shared by every loaded ad. Each handler drops the held ad, so the same ad object is not
     * shown a second time.
     */
    private final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            mInterstitialAdAdMob = null;
            if (interstitialControllerListenerNew != null) {
                interstitialControllerListenerNew.onAdClosed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            mInterstitialAdAdMob = null;
            adStates = AdStates.AdCanRequest;
            if (interstitialControllerListenerNew != null) {
                interstitialControllerListenerNew.onAdClosed();
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            adStates = AdStates.AdCanRequest;
            mInterstitialAdAdMob = null;

        }
    };

}
