/*
 * View binding for the rename-file dialog layout: inflate builds the view tree and passes its root
 * to bind, which finds two text views, an edit field and two buttons by id and stores them with
 * the root in final fields. The holder only exposes views and sets no text or listeners. Lookups
 * run in a fixed order, and the first missing view stops binding with a NullPointerException
 * naming its resource, so a caller never receives a binding with a null field.
 */
package com.image.pdf.converter.viewer.compressor.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.image.pdf.converter.viewer.compressor.tools.R;

public final class RenameFileDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final Button noBtnId;

    @NonNull
    public final EditText renameEtId;

    @NonNull
    public final TextView t1;

    @NonNull
    public final Button yesBtnId;

    private RenameFileDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
                                    @NonNull Button noBtnId, @NonNull EditText renameEtId, @NonNull TextView t1,
                                    @NonNull Button yesBtnId) {
        this.rootView = rootView;
        this.desc = desc;
        this.noBtnId = noBtnId;
        this.renameEtId = renameEtId;
        this.t1 = t1;
        this.yesBtnId = yesBtnId;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RenameFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RenameFileDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root layout params suited to
        // that parent; the manual addView then attaches it exactly once. A true flag combined with
        // a null parent ends in a NullPointerException.
        View root = inflater.inflate(R.layout.rename_file_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RenameFileDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        // Lookups go in the order desc, no_btn_id, rename_et_id, t1, yes_btn_id; if several views
        // are missing, the error names the first of these.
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

            id = R.id.rename_et_id;
            EditText renameEtId = rootView.findViewById(id);
            if (renameEtId == null) {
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

            return new RenameFileDialogBinding((RelativeLayout) rootView, desc, noBtnId, renameEtId,
                    t1, yesBtnId);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
