/*
 * Binds the add_pass_dialog layout, a RelativeLayout root holding two EditTexts, two Buttons, an
 * ImageView and a title TextView. Instances come only from bind, reached directly or through
 * either inflate method. bind looks up all six views in order and throws a NullPointerException
 * naming the first id it cannot find; otherwise every field is non-null and final.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class AddPassDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once by the constructor from bind's lookups and never reassigned.
   */
  @NonNull
  public final Button addPassCancelBtnId;

  @NonNull
  public final EditText addPassEditTextId;

  @NonNull
  public final Button addPassOkayBtnId;

  @NonNull
  public final EditText confirmPassEditTextId;

  @NonNull
  public final ImageView imageAdremove;

  @NonNull
  public final TextView titleId;

  private AddPassDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addPassCancelBtnId, @NonNull EditText addPassEditTextId,
      @NonNull Button addPassOkayBtnId, @NonNull EditText confirmPassEditTextId,
      @NonNull ImageView imageAdremove, @NonNull TextView titleId) {
    this.rootView = rootView;
    this.addPassCancelBtnId = addPassCancelBtnId;
    this.addPassEditTextId = addPassEditTextId;
    this.addPassOkayBtnId = addPassOkayBtnId;
    this.confirmPassEditTextId = confirmPassEditTextId;
    this.imageAdremove = imageAdremove;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPassDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPassDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching through addView
    // keeps the return value the dialog root rather than the parent, and a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.add_pass_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPassDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Checks run in declaration order; if both edit texts were missing, the message names
      // add_pass_edit_text_id, since it is looked up before confirm_pass_edit_text_id.
      id = R.id.add_pass_cancel_btn_id;
      Button addPassCancelBtnId = rootView.findViewById(id);
      if (addPassCancelBtnId == null) {
        break missingId;
      }

      id = R.id.add_pass_edit_text_id;
      EditText addPassEditTextId = rootView.findViewById(id);
      if (addPassEditTextId == null) {
        break missingId;
      }

      id = R.id.add_pass_okay_btn_id;
      Button addPassOkayBtnId = rootView.findViewById(id);
      if (addPassOkayBtnId == null) {
        break missingId;
      }

      id = R.id.confirm_pass_edit_text_id;
      EditText confirmPassEditTextId = rootView.findViewById(id);
      if (confirmPassEditTextId == null) {
        break missingId;
      }

      id = R.id.image_adremove;
      ImageView imageAdremove = rootView.findViewById(id);
      if (imageAdremove == null) {
        break missingId;
      }

      id = R.id.title_id;
      TextView titleId = rootView.findViewById(id);
      if (titleId == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must itself be a RelativeLayout or
      // this cast throws ClassCastException.
      return new AddPassDialogBinding((RelativeLayout) rootView, addPassCancelBtnId,
          addPassEditTextId, addPassOkayBtnId, confirmPassEditTextId, imageAdremove, titleId);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the layout
    // id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
