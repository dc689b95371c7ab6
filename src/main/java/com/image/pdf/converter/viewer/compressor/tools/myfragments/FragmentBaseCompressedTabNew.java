/*
 * Tab that lists the compressed PDFs found in the app's folder on external storage and lets the
 * user switch between a list and a three-column grid. fetchCompressedFiles scans the folder on a
 * worker thread, builds the adapter there and hands it to the RecyclerView on the UI thread.
 * There, EmptyImage shows the no-data text when nothing was found. The fragment is passed to the
 * adapter as its IShowEmpty callback.
 */
package com.image.pdf.converter.viewer.compressor.tools.myfragments;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.databinding.FragmentCompressedTabBinding;
import com.image.pdf.converter.viewer.compressor.tools.myadapter.MergedAdapterNew;
import com.image.pdf.converter.viewer.compressor.tools.myinterfaces.IShowEmpty;
import com.image.pdf.converter.viewer.compressor.tools.mymodel.ConvertedFilesModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentBaseCompressedTabNew extends FragmentBase implements View.OnClickListener, IShowEmpty {

    /**
     * Null until the worker thread finishes scanning, so onClick checks it before use.
     */
    private MergedAdapterNew adapter;
    FragmentCompressedTabBinding binding;

    /**
     * Replaced with a new list at the start of each scan on the worker thread, and read by
     * EmptyImage on the UI thread.
     */
    List<ConvertedFilesModel> convertedFilesModels;

    public FragmentBaseCompressedTabNew() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCompressedTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.iconGridViewId.setOnClickListener(this);
        binding.iconListViewId.setOnClickListener(this);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        binding.compressedRecyclerViewId.setLayoutManager(new LinearLayoutManager(appCompatActivity));
        fetchCompressedFiles();
    }

    private void fetchCompressedFiles() {
        // The dialog is created and shown here on the UI thread and dismissed by whichever outcome
        // the worker posts back.
        ProgressDialog progressDialog = new ProgressDialog(appCompatActivity);
        progressDialog.setMessage("Fetching All Converted PDFs ...");
        progressDialog.show();
        new Thread(() -> {
            try {
                convertedFilesModels = new ArrayList<>();
                String path = "";
                // On Android 11 (API 30) and later, the files live under
                // Download/PDF_Converter_SmartApp/Compressed. Earlier versions use
                // PDF_Converter_SmartApp/CompressedFiles at the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    path = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/Compressed";
                } else {
                    path = Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp/CompressedFiles";
                }

                File file = new File(path);
                File[] files = file.listFiles();
                // listFiles is null when the folder is missing or unreadable. The list then stays
                // empty and only the no-data text is shown.
                if (files != null) {
                    for (File f : files) {
                        // Only names ending in the lowercase ".pdf" are listed, and other files in
                        // the folder are skipped.
                        if (f.getName().endsWith(".pdf")) {
                            convertedFilesModels.add(
                                    new ConvertedFilesModel(R.drawable.icon_pdf_compressor_new, f.toString())
                            );
                        }
                    }

                    adapter = new MergedAdapterNew(appCompatActivity, convertedFilesModels, this);

                    // UI work is posted only while the fragment is still attached. After detach,
                    // the results are dropped.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> {
                            EmptyImage(true);
                            binding.compressedRecyclerViewId.setAdapter(adapter);
                            progressDialog.dismiss();
                        });

                } else {
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> {
                            EmptyImage(true);
                            progressDialog.dismiss();
                        });
                }


            } catch (Exception e) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> {
                        EmptyImage(true);
                        progressDialog.dismiss();
                    });
            }

        }).start();
        progressDialog.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Ids are compared against the binding's views. The grid uses three columns, and the
        // adapter is set again so its items are rebound in the new style.
        if (id == binding.iconGridViewId.getId()) {
            if (adapter != null)
                adapter.setListViewStyle(MergedAdapterNew.ListViewEnum.GRID);

            binding.compressedRecyclerViewId.setLayoutManager(new GridLayoutManager(appCompatActivity, 3));
            binding.compressedRecyclerViewId.setAdapter(adapter);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        } else if (id == binding.iconListViewId.getId()) {
            if (adapter != null) adapter.setListViewStyle(MergedAdapterNew.ListViewEnum.LIST);
            binding.compressedRecyclerViewId.setLayoutManager(new LinearLayoutManager(appCompatActivity));
            binding.compressedRecyclerViewId.setAdapter(adapter);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void EmptyImage(boolean isShow) {
        // Shows the text only when the list exists, is empty and isShow is true. A null or
        // non-empty list always hides it.
        if (this.convertedFilesModels != null && this.convertedFilesModels.size() == 0) {
            if (isShow) {
                binding.tvNodataDound.setVisibility(View.VISIBLE);
            } else {
                binding.tvNodataDound.setVisibility(View.GONE);
            }

        } else {
            binding.tvNodataDound.setVisibility(View.GONE);
        }
    }
}
