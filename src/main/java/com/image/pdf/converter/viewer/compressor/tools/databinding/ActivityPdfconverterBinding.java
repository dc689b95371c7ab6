/*
 * Gives typed, non-null handles to the views of the activity_pdfconverter layout so callers avoid
 * repeated findViewById calls. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up each of the 23 child views by id in a fixed order and passes them, with the root
 * cast to RelativeLayout, to the private constructor. A binding therefore exists only when every
 * looked-up view was found; otherwise bind throws a NullPointerException naming the first missing
 * id. All fields are final, so a binding keeps the same view references for its whole life.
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

/**
 * Implementing ViewBinding lets generic code reach the root view through getRoot without knowing
 * this layout's structure.
 */
public final class ActivityPdfconverterBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, and every public field below was found by
   * searching from it; it is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allConvertedFilesTxtId;

  @NonNull
  public final RecyclerView convertedRecyclerViewId;

  @NonNull
  public final TextView converterTextToId;

  @NonNull
  public final ImageView docConverterBtnId;

  @NonNull
  public final RelativeLayout docxConverterLayoutId;

  @NonNull
  public final RelativeLayout excelConverterLayoutId;

  @NonNull
  public final ImageView iconBackId;

  @NonNull
  public final ImageView iconDelFile;

  @NonNull
  public final ImageView iconGridViewId;

  @NonNull
  public final ImageView iconListViewId;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView mergedItemIconId;

  @NonNull
  public final ImageView pptConverterBtnId;

  @NonNull
  public final RelativeLayout pptxConverterLayoutId;

  @NonNull
  public final Button selectPdfBtnId;

  @NonNull
  public final CardView selectPdfLayoutId;

  @NonNull
  public final TextView selectPdfTextId;

  @NonNull
  public final CardView selectedFileLayout;

  @NonNull
  public final RelativeLayout toolbarLayoutId;

  @NonNull
  public final TextView tvTitleFileName;

  @NonNull
  public final ImageView xlsConverterBtnId;

  /**
   * Private, so bind (reached directly or through inflate) is the only way to build an instance,
   * and its null checks back every argument. The argument order in bind's call must match this
   * parameter list exactly: many parameters share a type (fourteen are ImageView), so a swap would
   * still compile and silently bind the wrong view.
   */
  private ActivityPdfconverterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allConvertedFilesTxtId, @NonNull RecyclerView convertedRecyclerViewId,
      @NonNull TextView converterTextToId, @NonNull ImageView docConverterBtnId,
      @NonNull RelativeLayout docxConverterLayoutId, @NonNull RelativeLayout excelConverterLayoutId,
      @NonNull ImageView iconBackId, @NonNull ImageView iconDelFile,
      @NonNull ImageView iconGridViewId, @NonNull ImageView iconListViewId, @NonNull ImageView img,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView mergedItemIconId,
      @NonNull ImageView pptConverterBtnId, @NonNull RelativeLayout pptxConverterLayoutId,
      @NonNull Button selectPdfBtnId, @NonNull CardView selectPdfLayoutId,
      @NonNull TextView selectPdfTextId, @NonNull CardView selectedFileLayout,
      @NonNull RelativeLayout toolbarLayoutId, @NonNull TextView tvTitleFileName,
      @NonNull ImageView xlsConverterBtnId) {
    this.rootView = rootView;
    this.allConvertedFilesTxtId = allConvertedFilesTxtId;
    this.convertedRecyclerViewId = convertedRecyclerViewId;
    this.converterTextToId = converterTextToId;
    this.docConverterBtnId = docConverterBtnId;
    this.docxConverterLayoutId = docxConverterLayoutId;
    this.excelConverterLayoutId = excelConverterLayoutId;
    this.iconBackId = iconBackId;
    this.iconDelFile = iconDelFile;
    this.iconGridViewId = iconGridViewId;
    this.iconListViewId = iconListViewId;
    this.img = img;
    this.img1 = img1;
    this.img2 = img2;
    this.mergedItemIconId = mergedItemIconId;
    this.pptConverterBtnId = pptConverterBtnId;
    this.pptxConverterLayoutId = pptxConverterLayoutId;
    this.selectPdfBtnId = selectPdfBtnId;
    this.selectPdfLayoutId = selectPdfLayoutId;
    this.selectPdfTextId = selectPdfTextId;
    this.selectedFileLayout = selectedFileLayout;
    this.toolbarLayoutId = toolbarLayoutId;
    this.tvTitleFileName = tvTitleFileName;
    this.xlsConverterBtnId = xlsConverterBtnId;
  }

  /**
   * Returns the narrower RelativeLayout type, which the cast in bind guarantees.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfconverterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the tree is built standalone, with no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityPdfconverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. With true, LayoutInflater would return the parent
    // rather than the layout's root, and bind would then search from the parent and cast it. The
    // parent, when given, is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.activity_pdfconverter, parent, false);
    // Attaching is done by hand here so that root keeps pointing at the layout's own root view.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind search only within root, so they give the same result whether or not
    // root was just added to a parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a RelativeLayout. Otherwise either a lookup
   * fails, or the cast at construction throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ActivityPdfconverterBinding bind(@NonNull View rootView) {
    // Every lookup jumps out of the labeled block as soon as a required view is missing.
    int id;
    // Falling out of this block by break is the only way to reach the throw below. A successful
    // pass returns from inside the block.
    missingId: {
      // id is set before each lookup so that a break leaves it holding exactly the id that failed.
      // The error message relies on this.
      id = R.id.all_converted_files_txt_id;
      TextView allConvertedFilesTxtId = rootView.findViewById(id);
      if (allConvertedFilesTxtId == null) {
        break missingId;
      }

      id = R.id.converted_recycler_view_id;
      RecyclerView convertedRecyclerViewId = rootView.findViewById(id);
      if (convertedRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.converter_text_to_id;
      TextView converterTextToId = rootView.findViewById(id);
      if (converterTextToId == null) {
        break missingId;
      }

      id = R.id.doc_converter_btn_id;
      ImageView docConverterBtnId = rootView.findViewById(id);
      if (docConverterBtnId == null) {
        break missingId;
      }

      id = R.id.docx_converter_layout_id;
      RelativeLayout docxConverterLayoutId = rootView.findViewById(id);
      if (docxConverterLayoutId == null) {
        break missingId;
      }

      id = R.id.excel_converter_layout_id;
      RelativeLayout excelConverterLayoutId = rootView.findViewById(id);
      if (excelConverterLayoutId == null) {
        break missingId;
      }

      id = R.id.icon_back_id;
      ImageView iconBackId = rootView.findViewById(id);
      if (iconBackId == null) {
        break missingId;
      }

      id = R.id.icon_delFile;
      ImageView iconDelFile = rootView.findViewById(id);
      if (iconDelFile == null) {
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

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.merged_item_icon_id;
      ImageView mergedItemIconId = rootView.findViewById(id);
      if (mergedItemIconId == null) {
        break missingId;
      }

      id = R.id.ppt_converter_btn_id;
      ImageView pptConverterBtnId = rootView.findViewById(id);
      if (pptConverterBtnId == null) {
        break missingId;
      }

      id = R.id.pptx_converter_layout_id;
      RelativeLayout pptxConverterLayoutId = rootView.findViewById(id);
      if (pptxConverterLayoutId == null) {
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

      id = R.id.toolbar_layout_id;
      RelativeLayout toolbarLayoutId = rootView.findViewById(id);
      if (toolbarLayoutId == null) {
        break missingId;
      }

      id = R.id.tvTitleFileName;
      TextView tvTitleFileName = rootView.findViewById(id);
      if (tvTitleFileName == null) {
        break missingId;
      }

      id = R.id.xls_converter_btn_id;
      ImageView xlsConverterBtnId = rootView.findViewById(id);
      if (xlsConverterBtnId == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null views. Lookups stop at the first
      // failure, so later missing views go unreported until the earlier one is fixed.
      return new ActivityPdfconverterBinding((RelativeLayout) rootView, allConvertedFilesTxtId,
          convertedRecyclerViewId, converterTextToId, docConverterBtnId, docxConverterLayoutId,
          excelConverterLayoutId, iconBackId, iconDelFile, iconGridViewId, iconListViewId, img,
          img1, img2, mergedItemIconId, pptConverterBtnId, pptxConverterLayoutId, selectPdfBtnId,
          selectPdfLayoutId, selectPdfTextId, selectedFileLayout, toolbarLayoutId, tvTitleFileName,
          xlsConverterBtnId);
    }
    // getResourceName yields the "package:type/entry" form. For example, if select_pdf_btn_id is
    // the first missing view, the message ends in ":id/select_pdf_btn_id".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull contract and stops callers
    // from using a partly bound layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
