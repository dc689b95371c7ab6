/*
 * Binds the merge screen layout: a RelativeLayout root holding two RecyclerViews, two TextViews
 * and a Button. The inflate methods inflate the layout and pass its root to bind. bind resolves
 * the five child views in a fixed order and throws on the first one it cannot find. A successful
 * bind yields an instance whose final fields all point into that single view tree.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class ActivityMergeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allPdfTxtId;

  @NonNull
  public final Button mergeSelectedPdfBtnId;

  @NonNull
  public final RecyclerView pdfRecylerviewId;

  @NonNull
  public final RecyclerView recentMergeRecylcerviewId;

  @NonNull
  public final TextView recentMergedTextId;

  /**
   * Private; only bind calls it, and only after all five lookups have succeeded.
   */
  private ActivityMergeBinding(@NonNull RelativeLayout rootView, @NonNull TextView allPdfTxtId,
      @NonNull Button mergeSelectedPdfBtnId, @NonNull RecyclerView pdfRecylerviewId,
      @NonNull RecyclerView recentMergeRecylcerviewId, @NonNull TextView recentMergedTextId) {
    this.rootView = rootView;
    this.allPdfTxtId = allPdfTxtId;
    this.mergeSelectedPdfBtnId = mergeSelectedPdfBtnId;
    this.pdfRecylerviewId = pdfRecylerviewId;
    this.recentMergeRecylcerviewId = recentMergeRecylcerviewId;
    this.recentMergedTextId = recentMergedTextId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived from it; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_merge, parent, false);
    // A null parent together with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported when several are absent. If both RecyclerViews
    // are missing, pdf_recylerview_id is named because it is checked first.
    missingId: {
      id = R.id.all_pdf_txt_id;
      TextView allPdfTxtId = rootView.findViewById(id);
      if (allPdfTxtId == null) {
        break missingId;
      }

      id = R.id.merge_selected_pdf_btn_id;
      Button mergeSelectedPdfBtnId = rootView.findViewById(id);
      if (mergeSelectedPdfBtnId == null) {
        break missingId;
      }

      id = R.id.pdf_recylerview_id;
      RecyclerView pdfRecylerviewId = rootView.findViewById(id);
      if (pdfRecylerviewId == null) {
        break missingId;
      }

      id = R.id.recent_merge_recylcerview_id;
      RecyclerView recentMergeRecylcerviewId = rootView.findViewById(id);
      if (recentMergeRecylcerviewId == null) {
        break missingId;
      }

      id = R.id.recent_merged_text_id;
      TextView recentMergedTextId = rootView.findViewById(id);
      if (recentMergedTextId == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityMergeBinding((RelativeLayout) rootView, allPdfTxtId, mergeSelectedPdfBtnId,
          pdfRecylerviewId, recentMergeRecylcerviewId, recentMergedTextId);
    }
    // The full resource name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
