/*
 * Wraps the exit_dialog layout: a RelativeLayout root holding two buttons and a LinearLayout, all
 * reached as final fields. The inflate overloads produce the tree and pass it to bind. bind checks
 * the three ids in turn and throws on the first absent one, so a returned binding never holds a
 * null view.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button exitCancelBtnId;

  @NonNull
  public final Button exitOkayBtnId;

  @NonNull
  public final LinearLayout mainLinearLayout;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ExitDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button exitCancelBtnId,
      @NonNull Button exitOkayBtnId, @NonNull LinearLayout mainLinearLayout) {
    this.rootView = rootView;
    this.exitCancelBtnId = exitCancelBtnId;
    this.exitOkayBtnId = exitOkayBtnId;
    this.mainLinearLayout = mainLinearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the dialog root; adding it to parent afterwards gives
    // the same final tree as attaching during inflation. parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.exit_cancel_btn_id;
      Button exitCancelBtnId = rootView.findViewById(id);
      if (exitCancelBtnId == null) {
        break missingId;
      }

      id = R.id.exit_okay_btn_id;
      Button exitOkayBtnId = rootView.findViewById(id);
      if (exitOkayBtnId == null) {
        break missingId;
      }

      id = R.id.main_linear_layout;
      LinearLayout mainLinearLayout = rootView.findViewById(id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      return new ExitDialogBinding((RelativeLayout) rootView, exitCancelBtnId, exitOkayBtnId,
          mainLinearLayout);
    }
    // id is the last value assigned before the break. For example, with both buttons present but
    // main_linear_layout absent, the exception names main_linear_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
