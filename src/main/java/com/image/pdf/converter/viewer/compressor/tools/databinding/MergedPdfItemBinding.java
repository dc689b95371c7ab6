/*
 * Gives typed, final references to a RelativeLayout-rooted item view with three text views, four
 * image views and an inner RelativeLayout. inflate creates the view from the layout resource and
 * passes its root to bind. bind resolves all eight children in a fixed order and either builds the
 * binding or throws naming the first missing ID, so no field of a returned binding is null.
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
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

/**
 * View binding for the {@code merged_pdf_item} layout.
 */
public final class MergedPdfItemBinding implements ViewBinding {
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

    @NonNull
    public final ImageView mergedItemDeleteIconId;

    @NonNull
    public final ImageView mergedItemIconId;

    @NonNull
    public final ImageView mergedItemShareIconId;

    @NonNull
    public final TextView mergedPdfNameTxtId;

    /**
     * Reached only from bind once all eight views exist; the fields are final, so a binding stays
     * tied to the one view tree it was created for.
     */
    private MergedPdfItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView creationDateTxtId, @NonNull TextView fileSizeTxtId,
            @NonNull ImageView iconDotId, @NonNull RelativeLayout menuItemLayoutId,
            @NonNull ImageView mergedItemDeleteIconId, @NonNull ImageView mergedItemIconId,
            @NonNull ImageView mergedItemShareIconId, @NonNull TextView mergedPdfNameTxtId) {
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
    public static MergedPdfItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the item view gets no layout parameters from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MergedPdfItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a parent with attachment off lets inflate derive layout parameters from it while
        // still returning the item root, which bind casts to RelativeLayout.
        View root = inflater.inflate(R.layout.merged_pdf_item, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MergedPdfItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that a break leaves the failing ID for the message.
        // Example: if only merged_item_share_icon_id is missing, six checks pass, id stays at that
        // value and the name text view is never searched.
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
            ImageView mergedItemDeleteIconId = rootView.findViewById(id);
            if (mergedItemDeleteIconId == null) {
                break missingId;
            }

            id = R.id.merged_item_icon_id;
            ImageView mergedItemIconId = rootView.findViewById(id);
            if (mergedItemIconId == null) {
                break missingId;
            }

            id = R.id.merged_item_share_icon_id;
            ImageView mergedItemShareIconId = rootView.findViewById(id);
            if (mergedItemShareIconId == null) {
                break missingId;
            }

            id = R.id.merged_pdf_name_txt_id;
            TextView mergedPdfNameTxtId = rootView.findViewById(id);
            if (mergedPdfNameTxtId == null) {
                break missingId;
            }

            // Fails with ClassCastException unless the root view is itself a RelativeLayout.
            return new MergedPdfItemBinding((RelativeLayout) rootView, creationDateTxtId,
                    fileSizeTxtId, iconDotId, menuItemLayoutId, mergedItemDeleteIconId,
                    mergedItemIconId, mergedItemShareIconId, mergedPdfNameTxtId);
        }
        // getResourceName yields the package:type/entry name of the ID, making the
        // NullPointerException message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
