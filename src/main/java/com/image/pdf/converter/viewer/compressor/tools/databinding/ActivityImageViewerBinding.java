/*
 * Binds the activity_image_viewer layout. Its seven required child views, a recycler view, four
 * image views, the toolbar layout and its title text, are found by ID under a RelativeLayout root
 * and kept as final fields. inflate adds the root to the parent only when asked, then hands it to
 * bind. bind stops at the first ID it cannot find and throws a NullPointerException that names it.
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

public final class ActivityImageViewerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to RelativeLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView allImagesRecyclerViewId;

  @NonNull
  public final ImageView deleteIconId;

  @NonNull
  public final ImageView iconBackId;

  @NonNull
  public final ImageView imageViewId;

  @NonNull
  public final ImageView shareIconId;

  @NonNull
  public final RelativeLayout toolbarLayoutId;

  @NonNull
  public final TextView toolbarTextId;

  private ActivityImageViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView allImagesRecyclerViewId, @NonNull ImageView deleteIconId,
      @NonNull ImageView iconBackId, @NonNull ImageView imageViewId, @NonNull ImageView shareIconId,
      @NonNull RelativeLayout toolbarLayoutId, @NonNull TextView toolbarTextId) {
    this.rootView = rootView;
    this.allImagesRecyclerViewId = allImagesRecyclerViewId;
    this.deleteIconId = deleteIconId;
    this.iconBackId = iconBackId;
    this.imageViewId = imageViewId;
    this.shareIconId = shareIconId;
    this.toolbarLayoutId = toolbarLayoutId;
    this.toolbarTextId = toolbarTextId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, as used when the binding becomes an
    // activity's whole content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the layout root itself and not the parent;
    // attaching with a null parent would throw.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error below can name the view that was not found.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of the block without building a
    // binding.
    missingId: {
      id = R.id.all_images_recycler_view_id;
      RecyclerView allImagesRecyclerViewId = rootView.findViewById(id);
      if (allImagesRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.delete_icon_id;
      ImageView deleteIconId = rootView.findViewById(id);
      if (deleteIconId == null) {
        break missingId;
      }

      id = R.id.icon_back_id;
      ImageView iconBackId = rootView.findViewById(id);
      if (iconBackId == null) {
        break missingId;
      }

      id = R.id.image_view_id;
      ImageView imageViewId = rootView.findViewById(id);
      if (imageViewId == null) {
        break missingId;
      }

      id = R.id.share_icon_id;
      ImageView shareIconId = rootView.findViewById(id);
      if (shareIconId == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_id;
      RelativeLayout toolbarLayoutId = rootView.findViewById(id);
      if (toolbarLayoutId == null) {
        break missingId;
      }

      id = R.id.toolbar_text_id;
      TextView toolbarTextId = rootView.findViewById(id);
      if (toolbarTextId == null) {
        break missingId;
      }

      // Only reached with all seven views present; a root of any other type fails the
      // RelativeLayout cast.
      return new ActivityImageViewerBinding((RelativeLayout) rootView, allImagesRecyclerViewId,
          deleteIconId, iconBackId, imageViewId, shareIconId, toolbarLayoutId, toolbarTextId);
    }
    // Converts the failing numeric ID into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
