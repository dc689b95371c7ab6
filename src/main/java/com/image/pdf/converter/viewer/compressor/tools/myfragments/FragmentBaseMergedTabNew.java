/*
 * Lists the PDF files found in the merged-output folder and lets the user switch between a list
 * and a three-column grid. onViewCreated wires the two toggle icons and starts a scan on a
 * background thread behind a progress dialog. The scan fills convertedFilesModels and builds the
 * adapter, then posts the empty-state check, adapter attachment and dialog dismissal to the UI
 * thread. Until that post runs, adapter can still be null, which is why onClick guards every
 * adapter call.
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
import com.image.pdf.converter.viewer.compressor.tools.databinding.FragmentMergedTabBinding;
import com.image.pdf.converter.viewer.compressor.tools.myadapter.MergedAdapterNew;
import com.image.pdf.converter.viewer.compressor.tools.myinterfaces.IShowEmpty;
import com.image.pdf.converter.viewer.compressor.tools.mymodel.ConvertedFilesModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentBaseMergedTabNew extends FragmentBase implements View.OnClickListener, IShowEmpty {

     FragmentMergedTabBinding binding;
     /**
      * Stays null until a scan finds a readable folder.
      */
     private MergedAdapterNew adapter;
    /**
     * Written by the worker thread at the start of a scan and read on the UI thread by EmptyImage.
     */
    List<ConvertedFilesModel> convertedFilesModels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMergedTabBinding.inflate(inflater, container, false);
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
        // The initial layout is a single-column list; onClick swaps it for a grid on demand.
        binding.mergedRecyclerViewId.setLayoutManager(new LinearLayoutManager(appCompatActivity));
        fetchMergedFiles();
    }

    private void fetchMergedFiles() {
        ProgressDialog fetchingDialog = new ProgressDialog(appCompatActivity);
        fetchingDialog.setMessage("Fetching All Converted PDFs ...");
        fetchingDialog.show();
        Thread thread = new Thread(() -> {
            try {
                convertedFilesModels = new ArrayList<>();
                String myPDF_Path;
                // On API 30 (R) and newer the folder is read from under Download, and older
                // releases use a folder at the storage root, so files saved under one layout are
                // not seen by the other.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    myPDF_Path = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/Merged";
                } else {
                    myPDF_Path = Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp/MergedFiles";
                }
                // listFiles returns null when the path is missing or is not a directory, which
                // leads to the else branch rather than an empty loop.
                File[] filesArray = new File(myPDF_Path).listFiles();
                if (filesArray != null) {
                    for (File file : filesArray) {
                        // The match is case-sensitive on ".pdf", so a folder holding "x.pdf",
                        // "y.PDF" and "z.png" yields one model.
                        if (file.getName().endsWith(".pdf")) {
                            convertedFilesModels.add(new ConvertedFilesModel(R.drawable.icon_pdf_merger_new,
                                    file.toString()));
                        }
                    }
                    // The adapter is built off the UI thread but is attached only inside the
                    // runOnUiThread block, because views may be touched only from the main thread.
                    adapter = new MergedAdapterNew(appCompatActivity, convertedFilesModels, this);
                    // getActivity() returns null once the fragment is detached, and the check
                    // avoids calling runOnUiThread on null.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            EmptyImage(true);
                            binding.mergedRecyclerViewId.setAdapter(adapter);
                            fetchingDialog.dismiss();

                        });
                    }

                } else {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            // Here the list is the empty one created at the start of the scan, so
                            // EmptyImage shows the no-data label and no adapter is attached.
                            EmptyImage(true);
                            fetchingDialog.dismiss();

                        });
                    }

                }
            } catch (Exception ex) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // Any exception thrown during the scan ends here, and the label appears
                        // only if the list is still empty at that point.
                        EmptyImage(true);
                        fetchingDialog.dismiss();

                    });
                }
            }

        });
        thread.start();
        fetchingDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.iconGridViewId.getId()) {
            if (adapter != null) adapter.setListViewStyle(MergedAdapterNew.ListViewEnum.GRID);
            GridLayoutManager gridLayout = new GridLayoutManager(appCompatActivity, 3);
            binding.mergedRecyclerViewId.setLayoutManager(gridLayout);
            // Setting the adapter again and notifying a change makes the RecyclerView rebind its
            // items after the style switch.
            binding.mergedRecyclerViewId.setAdapter(adapter);
            if (adapter != null) adapter.notifyDataSetChanged();
        } else if (id == binding.iconListViewId.getId()) {
            if (adapter != null) adapter.setListViewStyle(MergedAdapterNew.ListViewEnum.LIST);
            binding.mergedRecyclerViewId.setLayoutManager(new LinearLayoutManager(appCompatActivity));
            binding.mergedRecyclerViewId.setAdapter(adapter);
            if (adapter != null) adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void EmptyImage(boolean isShow) {
        // The label is VISIBLE only when the list exists, is empty and isShow is true; any other
        // case hides it, so a list with two PDFs hides it even when isShow is true.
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
