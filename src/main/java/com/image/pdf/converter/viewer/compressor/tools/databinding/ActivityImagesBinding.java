/*
 * Binds the activity_images layout. It finds four required views by ID, the back icon, the
 * recycler view, the toolbar layout and its text, under a RelativeLayout root and holds them as
 * final fields. inflate builds the view and optionally adds it to a parent before binding. bind
 * throws a NullPointerException naming the first ID it cannot find.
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

public final class ActivityImagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconBackId;

  @NonNull
  public final RecyclerView imagesRecyclerViewId;

  @NonNull
  public final RelativeLayout toolbarLayoutId;

  @NonNull
  public final TextView toolbarTxtId;

  private ActivityImagesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconBackId,
      @NonNull RecyclerView imagesRecyclerViewId, @NonNull RelativeLayout toolbarLayoutId,
      @NonNull TextView toolbarTxtId) {
    this.rootView = rootView;
    this.iconBackId = iconBackId;
    this.imagesRecyclerViewId = imagesRecyclerViewId;
    this.toolbarLayoutId = toolbarLayoutId;
    this.toolbarTxtId = toolbarTxtId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; when attachToParent is true the root is added here, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagesBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.icon_back_id;
      ImageView iconBackId = rootView.findViewById(id);
      if (iconBackId == null) {
        break missingId;
      }

      id = R.id.images_recycler_view_id;
      RecyclerView imagesRecyclerViewId = rootView.findViewById(id);
      if (imagesRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_id;
      RelativeLayout toolbarLayoutId = rootView.findViewById(id);
      if (toolbarLayoutId == null) {
        break missingId;
      }

      id = R.id.toolbar_txt_id;
      TextView toolbarTxtId = rootView.findViewById(id);
      if (toolbarTxtId == null) {
        break missingId;
      }

      // Reached only if all four lookups succeeded; the root must be a RelativeLayout for this
      // cast to pass.
      return new ActivityImagesBinding((RelativeLayout) rootView, iconBackId, imagesRecyclerViewId,
          toolbarLayoutId, toolbarTxtId);
    }
    // Reports the missing view by resource name rather than by its number, which makes a layout
    // mismatch easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
