/*
 * Hosts a multi-step flow in one fragment container: onCreate clears cropped cache files and shows
 * a FragmentBaseCamScannerNew, and replaceFrag, the listener method declared by that fragment
 * class, swaps in the edit, camera or images-to-PDF step by name. Fragments are swapped with
 * replace and never put on the back stack, so onBackPressed decides navigation itself. Any step
 * other than the camera returns to the camera; from the camera, the activity either opens
 * ActivityBaseMergedScanned when Constants reports images are available, or falls back to the
 * default back behaviour.
 */
package com.image.pdf.converter.viewer.compressor.tools.myactivities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;
import com.image.pdf.converter.viewer.compressor.tools.myfragments.FragmentBase;
import com.image.pdf.converter.viewer.compressor.tools.myfragments.FragmentBaseCamScannerNew;
import com.image.pdf.converter.viewer.compressor.tools.myfragments.FragmentBaseEditImageNew;
import com.image.pdf.converter.viewer.compressor.tools.myfragments.FragmentBasePDFsFromImagesNew;

public class ActivityBase1PDFScanner extends ActivityBase implements FragmentBaseCamScannerNew.IReplaceFragListener {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner1);
        Constants.deleteAllCroppedCacheFiles(this);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.scanner_frag_container_id, new FragmentBaseCamScannerNew());
        fragmentTransaction.commit();
        findViewById(R.id.icon_back_press_id).setOnClickListener(view -> {
            onBackPressed();
        });

    }

    @Override
    public void replaceFrag(String name, boolean isFromGallery) {
        FragmentBase mFragmentBase;

        switch (name) {
            case "edit_frag":
                mFragmentBase = FragmentBaseEditImageNew.getInstance(isFromGallery);
                break;
            case "retake_image":
                mFragmentBase = new FragmentBaseCamScannerNew();
                break;
            case "img_to_pdf":
                mFragmentBase = new FragmentBasePDFsFromImagesNew();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + name);
        }

        // A committed transaction cannot be reused, so a new one is begun for each swap; the field
        // only keeps the latest.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.scanner_frag_container_id, mFragmentBase);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.scanner_frag_container_id);
        if (!(currentFragment instanceof FragmentBaseCamScannerNew)) {

            // Example: from the edit step, back replaces it with a new camera fragment instead of
            // leaving the activity.
            replaceFrag("retake_image", false);
        } else {
            if (Constants.areImagesAvailable(ActivityBase1PDFScanner.this)) {
                startActivity(new Intent(ActivityBase1PDFScanner.this, ActivityBaseMergedScanned.class));
            } else {
                super.onBackPressed();
            }
        }
    }

}
