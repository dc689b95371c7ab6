/*
 * Home screen of six tool tiles, one click listener for all of them. Most tiles log an analytics
 * event through Constants.setAnalytics and ask the MyInterstitialManager singleton to show an
 * interstitial. The tool's activity is started only from the listener's onAdClosed callback, so
 * the ad always comes before the screen. The scanner tile needs the camera permission, and below
 * Android R the merge tile needs write-storage permission. Without that permission the click only
 * requests it and opens nothing. onPause and onDestroy both tell the ad manager to pause.
 */
package com.image.pdf.converter.viewer.compressor.tools.myfragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.image.pdf.converter.viewer.compressor.tools.ads.MyInterstitialControllerListener;
import com.image.pdf.converter.viewer.compressor.tools.ads.MyInterstitialManager;
import com.image.pdf.converter.viewer.compressor.tools.databinding.FragmentConversionNewBinding;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBase1PDFScanner;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFCompressor;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFConverter;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFToImagesAndSplit;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.AllPDFsActivityBase;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;

public class FragmentBaseConversionNew extends FragmentBase implements View.OnClickListener{

    /**
     * Assigned in onCreateView, so every listener and id comparison below depends on the view
     * having been created first.
     */
    private FragmentConversionNewBinding homeBinding;

    /**
     * Permission requests are made through the hosting activity, so their results reach the
     * activity's permission callback under these codes, not this fragment.
     */
    private final int CAMERA_REQUEST_CODE = 11;
    private final int WRITE_PERMISSION_REQUEST_CODE = 12;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        homeBinding = FragmentConversionNewBinding.inflate(inflater,container,false);
        return  homeBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, when the binding's views exist to receive listeners.
        setListeners();
    }

    private void setListeners() {
        homeBinding.scannerLayoutId.setOnClickListener(this);
        homeBinding.converterLayoutId.setOnClickListener(this);
        homeBinding.compressorLayoutId.setOnClickListener(this);
        homeBinding.pdfToIamgesLayoutId.setOnClickListener(this);
        homeBinding.splitLayoutId.setOnClickListener(this);
        homeBinding.mergerLayoutId.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tiles are matched by comparing against the binding's view ids, so one listener serves
        // all six.
        int id = v.getId();

        if (id == homeBinding.scannerLayoutId.getId()) {
            Constants.setAnalytics(appCompatActivity, "scanner_act_btn");
            // When the camera permission is missing, this click only triggers the request and
            // nothing is launched; the user has to tap the tile again once it is granted.
            if (ContextCompat.checkSelfPermission(appCompatActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            } else {
                // The scanner activity starts inside onAdClosed, so it opens only after the
                // interstitial has been dismissed.
                MyInterstitialManager.getInstance().showInterstitial(appCompatActivity, new MyInterstitialControllerListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(appCompatActivity, ActivityBase1PDFScanner.class));
                    }
                });
            }
        } else if (id == homeBinding.converterLayoutId.getId()) {
            MyInterstitialManager.getInstance().showInterstitial(appCompatActivity, new MyInterstitialControllerListener() {
                @Override
                public void onAdClosed() {
                    // Here the analytics event is logged only once the ad closes, whereas the
                    // scanner and compressor tiles log before the ad is shown.
                    Constants.setAnalytics(appCompatActivity, "converter_act_btn");
                    startActivity(new Intent(appCompatActivity, ActivityBasePDFConverter.class));
                }
            });
        } else if (id == homeBinding.compressorLayoutId.getId()) {
            Constants.setAnalytics(appCompatActivity, "compressor_act_btn");
            MyInterstitialManager.getInstance().showInterstitial(appCompatActivity, () -> startActivity(new Intent(appCompatActivity, ActivityBasePDFCompressor.class)));
        } else if (id == homeBinding.pdfToIamgesLayoutId.getId()) {
            MyInterstitialManager.getInstance().showInterstitial(appCompatActivity, new MyInterstitialControllerListener() {
                @Override
                public void onAdClosed() {
                    Constants.setAnalytics(appCompatActivity, "pdftoimgs_act_btn");
                    // The converter to images and the split tile share one activity, and the
                    // "hint" extra picks its mode: "pdftoimage" here, "splitpdf" for the split
                    // tile.
                    startActivity(new Intent(appCompatActivity, ActivityBasePDFToImagesAndSplit.class).putExtra("hint", "pdftoimage"));
                }
            });
        } else if (id == homeBinding.splitLayoutId.getId()) {
            // The event is logged after showInterstitial returns, not when the ad closes.
            MyInterstitialManager.getInstance().showInterstitial(appCompatActivity, () -> startActivity(new Intent(appCompatActivity, ActivityBasePDFToImagesAndSplit.class).putExtra("hint", "splitpdf")));
            Constants.setAnalytics(appCompatActivity, "splitpdf_act_btn");
        } else if (id == homeBinding.mergerLayoutId.getId()) {
            Constants.setAnalytics(appCompatActivity, "merge_act_btn");
            // On Android R and later no storage permission is checked and the compressor activity
            // opens with fromMerger set. Below R, write permission is required and
            // AllPDFsActivityBase opens with fromMergeCall set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                MyInterstitialManager.getInstance().showInterstitial(appCompatActivity, () -> startActivity(new Intent(appCompatActivity, ActivityBasePDFCompressor.class).putExtra("fromMerger", true)));
            } else if (ContextCompat.checkSelfPermission(appCompatActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_PERMISSION_REQUEST_CODE);
            } else {
                MyInterstitialManager.getInstance().showInterstitial(appCompatActivity, () -> startActivity(new Intent(appCompatActivity, AllPDFsActivityBase.class).putExtra("fromMergeCall", true)));
            }
        }
    }

    @Override
    public void onPause() {
        // The ad manager is paused before super.onPause, and it is paused again when the fragment
        // is destroyed.
        MyInterstitialManager.getInstance().onPauseAd();
        super.onPause();

    }

    @Override
    public void onDestroy() {
        MyInterstitialManager.getInstance().onPauseAd();
        super.onDestroy();

    }
}
