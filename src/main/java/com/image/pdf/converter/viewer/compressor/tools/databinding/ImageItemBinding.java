/*
 * Holds a ConstraintLayout root and the single image view inside it, built by inflating the layout
 * resource and then resolving that view by ID in bind, which throws instead of returning a binding
 * when the view is absent.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

/**
 * View binding for the {@code image_item} layout.
 */
public final class ImageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageSavedItemId;

    private ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageSavedItemId) {
        this.rootView = rootView;
        this.imageSavedItemId = imageSavedItemId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation, so it is returned itself; with
        // attachToParent true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, a break here always means R.id.image_saved_item_id was not found under
        // the root.
        missingId: {
            id = R.id.image_saved_item_id;
            ImageView imageSavedItemId = rootView.findViewById(id);
            if (imageSavedItemId == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new ImageItemBinding((ConstraintLayout) rootView, imageSavedItemId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
