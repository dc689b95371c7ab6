/*
 * Binds fragment_pdf_from_images, whose root is a ConstraintLayout, to a RecyclerView field and a
 * TextView field. inflate builds the tree and passes the root to bind. bind looks up the list and
 * then the text view, returning a binding only when both exist. If one is absent, bind throws with
 * the resource name of the first missing id.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class FragmentPdfFromImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView imgToPdfRecylerViewId;

  @NonNull
  public final TextView noPdfs;

  private FragmentPdfFromImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView imgToPdfRecylerViewId, @NonNull TextView noPdfs) {
    this.rootView = rootView;
    this.imgToPdfRecylerViewId = imgToPdfRecylerViewId;
    this.noPdfs = noPdfs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfFromImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since it receives addView directly. The
   * inflater is given false so it returns the layout's own root.
   */
  @NonNull
  public static FragmentPdfFromImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pdf_from_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfFromImagesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If img_to_pdf_recyler_view_id is missing, bind stops there and reports that id without
    // checking no_pdfs.
    missingId: {
      id = R.id.img_to_pdf_recyler_view_id;
      RecyclerView imgToPdfRecylerViewId = rootView.findViewById(id);
      if (imgToPdfRecylerViewId == null) {
        break missingId;
      }

      id = R.id.no_pdfs;
      TextView noPdfs = rootView.findViewById(id);
      if (noPdfs == null) {
        break missingId;
      }

      // The cast is to ConstraintLayout, so the bound tree's root must be one, or
      // ClassCastException is thrown.
      return new FragmentPdfFromImagesBinding((ConstraintLayout) rootView, imgToPdfRecylerViewId,
          noPdfs);
    }
    // getResourceName gives the id's package:id/entry name, and the exception message ends in that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
