/*
 * Binds fragment_pdftoimg_tab, a RelativeLayout root holding a RecyclerView and tvNodataDound, to
 * two final fields. inflate builds the tree and hands the root to bind. bind resolves
 * folders_recycler_view_id and then tvNodataDound. It constructs the binding only when both exist;
 * otherwise it throws, naming the first id it failed to find.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class FragmentPdftoimgTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the list reference only; its adapter and layout manager are set by the caller, not here.
   */
  @NonNull
  public final RecyclerView foldersRecyclerViewId;

  @NonNull
  public final ImageView tvNodataDound;

  private FragmentPdftoimgTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView foldersRecyclerViewId, @NonNull ImageView tvNodataDound) {
    this.rootView = rootView;
    this.foldersRecyclerViewId = foldersRecyclerViewId;
    this.tvNodataDound = tvNodataDound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdftoimgTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   * Inflating with false makes the inflater return the layout root, which is then added to parent
   * by hand.
   */
  @NonNull
  public static FragmentPdftoimgTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pdftoimg_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdftoimgTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Because id is assigned before each lookup, a break leaves it naming the absent view. The
    // list is checked first, so it is reported when both views are missing.
    missingId: {
      id = R.id.folders_recycler_view_id;
      RecyclerView foldersRecyclerViewId = rootView.findViewById(id);
      if (foldersRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.tvNodataDound;
      ImageView tvNodataDound = rootView.findViewById(id);
      if (tvNodataDound == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the root to be a RelativeLayout.
      return new FragmentPdftoimgTabBinding((RelativeLayout) rootView, foldersRecyclerViewId,
          tvNodataDound);
    }
    // getResourceName turns the stored integer id into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
