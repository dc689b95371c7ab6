/*
 * Gives typed access to the fragment_compressed_tab layout: a RelativeLayout root with a text
 * view, a RecyclerView and three image views. Either inflate overload builds the tree and hands
 * the root to bind, which checks the five ids in a fixed order. bind returns a binding only when
 * all five are found, and otherwise throws NullPointerException naming the first absent id. Fields
 * never change after construction.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class FragmentCompressedTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allConvertedFilesTxtId;

  @NonNull
  public final RecyclerView compressedRecyclerViewId;

  @NonNull
  public final ImageView iconGridViewId;

  @NonNull
  public final ImageView iconListViewId;

  @NonNull
  public final ImageView tvNodataDound;

  /**
   * Parameter order follows bind's lookup order; the constructor does no checks of its own.
   */
  private FragmentCompressedTabBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allConvertedFilesTxtId,
      @NonNull RecyclerView compressedRecyclerViewId, @NonNull ImageView iconGridViewId,
      @NonNull ImageView iconListViewId, @NonNull ImageView tvNodataDound) {
    this.rootView = rootView;
    this.allConvertedFilesTxtId = allConvertedFilesTxtId;
    this.compressedRecyclerViewId = compressedRecyclerViewId;
    this.iconGridViewId = iconGridViewId;
    this.iconListViewId = iconListViewId;
    this.tvNodataDound = tvNodataDound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompressedTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompressedTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent just for layout params so that the inflated root, not parent, reaches bind.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_compressed_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompressedTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.all_converted_files_txt_id;
      TextView allConvertedFilesTxtId = rootView.findViewById(id);
      if (allConvertedFilesTxtId == null) {
        break missingId;
      }

      id = R.id.compressed_recycler_view_id;
      // The RecyclerView is bound like any other view; no adapter or layout manager is set here.
      RecyclerView compressedRecyclerViewId = rootView.findViewById(id);
      if (compressedRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.icon_grid_view_id;
      ImageView iconGridViewId = rootView.findViewById(id);
      if (iconGridViewId == null) {
        break missingId;
      }

      id = R.id.icon_list_view_id;
      ImageView iconListViewId = rootView.findViewById(id);
      if (iconListViewId == null) {
        break missingId;
      }

      // tvNodataDound is the last lookup, so its absence is reported only once the four earlier
      // ids are all found.
      id = R.id.tvNodataDound;
      ImageView tvNodataDound = rootView.findViewById(id);
      if (tvNodataDound == null) {
        break missingId;
      }

      return new FragmentCompressedTabBinding((RelativeLayout) rootView, allConvertedFilesTxtId,
          compressedRecyclerViewId, iconGridViewId, iconListViewId, tvNodataDound);
    }
    // Only the break paths reach here. id then holds the id that failed, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
