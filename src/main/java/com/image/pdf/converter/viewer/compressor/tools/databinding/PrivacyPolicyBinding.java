/*
 * Holds a LinearLayout root and one text view, created by inflating the layout resource and
 * resolving that view by ID in bind, which throws rather than returning a binding without it.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

/**
 * View binding for the {@code privacy_policy} layout.
 */
public final class PrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView5;

    private PrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView textView5) {
        this.rootView = rootView;
        this.textView5 = textView5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is returned unattached; when attachToParent is true it is added afterwards,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyPolicyBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup exists, so a break always reports R.id.textView5.
        missingId: {
            id = R.id.textView5;
            TextView textView5 = rootView.findViewById(id);
            if (textView5 == null) {
                break missingId;
            }

            // Requires the root itself to be a LinearLayout, otherwise ClassCastException is
            // thrown.
            return new PrivacyPolicyBinding((LinearLayout) rootView, textView5);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name of the missing ID is appended so the message identifies the absent
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
