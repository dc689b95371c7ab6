/*
 * Ties the inflated activity_pdfto_images layout to typed references for its views. Callers either
 * use one of the two inflate methods, which both end in bind, or call bind directly on a view tree
 * they already hold. bind looks up each required view by id in a fixed order. Only when every view
 * is present does it pass them to the private constructor, so every public field of a built
 * instance is non-null and fixed for its life. A missing view stops the lookup and is reported by
 * resource name in a NullPointerException, and the root itself must be a RelativeLayout.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.skydoves.colorpickerview.ColorPickerView;

public final class ActivityPdftoImagesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the interface's return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view bind found under the matching id; the fields are final and
   * are set only by the constructor, so they never change after binding.
   */
  @NonNull
  public final TextView ConvertFileName;

  @NonNull
  public final Button addWaterMarkBtnId;

  @NonNull
  public final TextView allGeneratedImagesTxtId;

  @NonNull
  public final EditText angleEtId;

  @NonNull
  public final LinearLayout angleLayoutId;

  @NonNull
  public final TextView chooseClrTxtId;

  /**
   * Typed as the skydoves library's ColorPickerView, so bind's lookup for this id must find a view
   * of that class or the assignment fails with ClassCastException.
   */
  @NonNull
  public final ColorPickerView colorPikcerViewId;

  @NonNull
  public final RelativeLayout compressPdfBtnId;

  @NonNull
  public final ImageView docConverterBtnId;

  @NonNull
  public final EditText enterRangeEtId;

  @NonNull
  public final AppCompatSpinner fontSizeSpinnerId;

  @NonNull
  public final AppCompatSpinner fontStyleSpinnerId;

  @NonNull
  public final TextView fontStyleTxt22Id;

  @NonNull
  public final TextView fontStyleTxtId;

  @NonNull
  public final TextView foundImagesTxtId;

  @NonNull
  public final RecyclerView generatedImagesRecyclerViewId;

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
  public final TextView id1;

  @NonNull
  public final LinearLayout id1111;

  @NonNull
  public final TextView id2;

  @NonNull
  public final TextView id3;

  @NonNull
  public final TextView id4;

  @NonNull
  public final TextView id5;

  @NonNull
  public final TextView id6;

  @NonNull
  public final LinearLayout imagesInfoLayoutId;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final TextView savedPathTxtId;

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
  public final TextView toolbarTxtId;

  @NonNull
  public final TextView tt;

  @NonNull
  public final TextView tvTitleFileName;

  @NonNull
  public final EditText watermarkEtId;

  @NonNull
  public final RelativeLayout watermarkLayoutId;

  /**
   * Private, so bind is the only way to create an instance; it receives only views already checked
   * for null and stores each one unchanged.
   */
  private ActivityPdftoImagesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ConvertFileName, @NonNull Button addWaterMarkBtnId,
      @NonNull TextView allGeneratedImagesTxtId, @NonNull EditText angleEtId,
      @NonNull LinearLayout angleLayoutId, @NonNull TextView chooseClrTxtId,
      @NonNull ColorPickerView colorPikcerViewId, @NonNull RelativeLayout compressPdfBtnId,
      @NonNull ImageView docConverterBtnId, @NonNull EditText enterRangeEtId,
      @NonNull AppCompatSpinner fontSizeSpinnerId, @NonNull AppCompatSpinner fontStyleSpinnerId,
      @NonNull TextView fontStyleTxt22Id, @NonNull TextView fontStyleTxtId,
      @NonNull TextView foundImagesTxtId, @NonNull RecyclerView generatedImagesRecyclerViewId,
      @NonNull ImageView iconBackId, @NonNull ImageView iconGridViewId,
      @NonNull ImageView iconListViewId, @NonNull ImageView iconSimpleFile,
      @NonNull ImageView icondelFile, @NonNull TextView id1, @NonNull LinearLayout id1111,
      @NonNull TextView id2, @NonNull TextView id3, @NonNull TextView id4, @NonNull TextView id5,
      @NonNull TextView id6, @NonNull LinearLayout imagesInfoLayoutId, @NonNull ImageView img,
      @NonNull RelativeLayout llMain, @NonNull TextView savedPathTxtId,
      @NonNull Button selectPdfBtnId, @NonNull CardView selectPdfLayoutId,
      @NonNull TextView selectPdfTextId, @NonNull CardView selectedFileLayout,
      @NonNull RelativeLayout toolbarLayoutId, @NonNull TextView toolbarTxtId, @NonNull TextView tt,
      @NonNull TextView tvTitleFileName, @NonNull EditText watermarkEtId,
      @NonNull RelativeLayout watermarkLayoutId) {
    this.rootView = rootView;
    this.ConvertFileName = ConvertFileName;
    this.addWaterMarkBtnId = addWaterMarkBtnId;
    this.allGeneratedImagesTxtId = allGeneratedImagesTxtId;
    this.angleEtId = angleEtId;
    this.angleLayoutId = angleLayoutId;
    this.chooseClrTxtId = chooseClrTxtId;
    this.colorPikcerViewId = colorPikcerViewId;
    this.compressPdfBtnId = compressPdfBtnId;
    this.docConverterBtnId = docConverterBtnId;
    this.enterRangeEtId = enterRangeEtId;
    this.fontSizeSpinnerId = fontSizeSpinnerId;
    this.fontStyleSpinnerId = fontStyleSpinnerId;
    this.fontStyleTxt22Id = fontStyleTxt22Id;
    this.fontStyleTxtId = fontStyleTxtId;
    this.foundImagesTxtId = foundImagesTxtId;
    this.generatedImagesRecyclerViewId = generatedImagesRecyclerViewId;
    this.iconBackId = iconBackId;
    this.iconGridViewId = iconGridViewId;
    this.iconListViewId = iconListViewId;
    this.iconSimpleFile = iconSimpleFile;
    this.icondelFile = icondelFile;
    this.id1 = id1;
    this.id1111 = id1111;
    this.id2 = id2;
    this.id3 = id3;
    this.id4 = id4;
    this.id5 = id5;
    this.id6 = id6;
    this.imagesInfoLayoutId = imagesInfoLayoutId;
    this.img = img;
    this.llMain = llMain;
    this.savedPathTxtId = savedPathTxtId;
    this.selectPdfBtnId = selectPdfBtnId;
    this.selectPdfLayoutId = selectPdfLayoutId;
    this.selectPdfTextId = selectPdfTextId;
    this.selectedFileLayout = selectedFileLayout;
    this.toolbarLayoutId = toolbarLayoutId;
    this.toolbarTxtId = toolbarTxtId;
    this.tt = tt;
    this.tvTitleFileName = tvTitleFileName;
    this.watermarkEtId = watermarkEtId;
    this.watermarkLayoutId = watermarkLayoutId;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind; the override narrows ViewBinding's
   * View return type so callers need no cast to use RelativeLayout methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument form with a null parent and attachToParent false, so the
   * returned root is detached and its layout params are not generated by any container.
   */
  @NonNull
  public static ActivityPdftoImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it without
   * a check.
   */
  @NonNull
  public static ActivityPdftoImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent, when given, only supplies layout
    // params; attaching through addView afterwards keeps the return value the inflated layout
    // itself, whereas inflating with true would return the parent.
    View root = inflater.inflate(R.layout.activity_pdfto_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a layout that lacks a required view is reported only after
    // its root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout and that contains every id below;
   * findViewById checks the root and its descendants and returns the first match when several
   * views share an id.
   */
  @NonNull
  public static ActivityPdftoImagesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and only the first absent id is reported: if both angle_et_id
      // and watermark_et_id were missing, the error would name angle_et_id because it is checked
      // earlier.
      id = R.id.ConvertFileName;
      // findViewById's generic result is assigned to the declared type, so a view with this id but
      // of another class throws ClassCastException instead of being reported as missing.
      TextView ConvertFileName = rootView.findViewById(id);
      if (ConvertFileName == null) {
        break missingId;
      }

      id = R.id.add_water_mark_btn_id;
      Button addWaterMarkBtnId = rootView.findViewById(id);
      if (addWaterMarkBtnId == null) {
        break missingId;
      }

      id = R.id.all_generated_images_txt_id;
      TextView allGeneratedImagesTxtId = rootView.findViewById(id);
      if (allGeneratedImagesTxtId == null) {
        break missingId;
      }

      id = R.id.angle_et_id;
      EditText angleEtId = rootView.findViewById(id);
      if (angleEtId == null) {
        break missingId;
      }

      id = R.id.angle_layout_id;
      LinearLayout angleLayoutId = rootView.findViewById(id);
      if (angleLayoutId == null) {
        break missingId;
      }

      id = R.id.choose_clr_txt_id;
      TextView chooseClrTxtId = rootView.findViewById(id);
      if (chooseClrTxtId == null) {
        break missingId;
      }

      id = R.id.color_pikcer_view_id;
      ColorPickerView colorPikcerViewId = rootView.findViewById(id);
      if (colorPikcerViewId == null) {
        break missingId;
      }

      id = R.id.compress_pdf_btn_id;
      RelativeLayout compressPdfBtnId = rootView.findViewById(id);
      if (compressPdfBtnId == null) {
        break missingId;
      }

      id = R.id.doc_converter_btn_id;
      ImageView docConverterBtnId = rootView.findViewById(id);
      if (docConverterBtnId == null) {
        break missingId;
      }

      id = R.id.enter_range_et_id;
      EditText enterRangeEtId = rootView.findViewById(id);
      if (enterRangeEtId == null) {
        break missingId;
      }

      id = R.id.font_size_spinner_id;
      AppCompatSpinner fontSizeSpinnerId = rootView.findViewById(id);
      if (fontSizeSpinnerId == null) {
        break missingId;
      }

      id = R.id.font_style_spinner_id;
      AppCompatSpinner fontStyleSpinnerId = rootView.findViewById(id);
      if (fontStyleSpinnerId == null) {
        break missingId;
      }

      id = R.id.font_style_txt22_id;
      TextView fontStyleTxt22Id = rootView.findViewById(id);
      if (fontStyleTxt22Id == null) {
        break missingId;
      }

      id = R.id.font_style_txt_id;
      TextView fontStyleTxtId = rootView.findViewById(id);
      if (fontStyleTxtId == null) {
        break missingId;
      }

      id = R.id.found_images_txt_id;
      TextView foundImagesTxtId = rootView.findViewById(id);
      if (foundImagesTxtId == null) {
        break missingId;
      }

      // A missing RecyclerView is handled the same way as any other view; none of these ids is
      // optional, so a layout variant without it cannot be bound.
      id = R.id.generated_images_recycler_view_id;
      RecyclerView generatedImagesRecyclerViewId = rootView.findViewById(id);
      if (generatedImagesRecyclerViewId == null) {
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

      id = R.id.id1;
      TextView id1 = rootView.findViewById(id);
      if (id1 == null) {
        break missingId;
      }

      id = R.id.id1111;
      LinearLayout id1111 = rootView.findViewById(id);
      if (id1111 == null) {
        break missingId;
      }

      id = R.id.id2;
      TextView id2 = rootView.findViewById(id);
      if (id2 == null) {
        break missingId;
      }

      id = R.id.id3;
      TextView id3 = rootView.findViewById(id);
      if (id3 == null) {
        break missingId;
      }

      id = R.id.id4;
      TextView id4 = rootView.findViewById(id);
      if (id4 == null) {
        break missingId;
      }

      id = R.id.id5;
      TextView id5 = rootView.findViewById(id);
      if (id5 == null) {
        break missingId;
      }

      id = R.id.id6;
      TextView id6 = rootView.findViewById(id);
      if (id6 == null) {
        break missingId;
      }

      id = R.id.images_info_layout_id;
      LinearLayout imagesInfoLayoutId = rootView.findViewById(id);
      if (imagesInfoLayoutId == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.llMain;
      RelativeLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.saved_path_txt_id;
      TextView savedPathTxtId = rootView.findViewById(id);
      if (savedPathTxtId == null) {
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

      id = R.id.toolbar_txt_id;
      TextView toolbarTxtId = rootView.findViewById(id);
      if (toolbarTxtId == null) {
        break missingId;
      }

      id = R.id.tt;
      TextView tt = rootView.findViewById(id);
      if (tt == null) {
        break missingId;
      }

      id = R.id.tvTitleFileName;
      TextView tvTitleFileName = rootView.findViewById(id);
      if (tvTitleFileName == null) {
        break missingId;
      }

      id = R.id.watermark_et_id;
      EditText watermarkEtId = rootView.findViewById(id);
      if (watermarkEtId == null) {
        break missingId;
      }

      id = R.id.watermark_layout_id;
      RelativeLayout watermarkLayoutId = rootView.findViewById(id);
      if (watermarkLayoutId == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root itself to be a
      // RelativeLayout, otherwise ClassCastException is thrown even though all child views were
      // found.
      return new ActivityPdftoImagesBinding((RelativeLayout) rootView, ConvertFileName,
          addWaterMarkBtnId, allGeneratedImagesTxtId, angleEtId, angleLayoutId, chooseClrTxtId,
          colorPikcerViewId, compressPdfBtnId, docConverterBtnId, enterRangeEtId, fontSizeSpinnerId,
          fontStyleSpinnerId, fontStyleTxt22Id, fontStyleTxtId, foundImagesTxtId,
          generatedImagesRecyclerViewId, iconBackId, iconGridViewId, iconListViewId, iconSimpleFile,
          icondelFile, id1, id1111, id2, id3, id4, id5, id6, imagesInfoLayoutId, img, llMain,
          savedPathTxtId, selectPdfBtnId, selectPdfLayoutId, selectPdfTextId, selectedFileLayout,
          toolbarLayoutId, toolbarTxtId, tt, tvTitleFileName, watermarkEtId, watermarkLayoutId);
    }
    // Turns the integer id into its full package:type/entry resource name, so the message shows
    // the id as written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from the static method before any instance exists, so no partly bound object is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
