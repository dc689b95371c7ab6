/*
 * View binding for the see-created-PDF layout, built the same way as the rename dialog's binding
 * but without an edit field: inflate creates the view tree, bind resolves two text views and two
 * buttons by id, and the private constructor stores them with the root. getRoot returns the
 * RelativeLayout root so it can be used directly as content. Binding either succeeds with every
 * field set or throws a NullPointerException naming the missing view.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class SeeCreatedPdfBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final Button noBtnId;

    @NonNull
    public final TextView t1;

    @NonNull
    public final Button yesBtnId;

    private SeeCreatedPdfBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
                                 @NonNull Button noBtnId, @NonNull TextView t1, @NonNull Button yesBtnId) {
        this.rootView = rootView;
        this.desc = desc;
        this.noBtnId = noBtnId;
        this.t1 = t1;
        this.yesBtnId = yesBtnId;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeeCreatedPdfBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent, so the root's layout params are left
        // for whatever container it is later added to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeeCreatedPdfBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.see_created_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeeCreatedPdfBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        // Every failed lookup leaves id at that view's id, which the code after the block turns
        // into the error text; the block is left normally only through the return.
        missingId: {
            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.no_btn_id;
            Button noBtnId = rootView.findViewById(id);
            if (noBtnId == null) {
                break missingId;
            }

            id = R.id.t1;
            TextView t1 = rootView.findViewById(id);
            if (t1 == null) {
                break missingId;
            }

            id = R.id.yes_btn_id;
            Button yesBtnId = rootView.findViewById(id);
            if (yesBtnId == null) {
                break missingId;
            }

            // The constructor is private, so this is the only path that creates an instance, and
            // it is reached only once all four lookups returned a view.
            return new SeeCreatedPdfBinding((RelativeLayout) rootView, desc, noBtnId, t1, yesBtnId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
