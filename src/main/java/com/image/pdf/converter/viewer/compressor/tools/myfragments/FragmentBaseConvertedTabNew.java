/*
 * Lists converted documents found in a fixed external-storage folder, whose path differs from
 * Android R onward. The folder is read on a background thread, and the files are sorted into doc,
 * ppt and excel entries by extension. The results go to a MergedAdapterNew that is attached on the
 * UI thread. A progress dialog covers the scan. The grid and list icons swap between a
 * three-column grid and a vertical list, and EmptyImage shows the "no data" text when the scan
 * found nothing.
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
import com.image.pdf.converter.viewer.compressor.tools.databinding.FragmentConvertedTabBinding;
import com.image.pdf.converter.viewer.compressor.tools.myadapter.MergedAdapterNew;
import com.image.pdf.converter.viewer.compressor.tools.myinterfaces.IShowEmpty;
import com.image.pdf.converter.viewer.compressor.tools.mymodel.ConvertedFilesModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Passed to the adapter as its IShowEmpty, so this fragment is what controls the "no data" text.
 */
public class FragmentBaseConvertedTabNew extends FragmentBase implements View.OnClickListener, IShowEmpty {

    /**
     * Stays null until a scan finds a readable folder, which is why onClick checks it before every
     * use.
     */
    private MergedAdapterNew adapter;
    private FragmentConvertedTabBinding binding;
    /**
     * Replaced with a new list on each scan by the background thread; the UI thread reads it in
     * EmptyImage.
     */
    List<ConvertedFilesModel> convertedFilesModels;
    int docFiles = 0;
    int pptFiles;
    int excelFiles;


    public FragmentBaseConvertedTabNew() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentConvertedTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Starts in list layout; the icons below switch layouts later.
        binding.convertedRecyclerViewId.setLayoutManager(new LinearLayoutManager(appCompatActivity));
        binding.iconGridViewId.setOnClickListener(this);
        binding.iconListViewId.setOnClickListener(this);
        fetchConvertedFiles();
    }

    private void fetchConvertedFiles() {
        // Chained assignment resets all three counters to 0 before each scan, so they count only
        // the current folder contents.
        pptFiles = excelFiles = docFiles = 0;
        // Shown on the UI thread before the worker starts; each ending of the worker posts a
        // dismiss.
        ProgressDialog progressDialog = new ProgressDialog(appCompatActivity);
        progressDialog.setMessage("Fetching All Converted PDFs ...");
        progressDialog.show();
        new Thread(() -> {
            try {
                convertedFilesModels = new ArrayList<>();
                String target_path;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    target_path = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/Converted";
                } else {
                    target_path = Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp/ConvertedFiles";
                }
                File mainDir = new File(target_path);
                // listFiles returns null when the folder is missing or unreadable, and that case
                // goes to the else branch, which leaves the list empty.
                File[] files = mainDir.listFiles();
                if (files != null) {
                    for (File value : files) {
                        // The three checks are separate ifs on case-sensitive suffixes, so
                        // "Report.DOCX" is skipped. A name can match only one of them, so each
                        // file is added at most once, in whatever order listFiles returned.
                        if (value.getName().endsWith(".docx") || value.getName().endsWith(".doc")) {
                            convertedFilesModels.add(new ConvertedFilesModel(R.drawable.icon_doc_round, value.toString()));
                            docFiles++;
                        }
                        if (value.getName().endsWith(".pptx")) {
                            convertedFilesModels.add(new ConvertedFilesModel(R.drawable.icon_ppt_round, value.toString()));
                            pptFiles++;
                        }
                        if (value.getName().endsWith(".xlsx")) {
                            convertedFilesModels.add(new ConvertedFilesModel(R.drawable.icon_excel_round, value.toString()));
                            excelFiles++;
                        }
                    }
                    // Built on the worker thread but only attached to the RecyclerView inside
                    // runOnUiThread, since views may be touched only on the UI thread.
                    adapter = new MergedAdapterNew(appCompatActivity, convertedFilesModels, this);
                    // If the fragment has no activity by now, the results are not posted and the
                    // RecyclerView is not updated.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            // Passing true shows the text only if the list is empty, because
                            // EmptyImage checks the size itself.
                            EmptyImage(true);
                            binding.convertedRecyclerViewId.setAdapter(adapter);
                            progressDialog.dismiss();
                        });
                    }
                } else if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        EmptyImage(true);
                        progressDialog.dismiss();
                    });
                }
            } catch (Exception e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        EmptyImage(true);
                        progressDialog.dismiss();
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The adapter's style is switched, the layout manager is replaced with a three-column
        // grid, and the adapter is set again so that existing rows are rebound in the new style.
        if (id == binding.iconGridViewId.getId()) {
            if (adapter != null)
                adapter.setListViewStyle(MergedAdapterNew.ListViewEnum.GRID);
            binding.convertedRecyclerViewId.setLayoutManager(new GridLayoutManager(appCompatActivity, 3));
            binding.convertedRecyclerViewId.setAdapter(adapter);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        } else if (id == binding.iconListViewId.getId()) {
            if (adapter != null)
                adapter.setListViewStyle(MergedAdapterNew.ListViewEnum.LIST);
            binding.convertedRecyclerViewId.setLayoutManager(new LinearLayoutManager(appCompatActivity));
            binding.convertedRecyclerViewId.setAdapter(adapter);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * The text is visible only when the list exists, is empty, and empty is true. A list not yet
     * created (before the first scan) or a non-empty list hides it.
     */
    @Override
    public void EmptyImage(boolean empty) {
        if (convertedFilesModels != null && convertedFilesModels.size() == 0) {
            if (empty) {
                binding.tvNodataDound.setVisibility(View.VISIBLE);
            } else {
                binding.tvNodataDound.setVisibility(View.GONE);
            }
        } else {
            binding.tvNodataDound.setVisibility(View.GONE);
        }
    }
}
