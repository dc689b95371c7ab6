/*
 * Binds the activity_all_pdfs layout. It inflates the layout or takes an existing root, finds each
 * of nine required child views by ID, and keeps them as final fields next to the root
 * RelativeLayout. inflate never lets the inflater attach the view; when asked, it adds the root to
 * the parent itself before binding. bind checks views in a fixed order and throws a
 * NullPointerException naming the first missing ID, so a partly filled binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class ActivityAllPdfsBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the view it is given to RelativeLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allPdfFilesTxtId;

  @NonNull
  public final RecyclerView allPdfsRecyclerview;

  @NonNull
  public final ImageView iconBackId;

  @NonNull
  public final RelativeLayout imagesInfoLayoutId;

  @NonNull
  public final Button mergeButtonId;

  @NonNull
  public final EditText searchEditTextId;

  @NonNull
  public final RelativeLayout toolbarLayoutId;

  @NonNull
  public final TextView toolbarTextId;

  @NonNull
  public final TextView txtt;

  private ActivityAllPdfsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allPdfFilesTxtId, @NonNull RecyclerView allPdfsRecyclerview,
      @NonNull ImageView iconBackId, @NonNull RelativeLayout imagesInfoLayoutId,
      @NonNull Button mergeButtonId, @NonNull EditText searchEditTextId,
      @NonNull RelativeLayout toolbarLayoutId, @NonNull TextView toolbarTextId,
      @NonNull TextView txtt) {
    this.rootView = rootView;
    this.allPdfFilesTxtId = allPdfFilesTxtId;
    this.allPdfsRecyclerview = allPdfsRecyclerview;
    this.iconBackId = iconBackId;
    this.imagesInfoLayoutId = imagesInfoLayoutId;
    this.mergeButtonId = mergeButtonId;
    this.searchEditTextId = searchEditTextId;
    this.toolbarLayoutId = toolbarLayoutId;
    this.toolbarTextId = toolbarTextId;
    this.txtt = txtt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllPdfsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllPdfsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand. Passing the parent still lets inflation
    // build fitting layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_all_pdfs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllPdfsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was missing.
    int id;
    // The first null lookup breaks out of this labeled block, which skips the constructor and
    // falls through to the exception.
    missingId: {
      id = R.id.all_pdf_files_txt_id;
      TextView allPdfFilesTxtId = rootView.findViewById(id);
      if (allPdfFilesTxtId == null) {
        break missingId;
      }

      id = R.id.all_pdfs_recyclerview;
      RecyclerView allPdfsRecyclerview = rootView.findViewById(id);
      if (allPdfsRecyclerview == null) {
        break missingId;
      }

      id = R.id.icon_back_id;
      ImageView iconBackId = rootView.findViewById(id);
      if (iconBackId == null) {
        break missingId;
      }

      id = R.id.images_info_layout_id;
      RelativeLayout imagesInfoLayoutId = rootView.findViewById(id);
      if (imagesInfoLayoutId == null) {
        break missingId;
      }

      id = R.id.merge_button_id;
      Button mergeButtonId = rootView.findViewById(id);
      if (mergeButtonId == null) {
        break missingId;
      }

      id = R.id.search_edit_text_id;
      EditText searchEditTextId = rootView.findViewById(id);
      if (searchEditTextId == null) {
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

      id = R.id.txtt;
      TextView txtt = rootView.findViewById(id);
      if (txtt == null) {
        break missingId;
      }

      // Reached only when all nine views were found; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new ActivityAllPdfsBinding((RelativeLayout) rootView, allPdfFilesTxtId,
          allPdfsRecyclerview, iconBackId, imagesInfoLayoutId, mergeButtonId, searchEditTextId,
          toolbarLayoutId, toolbarTextId, txtt);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
