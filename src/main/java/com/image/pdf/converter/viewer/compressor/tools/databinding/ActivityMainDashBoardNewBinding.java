/*
 * Holds typed references to the views of the main dashboard layout, whose root is a RelativeLayout
 * with twelve child views bound by id. Both inflate methods build the view tree and then hand its
 * root to bind. Callers may also pass bind a root they inflated themselves. bind looks up every
 * child in a fixed order and only creates an instance once all of them are found, so every public
 * field is non-null. All fields are final, so an instance stays tied to the one view tree it was
 * built from.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class ActivityMainDashBoardNewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the narrower RelativeLayout type
   * instead of a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout dashboardFragContainerId;

  @NonNull
  public final TextView filesTxtId;

  @NonNull
  public final LinearLayout homeBtnLayoutId;

  @NonNull
  public final TextView homeTxtId;

  @NonNull
  public final ImageView iconFilesId;

  @NonNull
  public final ImageView iconHomeId;

  @NonNull
  public final ImageView iconRecentId;

  @NonNull
  public final ImageView iconback;

  @NonNull
  public final LinearLayout llBottim;

  @NonNull
  public final LinearLayout mainToolbar;

  @NonNull
  public final TextView recentTxtId;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private ActivityMainDashBoardNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout dashboardFragContainerId, @NonNull TextView filesTxtId,
      @NonNull LinearLayout homeBtnLayoutId, @NonNull TextView homeTxtId,
      @NonNull ImageView iconFilesId, @NonNull ImageView iconHomeId, @NonNull ImageView iconRecentId,
      @NonNull ImageView iconback, @NonNull LinearLayout llBottim,
      @NonNull LinearLayout mainToolbar, @NonNull TextView recentTxtId, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dashboardFragContainerId = dashboardFragContainerId;
    this.filesTxtId = filesTxtId;
    this.homeBtnLayoutId = homeBtnLayoutId;
    this.homeTxtId = homeTxtId;
    this.iconFilesId = iconFilesId;
    this.iconHomeId = iconHomeId;
    this.iconRecentId = iconRecentId;
    this.iconback = iconback;
    this.llBottim = llBottim;
    this.mainToolbar = mainToolbar;
    this.recentTxtId = recentTxtId;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDashBoardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDashBoardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view; the addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_main_dash_board_new, parent, false);
    // attachToParent true needs a non-null parent, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDashBoardNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the
    // failing id. For example, if iconback is absent, the first seven lookups succeed, id is set
    // to R.id.iconback, and the error names that id. Reaching the return means all twelve views
    // were found.
    missingId: {
      id = R.id.dashboard_frag_container_id;
      FrameLayout dashboardFragContainerId = rootView.findViewById(id);
      if (dashboardFragContainerId == null) {
        break missingId;
      }

      id = R.id.files_txt_id;
      TextView filesTxtId = rootView.findViewById(id);
      if (filesTxtId == null) {
        break missingId;
      }

      id = R.id.home_btn_layout_id;
      LinearLayout homeBtnLayoutId = rootView.findViewById(id);
      if (homeBtnLayoutId == null) {
        break missingId;
      }

      id = R.id.home_txt_id;
      TextView homeTxtId = rootView.findViewById(id);
      if (homeTxtId == null) {
        break missingId;
      }

      id = R.id.icon_files_id;
      ImageView iconFilesId = rootView.findViewById(id);
      if (iconFilesId == null) {
        break missingId;
      }

      id = R.id.icon_home_id;
      ImageView iconHomeId = rootView.findViewById(id);
      if (iconHomeId == null) {
        break missingId;
      }

      id = R.id.icon_recent_id;
      ImageView iconRecentId = rootView.findViewById(id);
      if (iconRecentId == null) {
        break missingId;
      }

      id = R.id.iconback;
      ImageView iconback = rootView.findViewById(id);
      if (iconback == null) {
        break missingId;
      }

      id = R.id.llBottim;
      LinearLayout llBottim = rootView.findViewById(id);
      if (llBottim == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      LinearLayout mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.recent_txt_id;
      TextView recentTxtId = rootView.findViewById(id);
      if (recentTxtId == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityMainDashBoardNewBinding((RelativeLayout) rootView, dashboardFragContainerId,
          filesTxtId, homeBtnLayoutId, homeTxtId, iconFilesId, iconHomeId, iconRecentId, iconback,
          llBottim, mainToolbar, recentTxtId, tvTitle);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
