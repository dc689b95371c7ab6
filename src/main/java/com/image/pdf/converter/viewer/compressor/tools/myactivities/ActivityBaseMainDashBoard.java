/*
 * Main dashboard with a bottom bar of three tabs sharing one fragment container: home, more and
 * all files. The int field fromFrag records the tab on screen; onClick and onBackPressed compare
 * it to the target tab, call changeFragment to restyle the bar and swap the fragment, and then
 * update fromFrag, so changeFragment relies on being told the real previous tab. The activity also
 * handles camera and storage permission results, re-prompting through an alert after a denial, and
 * shows a reusable exit dialog when back is pressed on the home tab.
 */
package com.image.pdf.converter.viewer.compressor.tools.myactivities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.ads.MyInterstitialManager;
import com.image.pdf.converter.viewer.compressor.tools.databinding.ActivityMainDashBoardNewBinding;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;
import com.image.pdf.converter.viewer.compressor.tools.myfragments.FragmentBase;
import com.image.pdf.converter.viewer.compressor.tools.myfragments.FragmentBaseFilesNew;
import com.image.pdf.converter.viewer.compressor.tools.myfragments.FragmentBaseHomeNew;
import com.image.pdf.converter.viewer.compressor.tools.myfragments.FragmentBaseSettingsNew;

import java.util.Objects;

public class ActivityBaseMainDashBoard extends ActivityBase implements View.OnClickListener {
    private AlertDialog exitAlertDialog;
    private View exitAlertView;
    private ActivityMainDashBoardNewBinding boardBinding;

    /**
     * Single-colour state lists built once in onCreate from the app's active and inactive colours
     * and reused for every tab label.
     */
    private ColorStateList unSelectedColorList, selectedColorList;
    int backPressCounter = 0;
    /**
     * Tab views copied from the binding by initViews; changeFragment reads them, so initViews must
     * run before any tab change.
     */
    private ImageView recentImg, filesImg;
    private ImageView homeImg;
    private TextView recentTxt, filesTxt, homeTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyInterstitialManager.getInstance().initAdMob(this);

        boardBinding = ActivityMainDashBoardNewBinding.inflate(getLayoutInflater());
        setContentView(boardBinding.getRoot());
        // Home is shown first, matching the starting value 1 of fromFrag.
        getSupportFragmentManager().beginTransaction()
                .replace(boardBinding.dashboardFragContainerId.getId(), new FragmentBaseHomeNew())
                .commit();

