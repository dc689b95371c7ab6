/*
 * Gives typed access to the image view and text view of the cropped_image_item layout, with its
 * RelativeLayout root. inflate builds the tree and delegates to bind. bind looks up the image view
 * first and then the text view, and throws with the name of the first id not found.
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
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class CroppedImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView croppedImageItemId;

  @NonNull
  public final TextView croppedTxtItemId;

  private CroppedImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView croppedImageItemId, @NonNull TextView croppedTxtItemId) {
    this.rootView = rootView;
    this.croppedImageItemId = croppedImageItemId;
    this.croppedTxtItemId = croppedTxtItemId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CroppedImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CroppedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the inflated root as the return value while
    // still giving it layout params that fit parent. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.cropped_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CroppedImageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order matters for the error: if both views are absent, only cropped_image_item_id is
      // reported.
      id = R.id.cropped_image_item_id;
      ImageView croppedImageItemId = rootView.findViewById(id);
      if (croppedImageItemId == null) {
        break missingId;
      }

      id = R.id.cropped_txt_item_id;
      TextView croppedTxtItemId = rootView.findViewById(id);
      if (croppedTxtItemId == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a layout whose root is another type fails here with
      // ClassCastException rather than with the missing-view error.
      return new CroppedImageItemBinding((RelativeLayout) rootView, croppedImageItemId,
          croppedTxtItemId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
