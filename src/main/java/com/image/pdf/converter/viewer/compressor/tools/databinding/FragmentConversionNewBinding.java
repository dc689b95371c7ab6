/*
 * Binds the views of the fragment_conversion_new layout to typed final fields, so callers read
 * them directly instead of calling findViewById. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each of the 21 required child views by id and passes them,
 * with the root cast to RelativeLayout, to the private constructor. If any lookup yields null,
 * bind throws at once with that id's resource name, so a binding never exists with a missing
 * field. Each instance holds only references that are set once at construction.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class FragmentConversionNewBinding implements ViewBinding {
  /**
   * The layout's root view, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type from View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null once constructed, because bind calls the constructor only
   * after all of its lookups have succeeded.
   */
  @NonNull
  public final RelativeLayout compressorLayoutId;

  @NonNull
  public final RelativeLayout converterLayoutId;

  @NonNull
  public final ImageView i1;

  @NonNull
  public final ImageView i2;

  @NonNull
  public final ImageView i3;

  @NonNull
  public final ImageView i4;

  @NonNull
  public final ImageView i5;

  @NonNull
  public final ImageView i6;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout mainLayout1;

  @NonNull
  public final LinearLayout mainLayout2;

  @NonNull
  public final RelativeLayout mergerLayoutId;

  @NonNull
  public final RelativeLayout pdfToIamgesLayoutId;

  @NonNull
  public final RelativeLayout scannerLayoutId;

  @NonNull
  public final RelativeLayout splitLayoutId;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView t5;

  @NonNull
  public final TextView t6;

  /**
   * Private, so bind is the only way to create a binding; the constructor stores each argument
   * unchanged and does no checking of its own.
   */
  private FragmentConversionNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout compressorLayoutId, @NonNull RelativeLayout converterLayoutId,
      @NonNull ImageView i1, @NonNull ImageView i2, @NonNull ImageView i3, @NonNull ImageView i4,
      @NonNull ImageView i5, @NonNull ImageView i6, @NonNull TextView itemTitle,
      @NonNull LinearLayout mainLayout1, @NonNull LinearLayout mainLayout2,
      @NonNull RelativeLayout mergerLayoutId, @NonNull RelativeLayout pdfToIamgesLayoutId,
      @NonNull RelativeLayout scannerLayoutId, @NonNull RelativeLayout splitLayoutId,
      @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView t4,
      @NonNull TextView t5, @NonNull TextView t6) {
    this.rootView = rootView;
    this.compressorLayoutId = compressorLayoutId;
    this.converterLayoutId = converterLayoutId;
    this.i1 = i1;
    this.i2 = i2;
    this.i3 = i3;
    this.i4 = i4;
    this.i5 = i5;
    this.i6 = i6;
    this.itemTitle = itemTitle;
    this.mainLayout1 = mainLayout1;
    this.mainLayout2 = mainLayout2;
    this.mergerLayoutId = mergerLayoutId;
    this.pdfToIamgesLayoutId = pdfToIamgesLayoutId;
    this.scannerLayoutId = scannerLayoutId;
    this.splitLayoutId = splitLayoutId;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.t5 = t5;
    this.t6 = t6;
  }

  /**
   * Returns the root stored at construction, so all the fields belong to this same view tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params for the root, so the
   * root's layout_ attributes are not applied; the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentConversionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so it returns the layout's own root rather than parent, while
   * parent still supplies layout params for that root. When attachToParent is true, the root is
   * then added by hand, so parent must be non-null in that case.
   */
  @NonNull
  public static FragmentConversionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_conversion_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of a tree whose root is a RelativeLayout, or the cast
   * before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentConversionNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step writes the id before its lookup, so a break leaves id naming exactly the view that
    // was absent. Lookups run in alphabetical order of id name. For example, if both
    // converter_layout_id and t3 are missing, converter_layout_id is reported because its check
    // runs first and the later ones never run.
    missingId: {
      id = R.id.compressor_layout_id;
      // findViewById searches rootView itself and all its descendants, so a matching id nested
      // anywhere in the tree satisfies the check.
      RelativeLayout compressorLayoutId = rootView.findViewById(id);
      if (compressorLayoutId == null) {
        break missingId;
      }

      id = R.id.converter_layout_id;
      RelativeLayout converterLayoutId = rootView.findViewById(id);
      if (converterLayoutId == null) {
        break missingId;
      }

      id = R.id.i1;
      ImageView i1 = rootView.findViewById(id);
      if (i1 == null) {
        break missingId;
      }

      id = R.id.i2;
      ImageView i2 = rootView.findViewById(id);
      if (i2 == null) {
        break missingId;
      }

      id = R.id.i3;
      ImageView i3 = rootView.findViewById(id);
      if (i3 == null) {
        break missingId;
      }

      id = R.id.i4;
      ImageView i4 = rootView.findViewById(id);
      if (i4 == null) {
        break missingId;
      }

      id = R.id.i5;
      ImageView i5 = rootView.findViewById(id);
      if (i5 == null) {
        break missingId;
      }

      id = R.id.i6;
      ImageView i6 = rootView.findViewById(id);
      if (i6 == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.main_layout1;
      LinearLayout mainLayout1 = rootView.findViewById(id);
      if (mainLayout1 == null) {
        break missingId;
      }

      id = R.id.main_layout2;
      LinearLayout mainLayout2 = rootView.findViewById(id);
      if (mainLayout2 == null) {
        break missingId;
      }

      id = R.id.merger_layout_id;
      RelativeLayout mergerLayoutId = rootView.findViewById(id);
      if (mergerLayoutId == null) {
        break missingId;
      }

      id = R.id.pdf_to_iamges_layout_id;
      RelativeLayout pdfToIamgesLayoutId = rootView.findViewById(id);
      if (pdfToIamgesLayoutId == null) {
        break missingId;
      }

      id = R.id.scanner_layout_id;
      RelativeLayout scannerLayoutId = rootView.findViewById(id);
      if (scannerLayoutId == null) {
        break missingId;
      }

      id = R.id.split_layout_id;
      RelativeLayout splitLayoutId = rootView.findViewById(id);
      if (splitLayoutId == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = rootView.findViewById(id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = rootView.findViewById(id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = rootView.findViewById(id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView t4 = rootView.findViewById(id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView t5 = rootView.findViewById(id);
      if (t5 == null) {
        break missingId;
      }

      id = R.id.t6;
      TextView t6 = rootView.findViewById(id);
      if (t6 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new FragmentConversionNewBinding((RelativeLayout) rootView, compressorLayoutId,
          converterLayoutId, i1, i2, i3, i4, i5, i6, itemTitle, mainLayout1, mainLayout2,
          mergerLayoutId, pdfToIamgesLayoutId, scannerLayoutId, splitLayoutId, t1, t2, t3, t4, t5,
          t6);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message ends in something like id/converter_layout_id rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces a layout that lacks one of these ids on the first bind, instead of
    // leaving a null in a field that is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
