/*
 * Binds the afterprocessdialog layout, a RelativeLayout root holding four ImageViews, one Button
 * and two TextViews. Either inflate method ends in bind, which finds the seven views in a fixed
 * order and builds an instance only when all of them are present. A missing view raises a
 * NullPointerException carrying its resource name. Field names do not always match their types:
 * btnCancel and tvFileIcon are ImageViews, so code using them gets ImageView methods, not Button
 * or TextView ones.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class AfterprocessdialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnShowFile;

  @NonNull
  public final ImageView iconDeletefile;

  @NonNull
  public final ImageView iconShareFile;

  @NonNull
  public final TextView titleId;

  @NonNull
  public final ImageView tvFileIcon;

  @NonNull
  public final TextView tvFilename;

  private AfterprocessdialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCancel,
      @NonNull Button btnShowFile, @NonNull ImageView iconDeletefile,
      @NonNull ImageView iconShareFile, @NonNull TextView titleId, @NonNull ImageView tvFileIcon,
      @NonNull TextView tvFilename) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnShowFile = btnShowFile;
    this.iconDeletefile = iconDeletefile;
    this.iconShareFile = iconShareFile;
    this.titleId = titleId;
    this.tvFileIcon = tvFileIcon;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is returned detached and without layout params
   * from any container.
   */
  @NonNull
  public static AfterprocessdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterprocessdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens through addView,
    // so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.afterprocessdialog, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterprocessdialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // The first absent id in this order is the one reported: with both btn_cancel and
      // tv_filename missing, the message names btn_cancel.
      id = R.id.btn_cancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_showFile;
      Button btnShowFile = rootView.findViewById(id);
      if (btnShowFile == null) {
        break missingId;
      }

      id = R.id.icon_deletefile;
      ImageView iconDeletefile = rootView.findViewById(id);
      if (iconDeletefile == null) {
        break missingId;
      }

      id = R.id.icon_shareFile;
      ImageView iconShareFile = rootView.findViewById(id);
      if (iconShareFile == null) {
        break missingId;
      }

      // The id title_id is also looked up by AddPassDialogBinding; each lookup is scoped to its
      // own rootView, so the two layouts do not pick up each other's views.
      id = R.id.title_id;
      TextView titleId = rootView.findViewById(id);
      if (titleId == null) {
        break missingId;
      }

      id = R.id.tvFileIcon;
      ImageView tvFileIcon = rootView.findViewById(id);
      if (tvFileIcon == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = rootView.findViewById(id);
      if (tvFilename == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a RelativeLayout fails
      // this cast.
      return new AfterprocessdialogBinding((RelativeLayout) rootView, btnCancel, btnShowFile,
          iconDeletefile, iconShareFile, titleId, tvFileIcon, tvFilename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
