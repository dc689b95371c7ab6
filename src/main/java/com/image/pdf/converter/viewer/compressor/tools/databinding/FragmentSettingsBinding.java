/*
 * Gives typed, final references to a LinearLayout-rooted screen holding five image views and five
 * RelativeLayout entries. inflate turns the layout resource into a view tree and passes its root
 * to bind. bind checks all ten children in a fixed order and either constructs the binding or
 * throws, so a caller never gets a partly filled instance.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

/**
 * View binding for the {@code fragment_settings} layout.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which returns it already typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final ImageView img4;

    @NonNull
    public final ImageView img5;

    @NonNull
    public final RelativeLayout llFeedbackApp;

    @NonNull
    public final RelativeLayout llMoreApp;

    @NonNull
    public final RelativeLayout llPrivacyApp;

    @NonNull
    public final RelativeLayout llRatingApp;

    @NonNull
    public final RelativeLayout llShareApp;

    /**
     * Only bind reaches this constructor, and only after every argument has been found, so each
     * field is fixed and non-null for the binding's lifetime.
     */
    private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
            @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4,
            @NonNull ImageView img5, @NonNull RelativeLayout llFeedbackApp,
            @NonNull RelativeLayout llMoreApp, @NonNull RelativeLayout llPrivacyApp,
            @NonNull RelativeLayout llRatingApp, @NonNull RelativeLayout llShareApp) {
        this.rootView = rootView;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.img5 = img5;
        this.llFeedbackApp = llFeedbackApp;
        this.llMoreApp = llMoreApp;
        this.llPrivacyApp = llPrivacyApp;
        this.llRatingApp = llRatingApp;
        this.llShareApp = llShareApp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is neither attached nor given layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root instead of the parent; the parent,
        // if any, only supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // Attaching is done separately here, so attachToParent true with a null parent fails with
        // a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first assigns its ID to id, so a break leaves id pointing at the first view
        // that was not found. The order matters: if both img3 and ll_shareApp are absent, the
        // search stops at img3 and only that name is reported.
        missingId: {
            id = R.id.img1;
            ImageView img1 = rootView.findViewById(id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView img2 = rootView.findViewById(id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img3;
            ImageView img3 = rootView.findViewById(id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.img4;
            ImageView img4 = rootView.findViewById(id);
            if (img4 == null) {
                break missingId;
            }

            id = R.id.img5;
            ImageView img5 = rootView.findViewById(id);
            if (img5 == null) {
                break missingId;
            }

            id = R.id.ll_feedbackApp;
            RelativeLayout llFeedbackApp = rootView.findViewById(id);
            if (llFeedbackApp == null) {
                break missingId;
            }

            id = R.id.ll_MoreApp;
            RelativeLayout llMoreApp = rootView.findViewById(id);
            if (llMoreApp == null) {
                break missingId;
            }

            id = R.id.ll_privacyApp;
            RelativeLayout llPrivacyApp = rootView.findViewById(id);
            if (llPrivacyApp == null) {
                break missingId;
            }

            id = R.id.ll_ratingApp;
            RelativeLayout llRatingApp = rootView.findViewById(id);
            if (llRatingApp == null) {
                break missingId;
            }

            id = R.id.ll_shareApp;
            RelativeLayout llShareApp = rootView.findViewById(id);
            if (llShareApp == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the root passed in is itself a
            // LinearLayout.
            return new FragmentSettingsBinding((LinearLayout) rootView, img1, img2, img3, img4, img5,
                    llFeedbackApp, llMoreApp, llPrivacyApp, llRatingApp, llShareApp);
        }
        // getResourceName converts the numeric ID into its package:type/entry form so the message
        // names the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