        selectedColorList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colormainnew));
        unSelectedColorList = ColorStateList.valueOf(
                ContextCompat.getColor(this, R.color.color_inactive_items)
        );



        initViews();
        boardBinding.iconback.setOnClickListener(view -> onBackPressed());
        // Inflated once with no parent and kept so exitAlertDialog can reuse the same view each
        // time it is called.
        exitAlertView = LayoutInflater.from(this)
                .inflate(R.layout.exit_dialog, null);

    }

    private void initViews() {
        recentImg = boardBinding.iconRecentId;
        filesImg = boardBinding.iconFilesId;

        recentTxt = boardBinding.recentTxtId;
        filesTxt = boardBinding.filesTxtId;
        homeTxt = boardBinding.homeTxtId;

        homeImg = boardBinding.iconHomeId;
        // All three tab icons share this activity as click listener; onClick tells them apart by
        // id.
        homeImg.setOnClickListener(this);
        recentImg.setOnClickListener(this);
        filesImg.setOnClickListener(this);


    }

    /**
     * Request codes passed to ActivityCompat.requestPermissions in alertDialog and checked in
     * onRequestPermissionsResult to tell camera results from storage results.
     */
    private final int CAMERA_REQUEST_CODE = 11, WRITE_PERMISSION_REQUEST_CODE = 12;

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read because each request here asks for a single
        // permission; an empty results array counts as denied.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (
                    (grantResults.length > 0)
                            && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            ) {
                startActivity(new Intent(ActivityBaseMainDashBoard.this, ActivityBase1PDFScanner.class));
            } else {
                // On denial, the alert's OK button requests the same permission again, so the user
                // can grant it or cancel out of the cycle.
                alertDialog("Alert", "Please grant Camera permission for creating PDF from Images", true);
            }
        } else if (requestCode == WRITE_PERMISSION_REQUEST_CODE) {
            if (
                    (grantResults.length > 0)
                            && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            ) {
                startActivity(new Intent(ActivityBaseMainDashBoard.this, AllPDFsActivityBase.class)
                        .putExtra("fromMergeCall", true));
            } else {
                alertDialog("Alert", "Please grant Storage permission, So we can access the PDFs.", false);
            }
        }
    }

    /**
     * accessCamera picks which permission OK asks for: true for CAMERA with code 11, false for
     * WRITE_EXTERNAL_STORAGE with code 12. The request is made only if the permission is still
     * missing, and the dialog is dismissed either way.
     */
    private void alertDialog(String title, String msg, boolean accessCamera) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                "OK",
                (dialog, which) -> {
                    if (accessCamera) {
                        if (
                                ContextCompat.checkSelfPermission(ActivityBaseMainDashBoard.this, Manifest.permission.CAMERA)
                                        != PackageManager.PERMISSION_GRANTED
                        ) {
                            ActivityCompat.requestPermissions(
                                    ActivityBaseMainDashBoard.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    CAMERA_REQUEST_CODE
                            );
                        }
                    } else {
                        if (
                                ContextCompat
                                        .checkSelfPermission(
                                                ActivityBaseMainDashBoard.this,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            ActivityCompat.requestPermissions(
                                    ActivityBaseMainDashBoard.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    WRITE_PERMISSION_REQUEST_CODE
                            );
                        }
                    }
                    dialog.dismiss();
                });
        alertDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                "Cancel",
                (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    // Tabs: 1 = home, 2 = more, 3 = all files
    void changeFragment(int fromFrag, int toFrag
    ) {
        // The parameter fromFrag shadows the field of the same name; only the parameter is read
        // here, and callers update the field afterwards. Each case highlights the target tab and
        // resets only the tab named by fromFrag, with any value other than the tested one falling
        // into the else branch. Example: changeFragment(3, 2) selects more and, since 3 is not 1,
        // deselects files.
        FragmentBase fragmentBase;
        switch (toFrag) {
            case 1:
                boardBinding.iconback.setVisibility(View.GONE);
                boardBinding.tvTitle.setText(getString(R.string.app_name));
                boardBinding.homeBtnLayoutId.setClickable(false);
                homeTxt.setTextColor(selectedColorList);
                homeTxt.setVisibility(View.VISIBLE);

                homeImg.setBackgroundResource(R.drawable.circle_bg);

                // Deselect the previously shown tab
                if (fromFrag == 2) {
                    recentTxt.setVisibility(View.GONE);
                    recentImg.setBackgroundResource(R.drawable.circle_bg_unselect);
                    recentTxt.setTextColor(unSelectedColorList);
                    recentImg.setClickable(true);
                } else {
                    filesTxt.setVisibility(View.GONE);
                    filesImg.setBackgroundResource(R.drawable.circle_bg_unselect);
                    filesTxt.setTextColor(unSelectedColorList);
                    filesImg.setClickable(true);
                }
                fragmentBase = new FragmentBaseHomeNew();
                break;

            case 2:
                boardBinding.iconback.setVisibility(View.VISIBLE);
                boardBinding.tvTitle.setText("More");
                recentImg.setBackgroundResource(R.drawable.circle_bg);
                recentTxt.setVisibility(View.VISIBLE);
                recentTxt.setTextColor(selectedColorList);

                recentImg.setClickable(false);

                // Deselect the previously shown tab
                if (fromFrag == 1) {
                    homeTxt.setVisibility(View.GONE);
                    homeImg.setBackgroundResource(R.drawable.circle_bg_unselect);
                    homeTxt.setTextColor(unSelectedColorList);

                } else {
                    filesTxt.setVisibility(View.GONE);
                    filesImg.setBackgroundResource(R.drawable.circle_bg_unselect);
                    filesTxt.setTextColor(unSelectedColorList);

                    filesImg.setClickable(true);
                }
                fragmentBase = new FragmentBaseSettingsNew();
                break;
            case 3:
                boardBinding.iconback.setVisibility(View.VISIBLE);
                boardBinding.tvTitle.setText("All Files");
                filesImg.setBackgroundResource(R.drawable.circle_bg);
                filesTxt.setTextColor(selectedColorList);
                filesTxt.setVisibility(View.VISIBLE);

                filesImg.setClickable(true);

                // Deselect the previously shown tab
                if (fromFrag == 1) {
                    homeTxt.setVisibility(View.GONE);
                    homeImg.setBackgroundResource(R.drawable.circle_bg_unselect);
                    homeTxt.setTextColor(unSelectedColorList);

                } else {
                    recentTxt.setVisibility(View.GONE);
                    recentImg.setBackgroundResource(R.drawable.circle_bg_unselect);
                    recentTxt.setTextColor(unSelectedColorList);
                    recentImg.setClickable(true);
                }
                fragmentBase = new FragmentBaseFilesNew();

                break;
            default: {
                // Only 1, 2 and 3 are valid targets; anything else throws before the fragment
                // container is touched.
                throw new IllegalStateException("Unexpected value: " + toFrag);
            }
        }

        // A fresh fragment is created on every switch and no back stack entry is added, so
        // returning to a tab rebuilds it and back handling is done in onBackPressed.
        getSupportFragmentManager().beginTransaction().replace(boardBinding.dashboardFragContainerId.getId(), fragmentBase).commit();

    }

    @Override
    public void onClick(View view) {

        // Each branch acts only when the tapped tab differs from fromFrag, so re-tapping the
        // active tab logs the analytics event but does nothing else. Example: on home (fromFrag
        // 1), tapping files calls changeFragment(1, 3) and sets fromFrag to 3.
        if (view.getId() == boardBinding.iconRecentId.getId()) {
            Constants.setAnalytics(ActivityBaseMainDashBoard.this, "recent_main_btn");
            if (fromFrag != 2) {
                changeFragment(fromFrag, 2);
                fromFrag = 2;
            }
        } else if (view.getId() == boardBinding.iconHomeId.getId()) {
            Constants.setAnalytics(ActivityBaseMainDashBoard.this, "home_main_btn");
            if (fromFrag != 1) {
                changeFragment(fromFrag, 1);
                fromFrag = 1;
            }
        } else if (view.getId() == boardBinding.iconFilesId.getId()) {
            Constants.setAnalytics(ActivityBaseMainDashBoard.this, "files_main_btn");
            if (fromFrag != 3) {
                changeFragment(fromFrag, 3);
                fromFrag = 3;
            }
        }

    }

    /**
     * Starts at 1 because onCreate shows the home fragment; it must be updated after every
     * changeFragment call to keep the bar and the container in step.
     */
    private int fromFrag = 1;

    void exitAlertDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityBaseMainDashBoard.this);
            // Re-inflates only if the view is absent; normally the one created in onCreate is
            // reused.
            if (exitAlertView == null) {
                exitAlertView = LayoutInflater.from(this)
                        .inflate(R.layout.exit_dialog, null);
            }
            // A view can have only one parent, and a dialog shown earlier may still hold it, so
            // its old parent is emptied before setView attaches it again.
            if (exitAlertView.getParent() != null) {
                ((ViewGroup) exitAlertView.getParent()).removeAllViews();
            }

            Button cancel = exitAlertView.findViewById(R.id.exit_cancel_btn_id);
            Button okay = exitAlertView.findViewById(R.id.exit_okay_btn_id);

            // Listeners are set again on each call so cancel dismisses the dialog created below,
            // which is stored in the field before any click can happen.
            cancel.setOnClickListener(view -> exitAlertDialog.dismiss());

            okay.setOnClickListener(view -> finish());

            exitAlertDialog = builder.create();
            exitAlertDialog.setView(exitAlertView);
            // With both flags false, neither back nor an outside tap closes the dialog, so only
            // the two buttons do.
            exitAlertDialog.setCancelable(false);
            try {
                // getWindow can return null; requireNonNull turns that into an exception that is
                // caught here, leaving the default background.
                Objects.requireNonNull(exitAlertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception ignored) {
            }
            exitAlertDialog.setCanceledOnTouchOutside(false);
            // show is skipped while the activity is finishing, since showing a dialog for a
            // finishing activity can fail.
            if (!isFinishing()) {
                exitAlertDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back on home asks before exiting; on any other tab it returns to home instead of
        // leaving. Example: on files (fromFrag 3), back calls changeFragment(3, 1) and fromFrag
        // becomes 1.
        if (getSupportFragmentManager().findFragmentById(boardBinding.dashboardFragContainerId.getId()) instanceof FragmentBaseHomeNew) {
            exitAlertDialog();
        } else {
            backPressCounter = 0;

            if (fromFrag != 1) {
                changeFragment(fromFrag, 1);
                fromFrag = 1;
            }

        }

    }

}
