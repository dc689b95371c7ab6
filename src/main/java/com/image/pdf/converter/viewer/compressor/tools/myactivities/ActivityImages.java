/*
 * Lists every file in the folder named by the "path" extra in a three-column grid, with the folder
 * name as the toolbar title. Listing runs on a background thread behind a progress dialog. The
 * adapter is set on the UI thread, and the dialog is dismissed whether listing succeeds, finds
 * nothing or throws.
 */
package com.image.pdf.converter.viewer.compressor.tools.myactivities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.databinding.ActivityImagesBinding;
import com.image.pdf.converter.viewer.compressor.tools.myadapter.ImagesAdapterNew;
import com.image.pdf.converter.viewer.compressor.tools.mymodel.ConvertedFilesModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityImages extends AppCompatActivity {
    ActivityImagesBinding binding;
    private ImagesAdapterNew adapter;
    /**
     * Starts empty so TextUtils.isEmpty skips setup when there are no extras; a missing "path"
     * extra gives null, which isEmpty also rejects.
     */
    String folderPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent().getExtras() != null) {

            folderPath = getIntent().getStringExtra("path");

        }

        if (!TextUtils.isEmpty(folderPath)) {
            File file = new File(folderPath);
            binding.toolbarTxtId.setText(file.getName());
            setupRecyclerView();
        }


        binding.iconBackId.setOnClickListener(view -> onBackPressed());
    }

    private void setupRecyclerView() {
        binding.imagesRecyclerViewId.setLayoutManager(new GridLayoutManager(this, 3));
        fetchImagesFromPath();

    }

    /**
     * Each file becomes a ConvertedFilesModel with the same PDF-compressor icon and the file's
     * path, whatever its type.
     */
    private void fetchImagesFromPath() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching All Converted PDFs ...");
        progressDialog.show();

        new Thread(() -> {
            try {

                List<ConvertedFilesModel> filesList = new ArrayList<>();

                File[] files = new File(folderPath).listFiles();

                // listFiles gives null when the path is not a readable folder; the dialog is then
                // dismissed with an empty grid.
                if (files != null) {

                    for (File file : files) {
                        filesList.add(new ConvertedFilesModel(R.drawable.icon_pdf_compressor_new, file.toString()));
                    }

                    // The adapter is built on the worker thread but attached only inside
                    // runOnUiThread, since views may be touched only from the UI thread.
                    adapter = new ImagesAdapterNew(this, filesList);

                    runOnUiThread(() -> {
                        binding.imagesRecyclerViewId.setAdapter(adapter);
                        progressDialog.dismiss();
                    });


                } else {
                    runOnUiThread(progressDialog::dismiss);
                }


            } catch (Exception e) {
                runOnUiThread(progressDialog::dismiss);

            }
        }).start();


        progressDialog.show();

    }
}
