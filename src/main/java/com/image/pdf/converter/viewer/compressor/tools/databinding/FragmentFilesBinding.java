/*
 * Binds fragment_files, whose RelativeLayout root holds a ViewPager2 and a TabLayout, to two final
 * fields. inflate passes the new root to bind, which resolves the pager first and the tabs second.
 * bind throws, naming the first id that is absent. The binding does not link the tabs to the
 * pager; the caller must do that.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.image.pdf.converter.viewer.compressor.tools.R;

public final class FragmentFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 filesViewpager2;

  @NonNull
  public final TabLayout tabLayoutId;

  private FragmentFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 filesViewpager2, @NonNull TabLayout tabLayoutId) {
    this.rootView = rootView;
    this.filesViewpager2 = filesViewpager2;
    this.tabLayoutId = tabLayoutId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   * Passing false to the inflater keeps the returned view as the layout root rather than parent.
   */
  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If files_viewpager_2 is absent, the tab lookup never runs and the message names
    // files_viewpager_2 even if tab_layout_id is also missing.
    missingId: {
      id = R.id.files_viewpager_2;
      ViewPager2 filesViewpager2 = rootView.findViewById(id);
      if (filesViewpager2 == null) {
        break missingId;
      }

      id = R.id.tab_layout_id;
      TabLayout tabLayoutId = rootView.findViewById(id);
      if (tabLayoutId == null) {
        break missingId;
      }

      // Both views were found. The cast requires the root to be a RelativeLayout.
      return new FragmentFilesBinding((RelativeLayout) rootView, filesViewpager2, tabLayoutId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
