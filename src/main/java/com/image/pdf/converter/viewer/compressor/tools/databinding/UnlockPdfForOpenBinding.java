/*
 * View binding for the unlock-PDF dialog layout, whose root is a CardView: inflate turns the
 * layout into views, and bind looks up the title text, the edit field and the cancel and okay
 * buttons. All four must exist, otherwise bind throws a NullPointerException naming the missing
 * id. The resulting object holds final references, so each instance stays tied to one inflated
 * tree; inflating again yields a new tree and a new binding.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class UnlockPdfForOpenBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView etTitle;

    @NonNull
    public final Button unlockPdfCancelBtnId;

    @NonNull
    public final EditText unlockPdfEtId;

    @NonNull
    public final Button unlockPdfOkayBtn;

    private UnlockPdfForOpenBinding(@NonNull CardView rootView, @NonNull TextView etTitle,
                                    @NonNull Button unlockPdfCancelBtnId, @NonNull EditText unlockPdfEtId,
                                    @NonNull Button unlockPdfOkayBtn) {
        this.rootView = rootView;
        this.etTitle = etTitle;
        this.unlockPdfCancelBtnId = unlockPdfCancelBtnId;
        this.unlockPdfEtId = unlockPdfEtId;
        this.unlockPdfOkayBtn = unlockPdfOkayBtn;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static UnlockPdfForOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnlockPdfForOpenBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the view is added by addView below
        // instead, which needs a non-null parent whenever the flag is true.
        View root = inflater.inflate(R.layout.unlock_pdf_for_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnlockPdfForOpenBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        // Example: if unlock_pdf_et_id is absent, the first two lookups succeed, id then equals
        // R.id.unlock_pdf_et_id, the break skips the last lookup, and the message ends with that
        // resource's name.
        missingId: {
            id = R.id.et_title;
            TextView etTitle = rootView.findViewById(id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.unlock_pdf_cancel_btn_id;
            Button unlockPdfCancelBtnId = rootView.findViewById(id);
            if (unlockPdfCancelBtnId == null) {
                break missingId;
            }

            id = R.id.unlock_pdf_et_id;
            EditText unlockPdfEtId = rootView.findViewById(id);
            if (unlockPdfEtId == null) {
                break missingId;
            }

            id = R.id.unlock_pdf_okay_btn;
            Button unlockPdfOkayBtn = rootView.findViewById(id);
            if (unlockPdfOkayBtn == null) {
                break missingId;
            }

            // Casting the root to CardView means bind must be given the root of this layout, not
            // one of its child views.
            return new UnlockPdfForOpenBinding((CardView) rootView, etTitle, unlockPdfCancelBtnId,
                    unlockPdfEtId, unlockPdfOkayBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
