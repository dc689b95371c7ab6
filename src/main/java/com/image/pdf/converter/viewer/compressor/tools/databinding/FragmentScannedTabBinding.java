/*
 * Gives typed, final references to a RelativeLayout-rooted screen holding a text label, three
 * image views and a RecyclerView. Both inflate overloads build the tree from the layout resource
 * and hand its root to bind. bind finds each child by ID in a fixed order and either builds the
 * binding or throws, naming the first missing ID. Only bind calls the private constructor, so no
 * field is ever null.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

/**
 * View binding for the {@code fragment_scanned_tab} layout.
 */
public final class FragmentScannedTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView allConvertedFilesTxtId;

    @NonNull
    public final ImageView iconGridViewId;

    @NonNull
    public final ImageView iconListViewId;

    @NonNull
    public final RecyclerView scannedRecyclerViewId;

    @NonNull
    public final ImageView tvNodataDound;

    private FragmentScannedTabBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView allConvertedFilesTxtId, @NonNull ImageView iconGridViewId,
            @NonNull ImageView iconListViewId, @NonNull RecyclerView scannedRecyclerViewId,
            @NonNull ImageView tvNodataDound) {
        this.rootView = rootView;
        this.allConvertedFilesTxtId = allConvertedFilesTxtId;
        this.iconGridViewId = iconGridViewId;
        this.iconListViewId = iconListViewId;
        this.scannedRecyclerViewId = scannedRecyclerViewId;
        this.tvNodataDound = tvNodataDound;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScannedTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScannedTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here so inflate returns the layout's own root rather than the
        // parent; attaching is done by hand afterwards, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_scanned_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScannedTabBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its ID into id before searching, so a break leaves id at the first view
        // not found; if the grid icon is missing, the label check passes, id stays
        // R.id.icon_grid_view_id and that name is reported.
        missingId: {
            id = R.id.all_converted_files_txt_id;
            TextView allConvertedFilesTxtId = rootView.findViewById(id);
            if (allConvertedFilesTxtId == null) {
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

            id = R.id.scanned_recycler_view_id;
            RecyclerView scannedRecyclerViewId = rootView.findViewById(id);
            if (scannedRecyclerViewId == null) {
                break missingId;
            }

            id = R.id.tvNodataDound;
            ImageView tvNodataDound = rootView.findViewById(id);
            if (tvNodataDound == null) {
                break missingId;
            }

            // Requires the given root itself to be a RelativeLayout, otherwise a
            // ClassCastException is thrown even when all children exist.
            return new FragmentScannedTabBinding((RelativeLayout) rootView, allConvertedFilesTxtId,
                    iconGridViewId, iconListViewId, scannedRecyclerViewId, tvNodataDound);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
