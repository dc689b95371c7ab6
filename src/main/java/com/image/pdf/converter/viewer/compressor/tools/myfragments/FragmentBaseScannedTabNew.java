/*
 * Lists the PDFs found in the scanned-files folder and lets the user switch between a list and a
 * three-column grid. onViewCreated wires the two toggle icons and starts a background scan behind
 * a progress dialog. The scan fills convertedFilesModels and builds a MergedAdapterNew with
 * scanner icons. It then posts the empty-state check, adapter attachment and dialog dismissal to
 * the UI thread. Until that post runs, adapter can be null, which is why onClick checks it before
 * each call.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.databinding.FragmentScannedTabBinding;
import com.image.pdf.converter.viewer.compressor.tools.myadapter.MergedAdapterNew;
import com.image.pdf.converter.viewer.compressor.tools.myinterfaces.IShowEmpty;
import com.image.pdf.converter.viewer.compressor.tools.mymodel.ConvertedFilesModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentBaseScannedTabNew extends FragmentBase implements View.OnClickListener, IShowEmpty {

    FragmentScannedTabBinding binding;
    /**
     * Null until a scan of a readable folder completes; it reuses the merged-files adapter with a
     * different icon.
     */
    private MergedAdapterNew adapter;
    /**
     * Assigned on the worker thread and read on the UI thread by EmptyImage.
     */
    List<ConvertedFilesModel> convertedFilesModels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentScannedTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.iconGridViewId.setOnClickListener(this);
        binding.iconListViewId.setOnClickListener(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The view starts as a single-column list, and a grid is set only when the grid icon is
        // tapped.
        binding.scannedRecyclerViewId.setLayoutManager(new LinearLayoutManager(appCompatActivity));
        fetchScannedFiles();
    }

    private void fetchScannedFiles() {
        ProgressDialog progressDialog = new ProgressDialog(appCompatActivity);
        progressDialog.setMessage("Fetching All Converted PDFs ...");
        progressDialog.show();
        Thread thread = new Thread(() -> {
            try {
                convertedFilesModels = new ArrayList<>();
                String scannedPDf_Path;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                   // API 30 (R) and newer read ScannedFiles under Download, and older releases
                   // read it under a root-level folder.
                   scannedPDf_Path = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/ScannedFiles";

                } else {
                   scannedPDf_Path = Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp/ScannedFiles";
                }
                // A null result means the path is missing or unreadable as a directory, which
                // sends control to the else branch.
                File[] filesArray = new File(scannedPDf_Path).listFiles();

                if (filesArray != null) {
                    for (File file : filesArray) {
                        // Only names ending in lowercase ".pdf" are kept, so three files "a.pdf",
                        // "b.PDF" and "c.jpg" give a list of one.
                        if (file.getName().endsWith(".pdf")) {
                            convertedFilesModels.add(new ConvertedFilesModel(R.drawable.icon_pdf_scanner_new,
                                    file.toString()));
                        }
                    }
                    // The fragment is passed to the adapter as its IShowEmpty, alongside the list
                    // it displays.
                    adapter = new MergedAdapterNew(appCompatActivity, convertedFilesModels, this);
                    // UI thread
                    if (getActivity() != null) {
                        // runOnUiThread is needed because setAdapter, EmptyImage and dismiss all
                        // touch views, and the getActivity() check avoids calling it on a detached
                        // fragment.
                        getActivity().runOnUiThread(() -> {
                            EmptyImage(true);
                            binding.scannedRecyclerViewId.setAdapter(adapter);
                            progressDialog.dismiss();
                        });


                    }
                } else {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            // The list is still the empty one from the start of the scan, so the
                            // no-data label is shown and no adapter is set.
                            EmptyImage(true);

                            progressDialog.dismiss();
                        });

                    }
                }
            } catch (Exception ex) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // On any exception the list keeps whatever was added before the failure,
                        // and the label shows only if that is nothing.
                        EmptyImage(true);

                        progressDialog.dismiss();
                    });

                }
            }

        });
        thread.start();
        progressDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.iconGridViewId.getId()) {
            if (adapter != null) adapter.setListViewStyle(MergedAdapterNew.ListViewEnum.GRID);
            // Grid mode lays items out three to a row.
            GridLayoutManager gridLayout = new GridLayoutManager(appCompatActivity, 3);
            binding.scannedRecyclerViewId.setLayoutManager(gridLayout);
            // Re-setting the adapter after the layout manager changes and then notifying makes
            // every item bind again under the new style.
            binding.scannedRecyclerViewId.setAdapter(adapter);
            if (adapter != null) adapter.notifyDataSetChanged();

        } else if (id == binding.iconListViewId.getId()) {
            if (adapter != null) adapter.setListViewStyle(MergedAdapterNew.ListViewEnum.LIST);
            binding.scannedRecyclerViewId.setLayoutManager(new LinearLayoutManager(appCompatActivity));
            binding.scannedRecyclerViewId.setAdapter(adapter);
            if (adapter != null) adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void EmptyImage(boolean isShow) {
        // VISIBLE requires a non-null empty list and isShow true; otherwise the label is hidden,
        // for example with one scanned PDF present.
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
