/*
 * Lists every entry of the scanned-files folder, synchronously on the UI thread while the view is
 * set up. initViews looks up the RecyclerView and the no-PDFs label. setupRecyclerView builds the
 * list, wraps it in an ImgToPDFAdapterNew and then chooses between the list and the label by item
 * count.
 */
package com.image.pdf.converter.viewer.compressor.tools.myfragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.myadapter.ImgToPDFAdapterNew;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentBasePDFsFromImagesNew extends FragmentBase {
    private ImgToPDFAdapterNew imgToPDFAdapterNew;
    private RecyclerView imgToPDFRecycler;
    List<String> list;
    private TextView no_pdfs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdf_from_images, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View v) {
        imgToPDFRecycler = v.findViewById(R.id.img_to_pdf_recyler_view_id);
        no_pdfs = v.findViewById(R.id.no_pdfs);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        imgToPDFRecycler.setLayoutManager(new LinearLayoutManager(appCompatActivity));
        // getAllCreatedPDFs runs on the calling thread with no progress dialog, so a large folder
        // delays the first draw.
        imgToPDFAdapterNew = new ImgToPDFAdapterNew(appCompatActivity, getAllCreatedPDFs());
        // With zero items the adapter is never attached and the RecyclerView is hidden in favour
        // of the no_pdfs label.
        if (imgToPDFAdapterNew.getItemCount() > 0) {
            imgToPDFRecycler.setAdapter(imgToPDFAdapterNew);
            no_pdfs.setVisibility(View.GONE);
        } else {
            imgToPDFRecycler.setVisibility(View.GONE);
            no_pdfs.setVisibility(View.VISIBLE);
        }
    }

    private List<String> getAllCreatedPDFs() {
        list = new ArrayList<>();
        try {
            String scannedPDf_Path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                scannedPDf_Path = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/ScannedFiles";
            } else {
                scannedPDf_Path = Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp/ScannedFiles";
            }
            File file = new File(scannedPDf_Path);
            // Creating the folder when it is absent means a first run lists an empty directory
            // rather than a missing one.
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.listFiles() != null) {
                // Entries are not filtered by extension or type, so subfolders and non-PDF files
                // are listed too.
                for (File s : file.listFiles()) {
                    list.add(s.toString());
                }
            }
        } catch (Exception ex) {
        }
        // An exception leaves only the entries added before it, so the caller may receive a
        // partial or empty list.
        return list;
    }

}
