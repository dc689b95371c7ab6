/*
 * Gives typed, final references to a RelativeLayout-rooted item view that uses the same eight
 * child IDs as MergedPdfItemBinding, but types the delete and share controls as ImageButton.
 * inflate builds the view from its own layout resource, and bind resolves each child in a fixed
 * order, producing the binding or throwing with the first missing ID's name.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

/**
 * View binding for the {@code merged_pdf_item_grid} layout.
 */
public final class MergedPdfItemGridBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView creationDateTxtId;

    @NonNull
    public final TextView fileSizeTxtId;

    @NonNull
    public final ImageView iconDotId;

    @NonNull
    public final RelativeLayout menuItemLayoutId;

    /**
     * Typed as ImageButton, so the view with this ID in this layout must be an ImageButton or a
     * subclass of it.
     */
    @NonNull
    public final ImageButton mergedItemDeleteIconId;

    @NonNull
    public final ImageView mergedItemIconId;

    @NonNull
    public final ImageButton mergedItemShareIconId;

    @NonNull
    public final TextView mergedPdfNameTxtId;

    /**
     * Only bind calls this, after all eight lookups succeeded, so every field is set once and is
     * non-null.
     */
    private MergedPdfItemGridBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView creationDateTxtId, @NonNull TextView fileSizeTxtId,
            @NonNull ImageView iconDotId, @NonNull RelativeLayout menuItemLayoutId,
            @NonNull ImageButton mergedItemDeleteIconId, @NonNull ImageView mergedItemIconId,
            @NonNull ImageButton mergedItemShareIconId, @NonNull TextView mergedPdfNameTxtId) {
        this.rootView = rootView;
        this.creationDateTxtId = creationDateTxtId;
        this.fileSizeTxtId = fileSizeTxtId;
        this.iconDotId = iconDotId;
        this.menuItemLayoutId = menuItemLayoutId;
        this.mergedItemDeleteIconId = mergedItemDeleteIconId;
        this.mergedItemIconId = mergedItemIconId;
        this.mergedItemShareIconId = mergedItemShareIconId;
        this.mergedPdfNameTxtId = mergedPdfNameTxtId;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MergedPdfItemGridBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the view is not attached and receives no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MergedPdfItemGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment stays off so the item root itself is returned and can be cast to
        // RelativeLayout in bind; the parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.merged_pdf_item_grid, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MergedPdfItemGridBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID in id before searching, so a break reports the first absent
        // view. If icon_dot_id and merged_pdf_name_txt_id are both missing, the search stops at
        // the third step and only icon_dot_id is named.
        missingId: {
            id = R.id.creation_date_txt_id;
            TextView creationDateTxtId = rootView.findViewById(id);
            if (creationDateTxtId == null) {
                break missingId;
            }

            id = R.id.file_size_txt_id;
            TextView fileSizeTxtId = rootView.findViewById(id);
            if (fileSizeTxtId == null) {
                break missingId;
            }

            id = R.id.icon_dot_id;
            ImageView iconDotId = rootView.findViewById(id);
            if (iconDotId == null) {
                break missingId;
            }

            id = R.id.menu_item_layout_id;
            RelativeLayout menuItemLayoutId = rootView.findViewById(id);
            if (menuItemLayoutId == null) {
                break missingId;
            }

            id = R.id.merged_item_delete_icon_id;
            // findViewById infers its type from the variable, so a view with this ID that is not
            // an ImageButton fails with ClassCastException rather than a null result.
            ImageButton mergedItemDeleteIconId = rootView.findViewById(id);
            if (mergedItemDeleteIconId == null) {
                break missingId;
            }

            id = R.id.merged_item_icon_id;
            ImageView mergedItemIconId = rootView.findViewById(id);
            if (mergedItemIconId == null) {
                break missingId;
            }

            id = R.id.merged_item_share_icon_id;
            ImageButton mergedItemShareIconId = rootView.findViewById(id);
            if (mergedItemShareIconId == null) {
                break missingId;
            }

            id = R.id.merged_pdf_name_txt_id;
            TextView mergedPdfNameTxtId = rootView.findViewById(id);
            if (mergedPdfNameTxtId == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root view passed in is a RelativeLayout.
            return new MergedPdfItemGridBinding((RelativeLayout) rootView, creationDateTxtId,
                    fileSizeTxtId, iconDotId, menuItemLayoutId, mergedItemDeleteIconId,
                    mergedItemIconId, mergedItemShareIconId, mergedPdfNameTxtId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
