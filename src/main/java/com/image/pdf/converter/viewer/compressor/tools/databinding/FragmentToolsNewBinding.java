/*
 * Gives typed, final references to a RelativeLayout-rooted screen with three RelativeLayout
 * entries, three image views, four text views and an inner LinearLayout. The inflate overloads
 * build the tree from the layout resource and give its root to bind. bind resolves all eleven
 * children by ID in a fixed order and either constructs the binding or throws, naming the first ID
 * it could not find.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

/**
 * View binding for the {@code fragment_tools_new} layout.
 */
public final class FragmentToolsNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout addPassLayoutId;

    @NonNull
    public final RelativeLayout addWatermarkLayoutId;

    @NonNull
    public final ImageView i7;

    @NonNull
    public final ImageView i8;

    @NonNull
    public final ImageView i9;

    @NonNull
    public final LinearLayout mainLayout3;

    @NonNull
    public final RelativeLayout removePassLayoutId;

    @NonNull
    public final TextView secondItemTitle;

    @NonNull
    public final TextView t7;

    @NonNull
    public final TextView t8;

    @NonNull
    public final TextView t9;

    /**
     * Private and called only from bind after every lookup succeeded, so all eleven fields are set
     * once and none is null.
     */
    private FragmentToolsNewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout addPassLayoutId, @NonNull RelativeLayout addWatermarkLayoutId,
            @NonNull ImageView i7, @NonNull ImageView i8, @NonNull ImageView i9,
            @NonNull LinearLayout mainLayout3, @NonNull RelativeLayout removePassLayoutId,
            @NonNull TextView secondItemTitle, @NonNull TextView t7, @NonNull TextView t8,
            @NonNull TextView t9) {
        this.rootView = rootView;
        this.addPassLayoutId = addPassLayoutId;
        this.addWatermarkLayoutId = addWatermarkLayoutId;
        this.i7 = i7;
        this.i8 = i8;
        this.i9 = i9;
        this.mainLayout3 = mainLayout3;
        this.removePassLayoutId = removePassLayoutId;
        this.secondItemTitle = secondItemTitle;
        this.t7 = t7;
        this.t8 = t8;
        this.t9 = t9;
    }

    /**
     * Narrows the interface return type to RelativeLayout, matching the cast done in bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentToolsNewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached and without container-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentToolsNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout's own root, which bind
        // needs because it casts that view to RelativeLayout.
        View root = inflater.inflate(R.layout.fragment_tools_new, parent, false);
        // Manual attachment afterwards means attachToParent true requires a non-null parent, or
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentToolsNewBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before searching, so breaking out leaves id at the failing lookup.
        // For instance, if main_layout3 is absent, the five earlier checks pass, id holds
        // R.id.main_layout3, and the later text views are never looked up.
        missingId: {
            id = R.id.add_pass_layout_id;
            RelativeLayout addPassLayoutId = rootView.findViewById(id);
            if (addPassLayoutId == null) {
                break missingId;
            }

            id = R.id.add_watermark_layout_id;
            RelativeLayout addWatermarkLayoutId = rootView.findViewById(id);
            if (addWatermarkLayoutId == null) {
                break missingId;
            }

            id = R.id.i7;
            ImageView i7 = rootView.findViewById(id);
            if (i7 == null) {
                break missingId;
            }

            id = R.id.i8;
            ImageView i8 = rootView.findViewById(id);
            if (i8 == null) {
                break missingId;
            }

            id = R.id.i9;
            ImageView i9 = rootView.findViewById(id);
            if (i9 == null) {
                break missingId;
            }

            id = R.id.main_layout3;
            // findViewById searches the root and its descendants, so this LinearLayout can sit
            // anywhere inside the tree, not only directly under the root.
            LinearLayout mainLayout3 = rootView.findViewById(id);
            if (mainLayout3 == null) {
                break missingId;
            }

            id = R.id.remove_pass_layout_id;
            RelativeLayout removePassLayoutId = rootView.findViewById(id);
            if (removePassLayoutId == null) {
                break missingId;
            }

            id = R.id.second_item_title;
            TextView secondItemTitle = rootView.findViewById(id);
            if (secondItemTitle == null) {
                break missingId;
            }

            id = R.id.t7;
            TextView t7 = rootView.findViewById(id);
            if (t7 == null) {
                break missingId;
            }

            id = R.id.t8;
            TextView t8 = rootView.findViewById(id);
            if (t8 == null) {
                break missingId;
            }

            id = R.id.t9;
            TextView t9 = rootView.findViewById(id);
            if (t9 == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout; any other type throws ClassCastException
            // here after all children were found.
            return new FragmentToolsNewBinding((RelativeLayout) rootView, addPassLayoutId,
                    addWatermarkLayoutId, i7, i8, i9, mainLayout3, removePassLayoutId,
                    secondItemTitle, t7, t8, t9);
        }
        // Reaching here means a required view is absent; the ID is converted to its resource name
        // so the NullPointerException message identifies which one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
