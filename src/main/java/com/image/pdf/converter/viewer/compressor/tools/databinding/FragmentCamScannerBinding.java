/*
 * Binds the fragment_cam_scanner layout, a ConstraintLayout root with a FrameLayout, three image
 * views and a Guideline, to final fields. inflate creates the tree and passes the root to bind.
 * bind looks up each of the five ids in order. On the first id that is not found, it turns that id
 * into a resource name for the exception, and the Guideline is required like the rest.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class FragmentCamScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cameraFrameId;

  @NonNull
  public final ImageView capturBtnId;

  @NonNull
  public final ImageView galleryBtnId;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView savedPdfBtnId;

  /**
   * The constructor trusts its arguments, since only bind calls it, with views it has already
   * checked.
   */
  private FragmentCamScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cameraFrameId, @NonNull ImageView capturBtnId,
      @NonNull ImageView galleryBtnId, @NonNull Guideline guideline,
      @NonNull ImageView savedPdfBtnId) {
    this.rootView = rootView;
    this.cameraFrameId = cameraFrameId;
    this.capturBtnId = capturBtnId;
    this.galleryBtnId = galleryBtnId;
    this.guideline = guideline;
    this.savedPdfBtnId = savedPdfBtnId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCamScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the fragment root itself rather than parent, while
    // layout params still come from parent. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_cam_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.camera_frame_id;
      FrameLayout cameraFrameId = rootView.findViewById(id);
      if (cameraFrameId == null) {
        break missingId;
      }

      id = R.id.captur_btn_id;
      ImageView capturBtnId = rootView.findViewById(id);
      if (capturBtnId == null) {
        break missingId;
      }

      id = R.id.gallery_btn_id;
      ImageView galleryBtnId = rootView.findViewById(id);
      if (galleryBtnId == null) {
        break missingId;
      }

      // A Guideline is a View subclass, so findViewById finds it the same way. A layout without it
      // fails here even when every button is present.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.saved_pdf_btn_id;
      ImageView savedPdfBtnId = rootView.findViewById(id);
      if (savedPdfBtnId == null) {
        break missingId;
      }

      return new FragmentCamScannerBinding((ConstraintLayout) rootView, cameraFrameId, capturBtnId,
          galleryBtnId, guideline, savedPdfBtnId);
    }
    // getResourceName gives the package:type/entry form. For example, a missing saved_pdf_btn_id
    // after four found views is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
