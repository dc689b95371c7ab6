/*
 * Provides direct fields for the three text views of the folder_item layout and for its
 * LinearLayout root. Calls flow from inflate to bind, where lookups run in declared order. The
 * first missing id ends the labelled block with a NullPointerException that names that id.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class FolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView folderCreationTxtId;

  @NonNull
  public final TextView folderNameTxtId;

  @NonNull
  public final TextView folderSizeTxtId;

  /**
   * Fields are final and assigned once, so a binding always points at the views found by a single
   * bind call.
   */
  private FolderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView folderCreationTxtId, @NonNull TextView folderNameTxtId,
      @NonNull TextView folderSizeTxtId) {
    this.rootView = rootView;
    this.folderCreationTxtId = folderCreationTxtId;
    this.folderNameTxtId = folderNameTxtId;
    this.folderSizeTxtId = folderSizeTxtId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params keeps the row root as the return value. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.folder_creation_txt_id;
      TextView folderCreationTxtId = rootView.findViewById(id);
      if (folderCreationTxtId == null) {
        break missingId;
      }

      id = R.id.folder_name_txt_id;
      TextView folderNameTxtId = rootView.findViewById(id);
      if (folderNameTxtId == null) {
        break missingId;
      }

      id = R.id.folder_size_txt_id;
      TextView folderSizeTxtId = rootView.findViewById(id);
      if (folderSizeTxtId == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; bind on any other root throws
      // ClassCastException after all lookups succeed.
      return new FolderItemBinding((LinearLayout) rootView, folderCreationTxtId, folderNameTxtId,
          folderSizeTxtId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
