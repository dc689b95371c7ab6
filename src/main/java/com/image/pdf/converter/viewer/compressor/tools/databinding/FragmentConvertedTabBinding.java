/*
 * Binds the fragment_converted_tab layout to final fields: a RelativeLayout root holding one text
 * view, one RecyclerView and three image views. inflate builds the tree and passes the root to
 * bind. bind resolves the five ids in alphabetical order of name. It either constructs the binding
 * with all of them or throws, naming the first id that was absent.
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

public final class FragmentConvertedTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allConvertedFilesTxtId;

  /**
   * Only the reference is held here; the binding sets no adapter or layout manager, so the caller
   * must do both.
   */
  @NonNull
  public final RecyclerView convertedRecyclerViewId;

  @NonNull
  public final ImageView iconGridViewId;

  @NonNull
  public final ImageView iconListViewId;

  @NonNull
  public final ImageView tvNodataDound;

  private FragmentConvertedTabBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allConvertedFilesTxtId, @NonNull RecyclerView convertedRecyclerViewId,
      @NonNull ImageView iconGridViewId, @NonNull ImageView iconListViewId,
      @NonNull ImageView tvNodataDound) {
    this.rootView = rootView;
    this.allConvertedFilesTxtId = allConvertedFilesTxtId;
    this.convertedRecyclerViewId = convertedRecyclerViewId;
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
  public static FragmentConvertedTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false, and the root is added by hand, so parent only contributes layout
   * params. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentConvertedTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_converted_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvertedTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the id being checked, so after a break it names the missing view. For
    // example, if icon_list_view_id is absent, the first three lookups succeed and the exception
    // names icon_list_view_id; tvNodataDound is never looked up.
    missingId: {
      id = R.id.all_converted_files_txt_id;
      TextView allConvertedFilesTxtId = rootView.findViewById(id);
      if (allConvertedFilesTxtId == null) {
        break missingId;
      }

      id = R.id.converted_recycler_view_id;
      RecyclerView convertedRecyclerViewId = rootView.findViewById(id);
      if (convertedRecyclerViewId == null) {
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

      id = R.id.tvNodataDound;
      ImageView tvNodataDound = rootView.findViewById(id);
      if (tvNodataDound == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound tree's root is not a RelativeLayout.
      return new FragmentConvertedTabBinding((RelativeLayout) rootView, allConvertedFilesTxtId,
          convertedRecyclerViewId, iconGridViewId, iconListViewId, tvNodataDound);
    }
    // getResourceName converts the numeric id to its readable resource name, so the message shows
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
