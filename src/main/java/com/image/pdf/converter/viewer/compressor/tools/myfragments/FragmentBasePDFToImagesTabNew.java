/*
 * Shows, in a fixed three-column grid, the output folders found under the PDF-to-images directory.
 * setupRecyclerView sets the grid and starts a background scan behind a progress dialog. The scan
 * collects qualifying subfolders into convertedFilesModels and builds a FolderAdapterNew. It then
 * posts the empty-state check, adapter attachment and dialog dismissal to the UI thread. Unlike
 * the merged and scanned tabs, there is no list/grid toggle.
 */
package com.image.pdf.converter.viewer.compressor.tools.myfragments;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.databinding.FragmentPdftoimgTabBinding;
import com.image.pdf.converter.viewer.compressor.tools.myadapter.FolderAdapterNew;
import com.image.pdf.converter.viewer.compressor.tools.mymodel.ConvertedFilesModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentBasePDFToImagesTabNew extends FragmentBase {

    FragmentPdftoimgTabBinding binding;
    /**
     * Filled by the worker thread and read by EmptyImage on the UI thread.
     */
    List<ConvertedFilesModel> convertedFilesModels;
    private FolderAdapterNew adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPdftoimgTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The grid is fixed at three columns because nothing in this fragment changes the layout
        // manager later.
        binding.foldersRecyclerViewId.setLayoutManager(new GridLayoutManager(appCompatActivity, 3));
        fetchAllCreatedFolders();
    }

    private void fetchAllCreatedFolders() {
        ProgressDialog progressDialog = new ProgressDialog(appCompatActivity);
        progressDialog.setMessage("Fetching All Converted PDFs ...");
        progressDialog.show();
        Thread thread = new Thread(() -> {
            try {
                convertedFilesModels = new ArrayList<>();
                String folder_Path;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // API 30 (R) and newer read a folder under Download, and older releases read a
                    // root-level folder with a different name.
                    folder_Path = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/PDFToImages";

                } else {
                    folder_Path = Environment.getExternalStorageDirectory() +
                            "/PDF_Converter_SmartApp/PDF_To_Images";
                }
                // A missing path makes listFiles return null, which leads to the else branch with
                // an empty list.
                File[] directoryArray = new File(folder_Path).listFiles();
                if (directoryArray != null) {
                    for (File directory : directoryArray) {
                        // Only folders that contain at least one file are listed, so empty
                        // output folders and plain files never appear.
                        if (directory.isDirectory() && directory.listFiles().length >= 1) {
                            convertedFilesModels.add(new ConvertedFilesModel(R.drawable.icon_pdf_compressor_new,
                                    directory.toString()));
                        }
                    }
                    // Unlike MergedAdapterNew here, this adapter is given no callback into the
                    // fragment, only the context and the list.
                    adapter = new FolderAdapterNew(appCompatActivity, convertedFilesModels);
                    // UI thread
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            // With no qualifying folders the list is empty here, so the no-data
                            // label shows next to an empty adapter.
                            EmptyImage(true);
                            binding.foldersRecyclerViewId.setAdapter(adapter);
                            progressDialog.dismiss();
                        });

                    }
                } else {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            // The list is the empty one created at the start of the scan, so the
                            // label is shown.
                            EmptyImage(true);

                            progressDialog.dismiss();
                        });

                    }
                }
            } catch (Exception ex) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // An exception thrown partway through the loop leaves whatever folders
                        // were added so far, and the label appears only if that is none.
                        EmptyImage(true);
                        progressDialog.dismiss();
                    });
                }
            }

        });
        thread.start();
        progressDialog.show();
    }

    public void EmptyImage(boolean isShow) {
        // The label becomes VISIBLE only for a non-null empty list with isShow true, and every
        // other case hides it.
        if (convertedFilesModels != null && convertedFilesModels.size() == 0) {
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
