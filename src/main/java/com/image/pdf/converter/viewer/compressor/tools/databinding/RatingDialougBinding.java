/*
 * View binding for the rating dialog layout: inflate turns the layout resource into a view tree
 * and hands the root to bind, which looks up the inner linear layout, the nested relative layout,
 * the rating bar and the submit button by id and packs them into one holder with final fields. The
 * holder only exposes views and sets no values or listeners of its own. Binding either succeeds
 * with every field set or fails at once with an exception that names the first missing view.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class RatingDialougBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout mainLinearLayout;

    @NonNull
    public final RelativeLayout mymain;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final Button submit;

    private RatingDialougBinding(@NonNull RelativeLayout rootView,
                                 @NonNull LinearLayout mainLinearLayout, @NonNull RelativeLayout mymain,
                                 @NonNull RatingBar ratingBar, @NonNull Button submit) {
        this.rootView = rootView;
        this.mainLinearLayout = mainLinearLayout;
        this.mymain = mymain;
        this.ratingBar = ratingBar;
        this.submit = submit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingDialougBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RatingDialougBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching is
        // done separately below, so the root is added at most once. With attachToParent true the
        // parent must be non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.rating_dialoug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatingDialougBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        // A break from any null lookup skips the constructor and reaches the throw with id still
        // holding the id of the lookup that failed.
        missingId: {
            id = R.id.main_linear_layout;
            LinearLayout mainLinearLayout = rootView.findViewById(id);
            if (mainLinearLayout == null) {
                break missingId;
            }

            id = R.id.mymain;
            RelativeLayout mymain = rootView.findViewById(id);
            if (mymain == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            RatingBar ratingBar = rootView.findViewById(id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.submit;
            Button submit = rootView.findViewById(id);
            if (submit == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so calling bind on a view of another type throws
            // ClassCastException instead of returning a binding.
            return new RatingDialougBinding((RelativeLayout) rootView, mainLinearLayout, mymain,
                    ratingBar, submit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
