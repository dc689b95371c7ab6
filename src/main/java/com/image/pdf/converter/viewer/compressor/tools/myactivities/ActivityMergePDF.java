/*
 * Shows every PDF the media store reports so the user can pick files, then joins the picked files
 * into one PDF with iText's PdfCopy under the app's private "Merged" folder. onCreate wires the
 * views, starts a background media-store query that fills the list, and observes the path list
 * held by MergePDFViewModel to keep the merge button's state and label current. A click on the
 * button checks that at least two paths are held, then merges on a worker thread. Each worker
 * thread touches views only through runOnUiThread.
 */
package com.image.pdf.converter.viewer.compressor.tools.myactivities;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.myadapter.AllPDFAdapterNew;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;
import com.image.pdf.converter.viewer.compressor.tools.mymodel.AllPDFModel;
import com.image.pdf.converter.viewer.compressor.tools.myviewmodel.MergePDFViewModel;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityMergePDF extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerViewAllPdfs, recentMergedRecyclerView;
    private Button mergePdfBtn;
    private MergePDFViewModel pdfViewModel;
    /**
     * Starts empty in initViewsAndReferences and is replaced by each list the view model emits;
     * onClick and the merge read whatever list was emitted last.
     */
    List<String> needToMergeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge);

        // Must run before the next steps and the observer, because they use the fields it assigns.
        initViewsAndReferences();

        setupRecyclerView();

        //CHANGE THIS TO TRUE AFTER SELECTING AT LEAST 2 PDFS
        mergePdfBtn.setEnabled(false);
        // Enables the button once two or more paths are held, and shows the count in the label, so
        // three paths show "Merge PDFs (3)".
        pdfViewModel.getFilePath().observe(this, paths -> {
            if (paths.size() >= 2) {
                mergePdfBtn.setEnabled(true);
            }
            needToMergeList = paths;
            mergePdfBtn.setText("Merge PDFs (" + paths.size() + ")");
        });
    }

    /**
     * The layout manager is set before fetchAllPDFs, which attaches the adapter later from its
     * worker thread.
     */
    private void setupRecyclerView() {
        recyclerViewAllPdfs.setLayoutManager(new LinearLayoutManager(this));
        fetchAllPDFs();
        setUpMergedRecyclerView();
    }

    /**
     * Sets only a horizontal layout manager; no adapter is attached here.
     */
    private void setUpMergedRecyclerView() {
        recentMergedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Returns full path strings for the entries of "<filesDir>/Merged" whose names end in
     * lowercase ".pdf", so "a.PDF" is skipped; listFiles gives null when the folder is missing,
     * which yields an empty list.
     */
    List<String> getAllMergedPDFs() {
        List<String> mergedFiles = new ArrayList<>();
        String path = getFilesDir() + "/Merged";
        File dir = new File(path);
        File[] pdfFiles = dir.listFiles();
        if (pdfFiles != null) {
            for (File file : pdfFiles) {
                // Filter out non-PDF files
                if (file.getName().endsWith(".pdf")) {
                    mergedFiles.add(file.toString());
                }
            }
        }
        return mergedFiles;
    }

    /**
     * Setup Activity
     */
    private void initViewsAndReferences() {
        mergePdfBtn = findViewById(R.id.merge_selected_pdf_btn_id);
        recyclerViewAllPdfs = findViewById(R.id.pdf_recylerview_id);
        recentMergedRecyclerView = findViewById(R.id.recent_merge_recylcerview_id);
        // The provider is scoped to this activity, so the same view model instance comes back
        // after a configuration change.
        pdfViewModel = new ViewModelProvider(this).get(MergePDFViewModel.class);
        needToMergeList = new ArrayList<>();

        //CLICK LISTENERS
        mergePdfBtn.setOnClickListener(this);
    }

    /**
     * Queries the media store for all PDF files on a background thread, then lists them for
     * selection on the UI thread.
     */
    private void fetchAllPDFs() {
        // The dialog is shown on the UI thread here and dismissed only after the adapter has been
        // set.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching All PDFs ...");
        dialog.show();

        // Filled only by the worker thread and handed to the adapter after the cursor loop ends,
        // so the list is never read while it grows.
        List<AllPDFModel> pdfs = new ArrayList<>();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String[] projection = {
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.DATE_ADDED,
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.MIME_TYPE,
                        MediaStore.Files.FileColumns.SIZE
                };
                // One placeholder, bound to the MIME type that MimeTypeMap gives for the "pdf"
                // extension.
                String selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
                String pdfType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
                String[] selectionArgs = {pdfType};
                Uri queryUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                        MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL) :
                        MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
                // Try-with-resources closes the cursor; rows arrive newest first by DATE_ADDED.
                try (Cursor cursor = getContentResolver().query(
                        queryUri,
                        projection,
                        selection,
                        selectionArgs,
                        MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
                )) {
                    // An empty result makes moveToFirst false, so the adapter receives an empty
                    // list.
                    if (cursor.moveToFirst()) {
                        int filePathColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                        int id = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                        int file_size = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);

                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                        do {
                            Log.d("TAG", "getPdf_From_Id: " + id + Uri.parse(cursor.getString(filePathColumn)).getLastPathSegment());
                            Uri pdfUri = Uri.parse(cursor.getString(filePathColumn));
                            Log.d("TAG", "getPdf_FromData: " + pdfUri.getPath());
                            // The path and file name both come from the DATA column, the size is
                            // kept as the column's string, and the last two arguments are fixed to
                            // an empty string and false.
                            pdfs.add(new AllPDFModel(pdfUri.getPath(), pdfUri.getLastPathSegment(), cursor.getString(file_size),"" ,false));

                        } while (cursor.moveToNext());
                    }
                }
                runOnUiThread(() -> {
                    recyclerViewAllPdfs.setAdapter(new AllPDFAdapterNew(pdfs, ActivityMergePDF.this, "all_pdfs", true));
                    dialog.dismiss();
                });
            }
        });
        thread.start();
    }

    /**
     * Other Buttons
     */
    @Override
    public void onClick(View v) {
        // The count is checked again here, so a click with fewer than two paths only shows a
        // toast.
        if (v.getId() == R.id.merge_selected_pdf_btn_id) {
            if (needToMergeList.size() >= 2) {
                // Disabling and dimming the button keeps a second merge from starting while this
                // one runs; both outcomes restore it.
                mergePdfBtn.setEnabled(false);
                mergePdfBtn.setAlpha(0.5f);
                mergePDFFiles(needToMergeList);
            } else {
                Constants.showToast(this, "Please select at least 2 PDFs to merge");
            }
        }
    }

    /**
     * Plz note:
     * - You are passing List of Pdf File Location
     * -- (E.g  /storage/emulated/0/Downloads/document.pdf)
     */
    private void mergePDFFiles(List<String> needToMergeList) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Merging Selected File ...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The PDFs are read and written off the UI thread, which then gets the results.
        new Thread(() -> {
            // Declared outside the try so the catch block can close the stream and remove a
            // partial file.
            File MergedPdf = null;
            FileOutputStream output = null;
            try {
                Document document = new Document();
                File dest = new File(getFilesDir().toString(), "Merged");
                if (!dest.exists()) {
                    dest.mkdirs();
                }
                // The file name is the current millisecond count followed by a fixed suffix, so
                // each merge writes a new file.
                String mergePdf = System.currentTimeMillis() + "Acme_Merge.pdf";
                MergedPdf = new File(dest, mergePdf);
                if (!MergedPdf.exists())
                    MergedPdf.createNewFile();

                // PdfCopy must be attached to the document before document.open, and it writes
                // into the stream created here.
                PdfCopy copy = new PdfCopy(document, output = new FileOutputStream(MergedPdf));
                document.open();
                PdfReader reader;

                // Pages are appended in list order, and iText numbers pages from 1, so inputs of 3
                // and 2 pages give a 5-page result.
                for (String file : needToMergeList) {
                    reader = new PdfReader(file);
                    int n = reader.getNumberOfPages();
                    for (int page = 1; page <= n; page++) {
                        copy.addPage(copy.getImportedPage(reader, page));
                    }
                    reader.close();
                }
                // Closing the document finishes the PDF and closes the writer's output.
                document.close();

                runOnUiThread(() -> {
                    mergePdfBtn.setEnabled(true);
                    mergePdfBtn.setAlpha(1.0f);
                    // The label drops the count that the observer set.
                    mergePdfBtn.setText("Merge PDF");
                    dialog.dismiss();
                    // This only resets the horizontal layout manager; it does not reload that
                    // list.
                    setUpMergedRecyclerView();
                    Constants.showToast(this, "Merge Completed");
                });
            } catch (Exception e) {
                // After a failure the stream is closed and the partial file deleted, so
                // getAllMergedPDFs cannot list a broken PDF.
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException ignored) {
                    }
                }
                if (MergedPdf != null && MergedPdf.exists()) {
                    MergedPdf.delete();
                }
                runOnUiThread(() -> {
                    dialog.dismiss();
                    mergePdfBtn.setEnabled(true);
                    mergePdfBtn.setAlpha(1.0f);
                    Constants.showToast(this, "Issue while merging");
                });
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity's reference to the view model once the activity is destroyed.
        pdfViewModel = null;
    }
}
