/*
 * Holds typed references to the views of the conversion_progress_dialog layout so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up five child views by id in a fixed order and stops at the first one that
 * is absent. Each field is set once in the private constructor, and getRoot returns the same root
 * that bind received.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class ConversionProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar customProgress;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final TextView titleTxtId;

  @NonNull
  public final ImageView toConvertImageId;

  @NonNull
  public final ImageView toIconId;

  /**
   * Private so that every instance comes through bind, which has already checked that no argument
   * is null.
   */
  private ConversionProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar customProgress, @NonNull ImageView image1,
      @NonNull TextView titleTxtId, @NonNull ImageView toConvertImageId,
      @NonNull ImageView toIconId) {
    this.rootView = rootView;
    this.customProgress = customProgress;
    this.image1 = image1;
    this.titleTxtId = titleTxtId;
    this.toConvertImageId = toConvertImageId;
    this.toIconId = toIconId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversionProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes for a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversionProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params are built for it. Attaching is done
    // separately so that inflate returns the layout root itself rather than the parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.conversion_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversionProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.customProgress;
      ProgressBar customProgress = rootView.findViewById(id);
      if (customProgress == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.title_txt_id;
      TextView titleTxtId = rootView.findViewById(id);
      if (titleTxtId == null) {
        break missingId;
      }

      id = R.id.to_convert_image_id;
      ImageView toConvertImageId = rootView.findViewById(id);
      if (toConvertImageId == null) {
        break missingId;
      }

      id = R.id.to_icon_id;
      ImageView toIconId = rootView.findViewById(id);
      if (toIconId == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ConversionProgressDialogBinding((ConstraintLayout) rootView, customProgress,
          image1, titleTxtId, toConvertImageId, toIconId);
    }
    // Reached only after a break, so id holds the first missing id. For example, if customProgress
    // is found but image1 is not, the message names image1's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
