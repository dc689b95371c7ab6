/*
 * Binds fragment_merged_tab to final fields: a RelativeLayout root with one text view, two icon
 * image views, a RecyclerView and tvNodataDound. Apart from the list, whose id is
 * merged_recycler_view_id, it looks up the same ids as FragmentConvertedTabBinding. inflate passes
 * the new root to bind. bind checks the five ids in alphabetical order of name and throws, naming
 * the first absent one.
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

public final class FragmentMergedTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allConvertedFilesTxtId;

  @NonNull
  public final ImageView iconGridViewId;

  @NonNull
  public final ImageView iconListViewId;

  /**
   * Only the reference is kept; the caller supplies the adapter and layout manager.
   */
  @NonNull
  public final RecyclerView mergedRecyclerViewId;

  @NonNull
  public final ImageView tvNodataDound;

  private FragmentMergedTabBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allConvertedFilesTxtId, @NonNull ImageView iconGridViewId,
      @NonNull ImageView iconListViewId, @NonNull RecyclerView mergedRecyclerViewId,
      @NonNull ImageView tvNodataDound) {
    this.rootView = rootView;
    this.allConvertedFilesTxtId = allConvertedFilesTxtId;
    this.iconGridViewId = iconGridViewId;
    this.iconListViewId = iconListViewId;
    this.mergedRecyclerViewId = mergedRecyclerViewId;
    this.tvNodataDound = tvNodataDound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMergedTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with
   * parent.addView after inflating with false. Inflating with false keeps the returned view as the
   * layout root.
   */
  @NonNull
  public static FragmentMergedTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_merged_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMergedTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Here the list id sorts after the icon ids, so its check runs fourth. For example, if
    // merged_recycler_view_id and tvNodataDound are both missing, the message names
    // merged_recycler_view_id.
    missingId: {
      id = R.id.all_converted_files_txt_id;
      TextView allConvertedFilesTxtId = rootView.findViewById(id);
      if (allConvertedFilesTxtId == null) {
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

      id = R.id.merged_recycler_view_id;
      RecyclerView mergedRecyclerViewId = rootView.findViewById(id);
      if (mergedRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.tvNodataDound;
      ImageView tvNodataDound = rootView.findViewById(id);
      if (tvNodataDound == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new FragmentMergedTabBinding((RelativeLayout) rootView, allConvertedFilesTxtId,
          iconGridViewId, iconListViewId, mergedRecyclerViewId, tvNodataDound);
    }
    // getResourceName maps the stored id to its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
