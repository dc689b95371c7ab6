/*
 * Binds the PDF compressor screen layout: a RelativeLayout root with twenty child views of six
 * types, namely TextViews, ImageViews, RecyclerViews, CardViews, a Button and nested
 * RelativeLayouts. Both inflate methods inflate the layout and end in bind, which can also take a
 * root inflated elsewhere. bind finds each child by id in a fixed order and stops at the first one
 * missing, so it never creates an instance with a null field. Because so many fields share a type,
 * the argument order at the single constructor call in bind is what keeps each field tied to the
 * right view.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class ActivityPdfcompressorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ConvertFileName;

  @NonNull
  public final TextView allConvertedFilesTxtId;

  /**
   * Held as a RelativeLayout, not a Button, so callers reach it through ViewGroup and View methods
   * such as setOnClickListener.
   */
  @NonNull
  public final RelativeLayout compressPdfBtnId;

  @NonNull
  public final RecyclerView compressedRecyclerViewId;

  @NonNull
  public final ImageView docConverterBtnId;

  @NonNull
  public final ImageView iconBackId;

  @NonNull
  public final ImageView iconGridViewId;

  @NonNull
  public final ImageView iconListViewId;

  @NonNull
  public final ImageView iconSimpleFile;

  @NonNull
  public final ImageView icondelFile;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RecyclerView recentAddedRecyclerViewId;

  @NonNull
  public final Button selectPdfBtnId;

  /**
   * Both this field and selectedFileLayout are CardViews found by separate ids, so each can be
   * shown or hidden independently.
   */
  @NonNull
  public final CardView selectPdfLayoutId;

  @NonNull
  public final TextView selectPdfTextId;

  @NonNull
  public final CardView selectedFileLayout;

  @NonNull
  public final TextView titleFileCompress;

  @NonNull
  public final RelativeLayout toolbarLayoutId;

  @NonNull
  public final TextView toolbarTextId;

  @NonNull
  public final TextView tvTitleFileName;

  /**
   * Many arguments share a type, such as seven ImageViews and six TextViews. The call in bind must
   * keep this order, because a swap compiles and binds the wrong view.
   */
  private ActivityPdfcompressorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ConvertFileName, @NonNull TextView allConvertedFilesTxtId,
      @NonNull RelativeLayout compressPdfBtnId, @NonNull RecyclerView compressedRecyclerViewId,
      @NonNull ImageView docConverterBtnId, @NonNull ImageView iconBackId,
      @NonNull ImageView iconGridViewId, @NonNull ImageView iconListViewId,
      @NonNull ImageView iconSimpleFile, @NonNull ImageView icondelFile, @NonNull ImageView img,
      @NonNull RecyclerView recentAddedRecyclerViewId, @NonNull Button selectPdfBtnId,
      @NonNull CardView selectPdfLayoutId, @NonNull TextView selectPdfTextId,
      @NonNull CardView selectedFileLayout, @NonNull TextView titleFileCompress,
      @NonNull RelativeLayout toolbarLayoutId, @NonNull TextView toolbarTextId,
      @NonNull TextView tvTitleFileName) {
    // Each argument is stored as it was passed, so the fields and the view tree refer to the same
    // view objects.
    this.rootView = rootView;
    this.ConvertFileName = ConvertFileName;
    this.allConvertedFilesTxtId = allConvertedFilesTxtId;
    this.compressPdfBtnId = compressPdfBtnId;
    this.compressedRecyclerViewId = compressedRecyclerViewId;
    this.docConverterBtnId = docConverterBtnId;
    this.iconBackId = iconBackId;
    this.iconGridViewId = iconGridViewId;
    this.iconListViewId = iconListViewId;
    this.iconSimpleFile = iconSimpleFile;
    this.icondelFile = icondelFile;
    this.img = img;
    this.recentAddedRecyclerViewId = recentAddedRecyclerViewId;
    this.selectPdfBtnId = selectPdfBtnId;
    this.selectPdfLayoutId = selectPdfLayoutId;
    this.selectPdfTextId = selectPdfTextId;
    this.selectedFileLayout = selectedFileLayout;
    this.titleFileCompress = titleFileCompress;
    this.toolbarLayoutId = toolbarLayoutId;
    this.toolbarTextId = toolbarTextId;
    this.tvTitleFileName = tvTitleFileName;
  }

  /**
   * Returns the same root that bind received, cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfcompressorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfcompressorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use the parent's layout params
    // without adding the view, so attaching stays under the control of the flag below.
    View root = inflater.inflate(R.layout.activity_pdfcompressor, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfcompressorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Every lookup that finds nothing jumps past the return to the throw below, with id still set
    // to that lookup's id. For example, if only img is missing, the first ten lookups succeed, id
    // becomes R.id.img, and the message names img. The order here matches the constructor
    // parameters, which makes a misplaced argument easier to spot.
    missingId: {
      id = R.id.ConvertFileName;
      TextView ConvertFileName = rootView.findViewById(id);
      if (ConvertFileName == null) {
        break missingId;
      }

      id = R.id.all_converted_files_txt_id;
      TextView allConvertedFilesTxtId = rootView.findViewById(id);
      if (allConvertedFilesTxtId == null) {
        break missingId;
      }

      id = R.id.compress_pdf_btn_id;
      RelativeLayout compressPdfBtnId = rootView.findViewById(id);
      if (compressPdfBtnId == null) {
        break missingId;
      }

      id = R.id.compressed_recycler_view_id;
      RecyclerView compressedRecyclerViewId = rootView.findViewById(id);
      if (compressedRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.doc_converter_btn_id;
      ImageView docConverterBtnId = rootView.findViewById(id);
      if (docConverterBtnId == null) {
        break missingId;
      }

      id = R.id.icon_back_id;
      ImageView iconBackId = rootView.findViewById(id);
      if (iconBackId == null) {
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

      id = R.id.iconSimpleFile;
      ImageView iconSimpleFile = rootView.findViewById(id);
      if (iconSimpleFile == null) {
        break missingId;
      }

      id = R.id.icondelFile;
      ImageView icondelFile = rootView.findViewById(id);
      if (icondelFile == null) {
        break missingId;
      }

      // Lookups run in order and stop at the first miss, so a missing img is reported even when
      // later views such as the toolbar views are also absent.
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.recent_added_recycler_view_id;
      RecyclerView recentAddedRecyclerViewId = rootView.findViewById(id);
      if (recentAddedRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.select_pdf_btn_id;
      Button selectPdfBtnId = rootView.findViewById(id);
      if (selectPdfBtnId == null) {
        break missingId;
      }

      id = R.id.select_pdf_layout_id;
      CardView selectPdfLayoutId = rootView.findViewById(id);
      if (selectPdfLayoutId == null) {
        break missingId;
      }

      id = R.id.select_pdf_text_id;
      TextView selectPdfTextId = rootView.findViewById(id);
      if (selectPdfTextId == null) {
        break missingId;
      }

      id = R.id.selectedFileLayout;
      CardView selectedFileLayout = rootView.findViewById(id);
      if (selectedFileLayout == null) {
        break missingId;
      }

      id = R.id.titleFileCompress;
      TextView titleFileCompress = rootView.findViewById(id);
      if (titleFileCompress == null) {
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

      id = R.id.tvTitleFileName;
      TextView tvTitleFileName = rootView.findViewById(id);
      if (tvTitleFileName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; swapping two views of the
      // same type still compiles. The cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      return new ActivityPdfcompressorBinding((RelativeLayout) rootView, ConvertFileName,
          allConvertedFilesTxtId, compressPdfBtnId, compressedRecyclerViewId, docConverterBtnId,
          iconBackId, iconGridViewId, iconListViewId, iconSimpleFile, icondelFile, img,
          recentAddedRecyclerViewId, selectPdfBtnId, selectPdfLayoutId, selectPdfTextId,
          selectedFileLayout, titleFileCompress, toolbarLayoutId, toolbarTextId, tvTitleFileName);
    }
    // Converts the failing numeric id into its full resource name in package:type/entry form for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
