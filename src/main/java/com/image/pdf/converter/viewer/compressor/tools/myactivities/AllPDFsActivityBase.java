/*
 * Lists the device's PDF files so the user can either pick one, whose path goes back to the
 * calling screen, or pick two or more and merge them into a new PDF. onCreate reads two intent
 * flags that choose the mode. setupRecyclerView then fills allPDFModelList on a worker thread and
 * attaches the adapter on the UI thread. Picks arrive through MergePDFViewModel's file-path
 * LiveData. Merging copies every page with iText PdfCopy on a worker thread, writes to MediaStore
 * Downloads on Android 11+ or to a folder on external storage otherwise, and adds the output to
 * prefHelper's recent list.
 */
package com.image.pdf.converter.viewer.compressor.tools.myactivities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.databinding.ActivityAllPdfsBinding;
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
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AllPDFsActivityBase extends ActivityBase {
    private ActivityAllPdfsBinding binding;
    /**
     * True when the caller asked for merge mode; it shows the search box and merge button and
     * keeps picks instead of returning at once.
     */
    boolean isFromMergeCall=false;
    /**
     * Only read from the intent when merge mode is off, so a caller that sets both flags gets
     * merge mode with this left false.
     */
    boolean isFromRemovePass=false;
    /**
     * Replaced by a new empty list at the start of each fetch and filled on the worker thread. It
     * is the full, unfiltered source that filterRecyclerView searches.
     */
    List<AllPDFModel> allPDFModelList;
    private AllPDFAdapterNew allPDFAdapterNew;
    private  MergePDFViewModel pdfViewModel;
    /**
     * Holds the latest pick list from the view model that had at least two paths. A later smaller
     * list hides the merge button but does not clear this.
     */
    List<String> needToMergeList;
    /**
     * Inflated once and reused each time the see-created dialog is shown.
     */
    private View pathCreatedView;
    private AlertDialog pathCreatedDialog;
    /**
     * Output path of the pre-Android-11 merge, read by the dialog's Yes button to open the new
     * file.
     */
    String seeCreatePath = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null){
            isFromMergeCall=getIntent().getBooleanExtra("fromMergeCall",false);
            // The two modes exclude each other: remove-password mode is only considered when merge
            // mode is off.
            if (!isFromMergeCall)
                isFromRemovePass=getIntent().getBooleanExtra("fromRemovePass",false);
        }

        binding = ActivityAllPdfsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The fetch runs on a worker thread. Its adapter setup is posted to the main thread and so
        // runs only after onCreate returns, by which time pdfViewModel is assigned.
        setupRecyclerView();
        if (isFromMergeCall) {
            binding.searchEditTextId.setVisibility(View.VISIBLE);
            binding.imagesInfoLayoutId.setVisibility(View.VISIBLE);
            binding.allPdfFilesTxtId.setVisibility(View.VISIBLE);
            binding.toolbarTextId.setText("PDF Merger");
            binding.searchEditTextId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Filtering runs on every edit. An empty query matches every name, which
                    // restores the full list.
                    filterRecyclerView(s.toString());
                }
            });
        }

        // Scoped to this activity, so the view model and its pick list survive configuration
        // changes.
        pdfViewModel = new ViewModelProvider(this).get(MergePDFViewModel.class);
        pdfViewModel.getFilePath().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                // In single-pick mode the first emitted list ends the screen: its first path is
                // returned with result code 101. This assumes the list is not empty.
                if (!isFromMergeCall){
                    setResult(101, new Intent().putExtra("path", list.get(0)));
                    finish();
                } else {
                    // Two is the smallest useful merge, so the button only appears once at least
                    // two paths are picked.
                    if (list.size()>=2) {
                        binding.mergeButtonId.setVisibility(View.VISIBLE);
                        needToMergeList = list;
                    }else
                        binding.mergeButtonId.setVisibility(View.GONE);
                }
            }
        });

        binding.mergeButtonId.setOnClickListener(  view -> {
            // Checked again on click so a stale list with fewer than two paths shows a toast
            // instead of merging.
            if (needToMergeList.size()>=2) {
                // The button is dimmed and made unclickable so a second merge cannot start while
                // one runs. The success and failure paths re-enable it.
                binding.mergeButtonId.setClickable(false);
                binding.mergeButtonId.setAlpha(0.5f);
                mergePDFFiles();
            } else {
                Constants.showToast(this,"Select minimum two files to merge");
            }
        });

        findViewById(R.id.icon_back_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Matches on a case-insensitive substring of the PDF name. For example, "inv" matches
     * "Invoice.pdf". The result is a fresh list, so allPDFModelList itself is never narrowed.
     */
    private void filterRecyclerView(String query) {
        List<AllPDFModel> filteredList = new ArrayList<>();
        for (AllPDFModel model : allPDFModelList) {
            if (model.getPdfName().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(model);
            }
        }
        if (allPDFAdapterNew != null) {
            allPDFAdapterNew.updateList(filteredList);
        }
    }

    private void mergePDFFiles() {
        // Not cancelable, and not dismissable by touching outside, so the user waits until a
        // success or failure callback dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Merging Selected File ...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // On Android 11 (API 30) and later, output goes through MediaStore with display name
        // "<millis>_merged". Older versions write a "<millis>merged.pdf" file directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            savedMergedPDFToAndroid11(progressDialog, System.currentTimeMillis() + "_merged");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = null;
                    try {
                        Document document = new Document();
                        String savePath;
                        // This branch writes directly under the external storage root, in a fixed
                        // app folder created on first use.
                        savePath = Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp/MergedFiles";
                        File folder = new File(savePath);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }

                        file = new File(folder, System.currentTimeMillis() + "merged.pdf");
                        if (!file.exists()) {
                            file.createNewFile();
                        }

                        // PdfCopy must be bound to the document before document.open(). Pages can
                        // only be added after open.
                        PdfCopy copy = new PdfCopy(document, (new FileOutputStream(file)));
                        document.open();
                        // Sources are appended in list order. For example, a 3-page file followed
                        // by a 2-page file gives a 5-page result: pages 1 to 3 from the first
                        // file, then pages 4 and 5 from the second.
                        for (String path : needToMergeList) {
                            PdfReader reader = new PdfReader(path);
                            int n = reader.getNumberOfPages();
                            // iText page numbers start at 1, hence the loop from 1 to n inclusive.
                            for (int page = 1; page <= n; page++) {
                                copy.addPage(copy.getImportedPage(reader, page));
                            }
                            // Each reader is closed once its pages are copied, so only one source
                            // file is open at a time.
                            reader.close();
                        }
                        // Closing the document finishes the PDF structure. Before this the output
                        // file is not a complete PDF.
                        document.close();
                        // Set on the worker thread before the UI runnable is posted, so the
                        // dialog's Yes button sees the new path.
                        seeCreatePath = file.toString();
                        // Recent entries are stored under the current counter as "path@@@<menu
                        // id>". The counter is then advanced so the next save gets a new slot.
                        prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), file.toString() + "@@@" + R.id.optionsMergedPDF);
                        prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);

                        // Scan the new PDF file
                        MediaScannerConnection.scanFile(AllPDFsActivityBase.this, new String[]{file.toString()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.i("ExternalStorage", "Scanned " + path + ":");
                                        Log.i("ExternalStorage", "-> uri=" + uri);
                                    }
                                }
                        );
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                binding.mergeButtonId.setClickable(true);
                                binding.mergeButtonId.setAlpha(1.0f);
                                binding.mergeButtonId.setVisibility(View.VISIBLE);
                                Constants.showToast(AllPDFsActivityBase.this, "Merge Completed");
                                // Only this pre-Android-11 path offers to open the result. Both
                                // choices in that dialog finish the activity.
                                seeCreatedPDFDialog();
                            }
                        });
                    } catch (Exception e) {
                        // file is reassigned inside the try, so a final copy is needed for the
                        // anonymous runnable to capture it.
                        final File outputFile = file;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                e.printStackTrace();
                                progressDialog.dismiss();
                                // file is still null if the failure came before it was created,
                                // such as while making the folder.
                                if (outputFile != null && outputFile.exists()) {
                                    outputFile.delete();
                                }
                                binding.mergeButtonId.setClickable(true);
                                binding.mergeButtonId.setAlpha(1.0f);
                                Constants.showToast(AllPDFsActivityBase.this, "Issue while merging");
                            }
                        });
                    }
                }
            }).start();

        }
    }

    /**
     * Builds a non-cancelable dialog, so the user must answer Yes (open the merged PDF in the
     * viewer) or No. Either choice closes this screen.
     */
    private void seeCreatedPDFDialog() {
        AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
        if (pathCreatedView == null)
            pathCreatedView = (LayoutInflater.from(this)).inflate(R.layout.see_created_pdf, null);
        // A view can have only one parent. Because the view is reused, it is detached from the
        // previous dialog's container first, or setting it on the new dialog would fail.
        if (pathCreatedView.getParent() != null)
            ((ViewGroup) pathCreatedView.getParent()).removeAllViews();
        Button yes = pathCreatedView.findViewById(R.id.yes_btn_id);
        Button no = pathCreatedView.findViewById(R.id.no_btn_id);
        yes.setOnClickListener(view -> {
            pathCreatedDialog.dismiss();
            startActivity(new Intent(AllPDFsActivityBase.this, ActivityBasePDFViewer.class)
                    .putExtra("filename","CreatedPDF")
                    .putExtra("path",seeCreatePath));
            finish();
        });
        no.setOnClickListener(view -> {
            pathCreatedDialog.dismiss();
            finish();
        });
        // The dialog is created before either button can be clicked, so the listeners above always
        // find pathCreatedDialog set.
        pathCreatedDialog = myDialog.create();
        pathCreatedDialog.setView(pathCreatedView);
        pathCreatedDialog.setCancelable(false);
        pathCreatedDialog.setCanceledOnTouchOutside(false);
        (pathCreatedView).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        pathCreatedDialog.show();
    }

    /**
     * Writes the merged PDF through MediaStore into Downloads/PDF_Converter_SmartApp/Merged.
     * Unlike the older path, success here only dismisses progress and re-enables the button, with
     * no toast or dialog.
     */
    private void savedMergedPDFToAndroid11(ProgressDialog progressDialog, String currentFileName ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri = null;
                OutputStream outputStream = null;
                try {

                    Document document = new Document();
                    // Save PDF file in MediaStore
                    ContentResolver resolver = getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, currentFileName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/PDF_Converter_SmartApp/Merged");
                    // insert returns the new entry's URI. A null result means no entry was made,
                    // which is handled as a retryable failure, not an exception.
                    uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
                    if (uri != null) {
                        outputStream = resolver.openOutputStream(uri);
                        PdfCopy copy = new PdfCopy(document, outputStream);

                        document.open();
                        for (String path : needToMergeList) {
                            PdfReader reader = new PdfReader(path);
                            int n = reader.getNumberOfPages();
                            for (int page = 1; page <= n; page++) {
                                copy.addPage(copy.getImportedPage(reader, page));
                            }
                            reader.close();
                        }
                        document.close();
                        // The recent-list path is built from the same relative folder and display
                        // name plus ".pdf" rather than read back from the MediaStore entry.
                        String path=Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/Merged/" + currentFileName+".pdf";

                        prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), path + "@@@" + R.id.optionsMergedPDF);
                        prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.mergeButtonId.setClickable(true);
                                binding.mergeButtonId.setAlpha(1.0f);
                                binding.mergeButtonId.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                binding.mergeButtonId.setClickable(true);
                                binding.mergeButtonId.setAlpha(1.0f);
                                Constants.showToast(AllPDFsActivityBase.this,"Please try Again");
                            }
                        });
                    }

                } catch (Exception e) {
                    // A failed merge leaves no partly written entry in the Merged folder.
                    if (uri != null) {
                        try {
                            if (outputStream != null) outputStream.close();
                        } catch (IOException ignored) {
                        }
                        // The entry is only deleted when insert succeeded. Failures before the
                        // insert have nothing to remove.
                        getContentResolver().delete(uri, null, null);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            binding.mergeButtonId.setClickable(true);
                            binding.mergeButtonId.setAlpha(1.0f);
                            Constants.showToast(AllPDFsActivityBase.this,"Issue while merging");
                            e.printStackTrace();
                        }
                    });
                }
            }
        }).start();

    }

    private void setupRecyclerView(){
        try {
            binding.allPdfsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            // The encrypted-folder scan is used only on Android 11+ in remove-password mode. Every
            // other case queries MediaStore.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isFromRemovePass) {
                fetchAllEncryptedPDFs();
            } else
                fetchAllPDFs();
        }catch (Exception e){}
    }

    /**
     * Lists PDFs from the app's own Encrypted_Files folder instead of querying MediaStore. Only
     * names ending in ".pdf" are kept.
     */
    private void fetchAllEncryptedPDFs(){
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching All PDFs ...");
        dialog.setCancelable(false);
        dialog.show();
        allPDFModelList = new ArrayList<>();
        new Thread(() -> {
            try {
                String savePath;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    savePath = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/Encrypted_Files";
                else
                    savePath = Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp/Encrypted_Files";
                File folder = new File(savePath);
                // listFiles returns null when the folder is missing or is not a directory. In that
                // case an adapter over the empty list is attached.
                File[] allFiles = folder.listFiles();
                if (allFiles!=null) {
                    for (File file : allFiles) {
                        if (file.getName().endsWith(".pdf"))
                            allPDFModelList.add(new AllPDFModel(file.getPath(), file.getName(),((file.length()/1024)+" KB"), ""+file.lastModified(), false));
                    }
                    runOnUiThread(() -> {
                        allPDFAdapterNew = new AllPDFAdapterNew(allPDFModelList, AllPDFsActivityBase.this, "all_pdfs", isFromMergeCall);
                        binding.allPdfsRecyclerview.setAdapter(allPDFAdapterNew);
                        dialog.dismiss();
                    });
                } else {
                    runOnUiThread(() -> {
                        allPDFAdapterNew = new AllPDFAdapterNew(allPDFModelList, AllPDFsActivityBase.this, "all_pdfs", isFromMergeCall);
                        binding.allPdfsRecyclerview.setAdapter(allPDFAdapterNew);
                        dialog.dismiss();
                    });
                }
            } catch (Exception e) {
                // On failure only the progress dialog is dismissed, and no adapter is attached.
                runOnUiThread(() -> {
                    dialog.dismiss();
                });
            }
        }).start();

    }

    /**
     * Queries every MediaStore file whose MIME type matches the "pdf" extension, newest added
     * first. It keeps encrypted files in remove-password mode and unencrypted files otherwise.
     */
    private void fetchAllPDFs(){
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching All PDFs ...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        allPDFModelList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String mimetypePdf = "pdf";
                String[] projection = {
                        MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.DATA,MediaStore.Files.FileColumns.SIZE
                };
                // MimeTypeMap turns the extension into the MIME type that the selection compares
                // against.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimetypePdf);
                String[] selectionArgs = {mimeType};
                String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
                Uri collection;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
                } else {
                    collection = MediaStore.Files.getContentUri("external");
                }

                try (Cursor cursor = getContentResolver().query(
                        collection, projection, MediaStore.Files.FileColumns.MIME_TYPE + " = ?", selectionArgs, sortOrder)) {
                    // An empty result skips the loops but still attaches an adapter over the empty
                    // list below.
                    if (cursor.moveToFirst()) {
                        int columnFilePath = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                        int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                        int columnSize = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                        int columnDate = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
                        Uri.withAppendedPath(collection, "" + cursor.getLong(columnIndex));
                        Uri fileName;
                        if (isFromRemovePass) {
                            do {
                                // The DATA column holds the file's path. Parsing it as a Uri gives
                                // its path and last segment as the display name.
                                fileName = Uri.parse(cursor.getString(columnFilePath));
                                if (Constants.isPDFEncrypted(fileName.getPath())) {
                                        // Entries with no size or a size of "0" are skipped. The
                                        // size kept here is the raw byte string, not converted to
                                        // KB.
                                        if ((cursor.getString(columnSize) != null) && (!cursor.getString(columnSize).equals("0"))) {
                                            allPDFModelList.add(new AllPDFModel(fileName.getPath(), fileName.getLastPathSegment(), (cursor.getString(columnSize)), cursor.getString(columnDate), false));

                                        }
                                }
                            }while (cursor.moveToNext());
                        }else {
                            do {
                                fileName = Uri.parse(cursor.getString(columnFilePath));
                                if (!Constants.isPDFEncrypted(fileName.getPath())) {
                                    int fileSize= 0;
                                    // A missing or non-numeric size counts as 0. For example,
                                    // "2048" becomes "2 KB" and "abc" becomes "0 KB".
                                    if (!TextUtils.isEmpty(cursor.getString(columnSize)) && TextUtils.isDigitsOnly(cursor.getString(columnSize))){
                                        fileSize= Integer.parseInt(cursor.getString(columnSize));
                                    }
                                    allPDFModelList.add(new AllPDFModel(fileName.getPath(), fileName.getLastPathSegment(), (fileSize/1024)+" KB", cursor.getString(columnDate), false));
                                }
                            }while (cursor.moveToNext());
                        }
                    }
                    // The adapter is built and attached on the UI thread, after onCreate has got
                    // the view model that the adapter gets too.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                allPDFAdapterNew = new AllPDFAdapterNew(allPDFModelList, AllPDFsActivityBase.this, "all_pdfs", isFromMergeCall);
                                progressDialog.dismiss();
                                binding.allPdfsRecyclerview.setAdapter(allPDFAdapterNew);
                            }catch (IllegalArgumentException e){}
                        }
                    });
                }
            }

        }).start();

    }
}
