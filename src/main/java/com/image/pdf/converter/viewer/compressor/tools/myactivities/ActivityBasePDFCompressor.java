/*
 * Lets the user pick PDFs and either compress one or merge several, depending on a "fromMerger"
 * intent extra read in onCreate, and lists earlier outputs from a fixed folder. onCreate sets the
 * mode, setListeners loads that folder into a MergedAdapter on a background thread, and
 * setLauncher registers the callback that records each pick and sets isPathFetched. onClick checks
 * the selection and starts compressFile or savedMergedPDFToAndroid11 on a worker thread that
 * writes the output with iText. Back on the UI thread, each success path saves a recent entry in
 * prefs, shows the result dialog and appends the new file to the adapter. The fields uri,
 * compressingFilePath, needToMergeUris and nameOfUri carry the selection from the result callback
 * to those workers.
 */
package com.image.pdf.converter.viewer.compressor.tools.myactivities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.databinding.ActivityPdfcompressorBinding;
import com.image.pdf.converter.viewer.compressor.tools.myadapter.MergeRecentUriAdapterNew;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;
import com.image.pdf.converter.viewer.compressor.tools.mymodel.ConvertedFilesModel;
import com.image.pdf.converter.viewer.compressor.tools.myutils.MyPrefHelper;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click listener: a single onClick tells the action, pick, grid and list
 * buttons registered in setListeners apart by view id.
 */
public class ActivityBasePDFCompressor extends ActivityBase implements View.OnClickListener {
    /**
     * Assigned on a background thread by fetchMergedFiles or fetchCompressedFiles and null until
     * then; the success paths and the result dialog append to it or read from it.
     */
    MergedAdapter adapter;
    private ActivityPdfcompressorBinding binding;
    private AlertDialog customProgressDialog;
    /**
     * Written by the pre-R branch of compressFile before the PDF is read, and read later by the
     * UI-thread runnable that reports the result.
     */
    String finalPathToSave;
    /**
     * Content Uri of the last document returned by the picker; compressFileAndSaveAndroid11 reads
     * its source from this field.
     */
    Uri uri;
    Animation animShake;

    /**
     * Gate checked by onClick before any work starts. A pick sets it; the delete icon, a finished
     * operation or a non-content Uri clears it.
     */
    boolean isPathFetched = false;
    /**
     * Set only by a result carrying a "path" extra, and used by the pre-R compress path; in merge
     * mode the path also joins the files to merge.
     */
    private String compressingFilePath = "";
    /**
     * Read once from the intent in onCreate; every later branch uses it to choose between merging
     * and compressing.
     */
    private boolean isFromMerged = false;

    /**
     * Created only in merge mode; it keeps the sources in pick order, which is also the page order
     * of the merged output.
     */
    private List<Uri> needToMergeUris;
    /**
     * Parallel to needToMergeUris, holding the display names that MergeRecentUriAdapterNew shows
     * in the picked-files grid.
     */
    private List<String> nameOfUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfcompressorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        animShake = AnimationUtils.loadAnimation(this, R.anim.shakeanim);

        // The shake starts 200 ms after creation; new Handler() binds to the main thread's looper
        // here, so the runnable touches the view on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.selectPdfBtnId.startAnimation(animShake);

            }
        }, 200);

        // The mode has to be known before setListeners runs below, because that call uses
        // isFromMerged to decide which folder to list.
        if (getIntent().getExtras() != null) {
            isFromMerged = getIntent().getBooleanExtra("fromMerger", false);
            if (isFromMerged) {
                binding.icondelFile.setVisibility(View.GONE);
                binding.iconSimpleFile.setVisibility(View.GONE);
                binding.toolbarTextId.setText("PDF Merger");
                binding.ConvertFileName.setText("Merge PDFs");
                binding.titleFileCompress.setText("Merge PDF");
                binding.allConvertedFilesTxtId.setText("All Merged Files");
                binding.img.setImageResource(R.drawable.icon_megre_new);
                binding.recentAddedRecyclerViewId.setVisibility(View.VISIBLE);
                // Merge mode shows the picked files as a four-column grid; the compress mode keeps
                // this view hidden.
                binding.recentAddedRecyclerViewId.setLayoutManager(new GridLayoutManager(this, 4));
                needToMergeUris = new ArrayList<>();
                nameOfUri = new ArrayList<>();
            }
        }

        // Clearing the selection only resets the flag and the layout; uri and compressingFilePath
        // keep their values until the next pick overwrites them.
        binding.icondelFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPathFetched = false;
                LayoutOnOFF(false);
            }
        });

        setListeners();
        // registerForActivityResult has to be called before the activity is started, which is why
        // the launcher is set up inside onCreate.
        setLauncher();

        findViewById(R.id.icon_back_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * true shows the selected-file panel and stops the shake on the pick button; false hides the
     * panel and restarts the shake, loading the animation first if it is missing.
     */
    private void LayoutOnOFF(boolean onOFf) {
        if (onOFf) {
            binding.selectPdfBtnId.setAnimation(null);
            binding.selectedFileLayout.setVisibility(View.VISIBLE);
        } else {
            if (animShake == null)
                animShake = AnimationUtils.loadAnimation(this, R.anim.shakeanim);
            binding.selectPdfBtnId.startAnimation(animShake);
            binding.selectedFileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Concatenates every Uri in needToMergeUris, in order, into one new PDF created through
     * MediaStore under Downloads/PDF_Converter_SmartApp/Merged. onClick calls it with a
     * time-stamped name only after checking that at least two sources are selected. The UI updates
     * are posted back with runOnUiThread.
     */
    private void savedMergedPDFToAndroid11(String fileNameCompressed) {
        Constants.setAnalytics(this, "merge_pdf_btn");
        showProgressDialog(R.drawable.icon_megre_new);

        // The PDFs are read and written off the UI thread, which then gets the results.
        new Thread(() -> {
            // This local uri is the new output entry; it hides the field uri, which still holds
            // the last picked source.
            Uri uri = null;
            OutputStream fileOutputStream = null;
            try {

                PdfCopy copy;
                Document document = new Document();

                ContentResolver resolver = getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameCompressed);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/PDF_Converter_SmartApp/Merged");
                // insert creates the MediaStore row. A null result means no row was made, so the
                // dialog is closed and the button re-enabled so the user can try again.
                uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);

                if (uri == null) {
                    runOnUiThread(() -> {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        binding.compressPdfBtnId.setEnabled(true);
                        Constants.showToast(this, "Please try Again");
                    });
                    return;
                }

                fileOutputStream = resolver.openOutputStream(uri);
                // PdfCopy must be attached to the document before document.open(), and pages can
                // only be added once the document is open.
                copy = new PdfCopy(document, fileOutputStream);

                document.open();

                // iText numbers pages from 1. With two sources of 3 and 2 pages, the output has 5
                // pages: pages 1 to 3 from the first source, then pages 1 and 2 from the second.
                for (Uri uri1 : needToMergeUris) {

                    PdfReader reader = new PdfReader(getContentResolver().openInputStream(uri1));
                    int n = reader.getNumberOfPages();

                    for (int page = 1; page <= n; page++) {
                        copy.addPage(copy.getImportedPage(reader, page));
                    }
                    // Each reader is closed as soon as its pages have been imported, so only one
                    // source is held open at a time.
                    reader.close();
                }

                // Closing the document finishes the PDF and closes the writer, and with it the
                // MediaStore output stream.
                document.close();
                runOnUiThread(() -> {
                    binding.compressPdfBtnId.setEnabled(true);
                    binding.compressPdfBtnId.setAlpha(1f);
                    binding.compressPdfBtnId.setVisibility(View.VISIBLE);
                    // The path is rebuilt from the storage root, the same relative folder and the
                    // display name with ".pdf" added; a name of 123_merged gives
                    // .../Download/PDF_Converter_SmartApp/Merged/123_merged.pdf.
                    String finalPath = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/Merged/" + fileNameCompressed + ".pdf";

                    // Each recent entry is stored as the path, then "@@@", then a number. It goes into the
                    // slot given by the current saving counter, and the counter is then advanced by one.
                    // removeFromRecent splits on "@@@" to match these entries by path.
                    prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), finalPath + "@@@2131230881");
                    prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);

                    // The selection is cleared so that the next pick starts a new merge.
                    isPathFetched = false;
                    LayoutOnOFF(false);

                    showConvertedFileDialog(finalPath, R.drawable.icon_megre_new);
                    adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_pdf_merger_new, finalPath));

                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }

                    // Fresh empty lists replace the used ones, and the grid gets an adapter over
                    // the empty list so the picked names disappear.
                    needToMergeUris = new ArrayList<>();
                    nameOfUri = new ArrayList<>();

                    binding.recentAddedRecyclerViewId.setAdapter(new MergeRecentUriAdapterNew(nameOfUri));
                });

            } catch (Exception e) {
                // A failed merge leaves no partly written entry in the Merged folder.
                if (uri != null) {
                    try {
                        // The output stream is closed first, and a failure to close is ignored so
                        // that the delete below still runs.
                        if (fileOutputStream != null) fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                    getContentResolver().delete(uri, null, null);
                }
                runOnUiThread(() -> {
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }

                    binding.compressPdfBtnId.setEnabled(true);
                    binding.compressPdfBtnId.setAlpha(1f);
                    binding.compressPdfBtnId.setVisibility(View.VISIBLE);
                    Constants.showToast(this, "Issue while merging");
                });
                e.printStackTrace();

            }
        }).start();
    }

    /**
     * One launcher serves both the system picker (ACTION_GET_CONTENT) and AllPDFsActivityBase. The
     * callback tells them apart by a 101 result code carrying a "path" extra versus a result whose
     * data is a Uri.
     */
    private void setLauncher() {
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Cursor cursor = null;

                // Results with code 101 carry a filesystem path in the "path" extra; this branch
                // returns before the Uri handling below.
                if (result.getResultCode() == 101 && result.getData() != null) {

                    isPathFetched = true;
                    compressingFilePath = result.getData().getStringExtra("path");

                    binding.tvTitleFileName.setText(new File(compressingFilePath).getName());
                    LayoutOnOFF(true);
                    if (isFromMerged) {
                        // In merge mode the path is wrapped as a file Uri so the merge loop can
                        // open it through the content resolver, just like a picked content Uri.
                        needToMergeUris.add(Uri.fromFile(new File(compressingFilePath)));
                        nameOfUri.add(new File(compressingFilePath).getName());
                        binding.recentAddedRecyclerViewId.setAdapter(new MergeRecentUriAdapterNew(nameOfUri));
                    }

                    return;
                }

                // Any other result that has data is treated as a picker Uri; a result without data
                // changes nothing.
                if (result.getData() != null) {

                    uri = result.getData().getData();

                    try {
                        // The stream is opened only for this check; an encrypted file hides the
                        // panel and stops here before the name is read or the Uri is added.
                        boolean isPDFUriEncrypted = Constants.isPDFUriEncrypted(getContentResolver().openInputStream(uri));
                        if (isPDFUriEncrypted) {
                            Constants.showToast(ActivityBasePDFCompressor.this, "This PDF is Encrypted, Please Select another");
                            LayoutOnOFF(false);
                            return;
                        }

                    } catch (FileNotFoundException e) {
                        Constants.showToast(ActivityBasePDFCompressor.this, "Something went wrong.");
                        e.printStackTrace();
                        return;
                    }

                    String fileNam = "";

                    if (uri.toString().startsWith("content://")) {
                        if (isFromMerged) {

                            try {
                                cursor = getContentResolver().query(uri, null, null, null, null);

                                // The display name comes from the first cursor row. In merge mode
                                // the Uri is added to the merge list only when that row exists.
                                if (cursor != null && cursor.moveToFirst()) {
                                    fileNam = (cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                                    needToMergeUris.add(uri);
                                    nameOfUri.add(fileNam);
                                    LayoutOnOFF(true);

                                    // In merge mode the title asks for the next pick instead of
                                    // naming the file, and the single-file icons stay hidden.
                                    binding.tvTitleFileName.setText("Select Another PDF");

                                    binding.iconSimpleFile.setVisibility(View.GONE);
                                    binding.icondelFile.setVisibility(View.GONE);
                                    binding.recentAddedRecyclerViewId.setAdapter(new MergeRecentUriAdapterNew(nameOfUri));
                                }

                                // isPathFetched becomes true once the query has run; onClick
                                // separately requires at least two sources before merging.
                                isPathFetched = true;
                            } finally {
                                cursor.close();
                            }
                        } else {

                            try {
                                cursor = getContentResolver().query(uri, null, null, null, null);

                                if (cursor != null && cursor.moveToFirst()) {
                                    fileNam = (cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                                    binding.tvTitleFileName.setText(fileNam);
                                }
                                // In compress mode the panel is shown and the flag set even when
                                // no name row came back, in which case the old title text stays.
                                LayoutOnOFF(true);
                                isPathFetched = true;
                            } finally {
                                cursor.close();
                            }
                        }

                    } else {
                        isPathFetched = false;
                        LayoutOnOFF(false);
                    }
                    Log.d("TAG", "onActivityResult: " + result.getData().getData().getPath());
                }
            }

        });
    }

    /**
     * Registers this activity for the four buttons, starts the recycler as a vertical list, then
     * loads the folder that matches the mode.
     */
    private void setListeners() {
        binding.compressPdfBtnId.setOnClickListener(this);
        binding.selectPdfBtnId.setOnClickListener(this);
        binding.iconListViewId.setOnClickListener(this);
        binding.iconGridViewId.setOnClickListener(this);
        binding.compressedRecyclerViewId.setLayoutManager(new LinearLayoutManager(this));

        if (isFromMerged) fetchMergedFiles();
        else fetchCompressedFiles();

    }

    /**
     * Lists the .pdf files in the Merged folder on a worker thread, builds the adapter there and
     * attaches it on the UI thread. listFiles returns null when the folder is missing or
     * unreadable; the adapter is then built over an empty list, so later appends still have an
     * adapter.
     */
    private void fetchMergedFiles() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching All Converted PDFs ...");
        progressDialog.show();

        new Thread(() -> {

            try {
                File[] file;
                List<ConvertedFilesModel> pdfListModel = new ArrayList<>();
                String pathExternal = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/Merged";
                file = new File(pathExternal).listFiles();

                if (file != null) {
                    for (File value : file) {
                        // Filtering uses a case-sensitive suffix: "a.pdf" is listed but "a.PDF" is
                        // not.
                        if (value.getName().endsWith(".pdf")) {
                            pdfListModel.add(new ConvertedFilesModel(R.drawable.icon_pdf_merger_new, value.toString()));
                        }
                    }

                    adapter = new MergedAdapter(ActivityBasePDFCompressor.this, pdfListModel);
                    this.runOnUiThread(() -> {
                        binding.compressedRecyclerViewId.setAdapter(adapter);
                        progressDialog.dismiss();
                    });
                } else {
                    adapter = new MergedAdapter(ActivityBasePDFCompressor.this, pdfListModel);
                    this.runOnUiThread(() -> {
                        binding.compressedRecyclerViewId.setAdapter(adapter);
                        progressDialog.dismiss();
                    });
                }
            } catch (Exception e) {
                this.runOnUiThread(() -> {
                    progressDialog.dismiss();
                });
            }

        }).start();

        progressDialog.show();
    }

    /**
     * Works like fetchMergedFiles, but the folder depends on the API level. On R and later it
     * reads Download/PDF_Converter_SmartApp/Compressed, where compressFileAndSaveAndroid11 writes;
     * earlier versions read PDF_Converter_SmartApp/CompressedFiles, where the pre-R branch of
     * compressFile writes.
     */
    private void fetchCompressedFiles() {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching All Converted PDFs ...");
        progressDialog.show();

        new Thread(() -> {

            try {
                File[] file;
                List<ConvertedFilesModel> pdfListModel = new ArrayList<>();
                String pathExternal;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    pathExternal = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/Compressed";
                } else
                    pathExternal = Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp/CompressedFiles";

                file = new File(pathExternal).listFiles();

                if (file != null) {

                    for (File value : file) {
                        if (value.getName().endsWith(".pdf")) {
                            pdfListModel.add(new ConvertedFilesModel(R.drawable.icon_pdf_compressor_new, value.toString()));
                        }
                    }
                    adapter = new MergedAdapter(ActivityBasePDFCompressor.this, pdfListModel);

                    this.runOnUiThread(() -> {
                        binding.compressedRecyclerViewId.setAdapter(adapter);
                        progressDialog.dismiss();
                    });

                } else {

                    adapter = new MergedAdapter(ActivityBasePDFCompressor.this, pdfListModel);

                    this.runOnUiThread(() -> {
                        binding.compressedRecyclerViewId.setAdapter(adapter);
                        progressDialog.dismiss();
                    });
                }
            } catch (Exception e) {
                this.runOnUiThread(() -> {
                    progressDialog.dismiss();
                });
            }
        }).start();

        progressDialog.show();
    }

    /**
     * One inflated view is reused by every progress dialog. It is detached from its old parent
     * before being placed in a new dialog, because a view can have only one parent.
     */
    private View progressView;
    private Handler handler;
    /**
     * This Thread is never started; it is only posted to the handler as a Runnable, so its run()
     * executes on the main thread.
     */
    private Thread thread;
    /**
     * Counter for the animated bar; it is reset to 0 each time a progress dialog opens.
     */
    int progressValue = 0;

    /**
     * Shows a dialog whose bar moves on a timer instead of following real progress. Every 100 ms
     * the tick shows progressValue and then increments it; after showing 99 the value reaches 100
     * and is set back to 20. The bar therefore runs 0 to 99 once, then cycles through 20 to 99
     * until the dialog is dismissed.
     */
    void showProgressDialog(int iconRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (progressView == null) {
            progressView = LayoutInflater.from(this).inflate(R.layout.conversion_progress_dialog, null);
        }
        if (progressView.getParent() != null) ((ViewGroup) progressView.getParent()).removeAllViews();

        ImageView toConvertImage = progressView.findViewById(R.id.to_convert_image_id);
        ProgressBar progressBar = progressView.findViewById(R.id.customProgress);
        toConvertImage.setImageResource(iconRes);

        progressValue = 0;
        handler = new Handler();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progressValue);
                // The tick posts itself again before updating the counter, so the loop runs until
                // the dismiss listener removes the pending callback.
                handler.postDelayed(thread, 100);
                progressValue++;

                if (progressValue == 100) {
                    progressValue = 20;
                }
            }
        });

        handler.postDelayed(thread, 100);

        customProgressDialog = builder.create();
        customProgressDialog.setView(progressView);
        // Back and outside touches cannot close the dialog, so only the worker's completion paths
        // dismiss it.
        customProgressDialog.setCancelable(false);
        customProgressDialog.setCanceledOnTouchOutside(false);
        // The bar stops with its dialog.
        customProgressDialog.setOnDismissListener(dialog -> handler.removeCallbacks(thread));
        customProgressDialog.show();
    }

    /**
     * On R and later, path is not used: compressFileAndSaveAndroid11 compresses the picked Uri on
     * this same worker thread. Before R, the file at path is rewritten into a time-stamped file in
     * PDF_Converter_SmartApp/CompressedFiles. Both branches report back through runOnUiThread.
     */
    private void compressFile(String path) {
        Constants.setAnalytics(this, "compress_pdf_btn");

        showProgressDialog(R.drawable.icon_compress_pdf_file);

        new Thread(new Runnable() {
            @Override
            public void run() {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The display name has no separator, for example 123compressed, while the
                    // pre-R branch below uses 123_compressed.pdf.
                    compressFileAndSaveAndroid11(System.currentTimeMillis() + "compressed");
                } else {

                    FileOutputStream output = null;
                    try {
                        File file = new File(Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp");
                        File folder = new File(file + "/CompressedFiles");

                        // mkdirs also creates missing parent folders; its return value is not
                        // checked.
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        File compressedFile = new File(folder, System.currentTimeMillis() + "_compressed.pdf");

                        if (!compressedFile.exists()) {
                            compressedFile.createNewFile();
                        }

                        finalPathToSave = compressedFile.toString();

                        PdfReader reader = new PdfReader(new FileInputStream(path));
                        // output is assigned inside the call so the catch block can close the
                        // stream if a later step fails.
                        PdfStamper stamper = new PdfStamper(reader, output = new FileOutputStream(compressedFile));

                        int pageNumber = reader.getNumberOfPages();
                        // Pages are numbered from 1. Each page's content stream is read and
                        // written back, removeUnusedObjects drops the replaced streams, and
                        // setFullCompression then makes the stamper write the output in its
                        // compressed form.
                        for (int i = 1, n = pageNumber + 1; i < n; i++) {
                            reader.setPageContent(i, reader.getPageContent(i));
                        }
                        reader.removeUnusedObjects();
                        stamper.setFullCompression();
                        stamper.close();
                        reader.close();

                        ActivityBasePDFCompressor.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Constants.showToast(ActivityBasePDFCompressor.this, "File Compressed");
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }

                                // The recent entry uses the same path@@@number layout as the merge
                                // path, so removeFromRecent can match it by path.
                                prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), finalPathToSave + "@@@2131230925");
                                prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);

                                showConvertedFileDialog(finalPathToSave, R.drawable.icon_compress_pdf_file);

                                isPathFetched = false;
                                LayoutOnOFF(false);

                                adapter.addSingleFile(new ConvertedFilesModel(R.drawable.new_pdf_compressor_icon, finalPathToSave));
                                binding.compressPdfBtnId.setEnabled(true);

                            }
                        });

                        // The scan adds the new file to the media index so other apps can see it;
                        // the callback only logs the result.
                        MediaScannerConnection.scanFile(ActivityBasePDFCompressor.this, new String[]{compressedFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                    } catch (IOException | DocumentException | OutOfMemoryError e) {

                        e.printStackTrace();
                        if (output != null) {
                            try {
                                output.close();
                            } catch (IOException ignored) {
                            }
                        }
                        ActivityBasePDFCompressor.this.runOnUiThread(() -> {
                            if (customProgressDialog != null) {

                                binding.compressPdfBtnId.setEnabled(true);
                                customProgressDialog.dismiss();
                            }
                            binding.compressPdfBtnId.setEnabled(true);
                            Constants.showToast(ActivityBasePDFCompressor.this, "Error .. !! While Compressing");
                            if (e instanceof OutOfMemoryError)
                                Constants.showToast(ActivityBasePDFCompressor.this, "PDF file too large, Try Splitting PDF and then try again");


                        });
                    }

                }
            }
        }).start();
    }

    /**
     * Runs on the worker thread started by compressFile. It creates a MediaStore entry under
     * Downloads/PDF_Converter_SmartApp/Compressed, reads the source from the field uri, and writes
     * the rewritten pages with full compression. On any exception the new entry is deleted and the
     * UI is reset.
     */
    private void compressFileAndSaveAndroid11(String fileNameCompressed) {

        Uri uri = null;
        OutputStream fileOutputStream = null;
        try {

            ContentResolver resolver = getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameCompressed);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/PDF_Converter_SmartApp/Compressed");
            uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);

            if (uri == null) {
                runOnUiThread(() -> {
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                    binding.compressPdfBtnId.setEnabled(true);
                    Constants.showToast(ActivityBasePDFCompressor.this, "Please try Again");
                });
                return;
            }

            fileOutputStream = resolver.openOutputStream(uri);
            // this.uri is the picked source held in the field; the local uri declared above is the
            // destination entry.
            PdfReader reader = new PdfReader(getContentResolver().openInputStream(this.uri));
            PdfStamper stamper = new PdfStamper(reader, fileOutputStream);

            // As in the pre-R branch, each page's content is read and written back, then unused
            // objects are dropped before compression is turned on.
            int pageNumber = reader.getNumberOfPages();
            for (int i = 1, n = pageNumber + 1; i < n; i++) {
                reader.setPageContent(i, reader.getPageContent(i));
            }
            reader.removeUnusedObjects();

            stamper.setFullCompression();
            stamper.close();
            reader.close();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Constants.showToast(ActivityBasePDFCompressor.this, "File Compressed");
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                    // As with merging, the path is rebuilt from the name: 123compressed gives
                    // .../Download/PDF_Converter_SmartApp/Compressed/123compressed.pdf.
                    String finalPath = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/Compressed/" + fileNameCompressed + ".pdf";

                    prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), finalPath + "@@@2131230878");
                    prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);
                    showConvertedFileDialog(finalPath, R.drawable.icon_compress_pdf_file);

                    isPathFetched = false;
                    LayoutOnOFF(false);

                    binding.compressPdfBtnId.setEnabled(true);

                    adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_pdf_compressor_new, finalPath));
                }
            });
        } catch (Exception e) {
            // A failed compression leaves no partly written entry in the Compressed folder.
            if (uri != null) {
                try {
                    if (fileOutputStream != null) fileOutputStream.close();
                } catch (IOException ignored) {
                }
                getContentResolver().delete(uri, null, null);
            }
            runOnUiThread(() -> {
                if (customProgressDialog != null) {
                    binding.compressPdfBtnId.setEnabled(true);
                    customProgressDialog.dismiss();
                }
                binding.compressPdfBtnId.setEnabled(true);
                Constants.showToast(ActivityBasePDFCompressor.this, "Error .. !! While Compressing");

            });
        }
    }


    /**
     * Request code for the storage permission; onRequestPermissionsResult handles only this code.
     */
    private final int WRITE_PERMISSION_REQUEST_CODE = 12;

    /**
     * If the permission is granted, the in-app PDF list opens. If it is denied, an alert appears
     * whose OK button asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == WRITE_PERMISSION_REQUEST_CODE) {
            // grantResults is empty when the request is interrupted, and that case is handled as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launcher.launch(new Intent(this, AllPDFsActivityBase.class));
            } else {
                alertDialog("Alert", "Please grant Storage permission, So we can access the PDFs.", false);
            }
        }
    }

    /**
     * Shows a title and message with OK and Cancel. OK requests the storage permission again only
     * if it is still missing.
     */
    private void alertDialog(String s, String alertmsg, boolean camera) {

        AlertDialog alert = new AlertDialog.Builder(this).create();

        alert.setTitle(s);

        alert.setMessage(alertmsg);


        alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (dialog, which) -> {

            if (ContextCompat.checkSelfPermission(ActivityBasePDFCompressor.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ActivityBasePDFCompressor.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_REQUEST_CODE);
            }

            dialog.dismiss();
        });


        alert.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert.show();
    }

    /**
     * Branches on the clicked view's id; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == binding.compressPdfBtnId.getId()) {

            if (!isPathFetched) {
                Constants.showToast(this, "Please Select a File");
                return;
            }

            if (isFromMerged) {
                // A merge needs at least two sources; with only one picked, the toast is shown and
                // nothing runs.
                if (needToMergeUris.size() <= 1) {
                    Constants.showToast(this, "Please select more than one File");
                    return;
                }

                // The button is disabled before the worker starts so it cannot start a second run;
                // every success and failure path in the workers enables it again.
                binding.compressPdfBtnId.setEnabled(false);
                savedMergedPDFToAndroid11(System.currentTimeMillis() + "_merged");

            } else {
                binding.compressPdfBtnId.setEnabled(false);
                compressFile(compressingFilePath);
            }
        } else if (view.getId() == binding.selectPdfBtnId.getId()) {

            // Compress mode holds one file, which must be cleared with the delete icon before
            // picking another; merge mode keeps adding.
            if (!isFromMerged && isPathFetched) {
                Constants.showToast(this, "Please remove the selected file");
                return;
            }

            // R and later use the system picker, which needs no storage permission. Earlier
            // versions first need WRITE_EXTERNAL_STORAGE and then open AllPDFsActivityBase, which
            // returns a path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (isFromMerged) {
                    // On this branch merge mode takes at most five sources, and a sixth pick is
                    // refused.
                    if (needToMergeUris.size() == 5) {
                        Constants.showToast(this, "You can ad maximum 5 Files");
                        return;
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/pdf");
                        launcher.launch(intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("application/pdf");
                    launcher.launch(intent);
                }
            } else {
                if (ContextCompat.checkSelfPermission(ActivityBasePDFCompressor.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ActivityBasePDFCompressor.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_REQUEST_CODE);
                } else {

                    launcher.launch(new Intent(this, AllPDFsActivityBase.class));
                }
            }

        } else if (view.getId() == binding.iconGridViewId.getId()) {
            // Switches to a three-column grid and attaches the same adapter again, so the rows are
            // rebuilt with the new layout.
            binding.compressedRecyclerViewId.setLayoutManager(new GridLayoutManager(this, 3));
            binding.compressedRecyclerViewId.setAdapter(this.adapter);

            if (adapter != null)
                adapter.notifyDataSetChanged();
        } else if (view.getId() == binding.iconListViewId.getId()) {
            binding.compressedRecyclerViewId.setLayoutManager(new LinearLayoutManager(this));
            binding.compressedRecyclerViewId.setAdapter(this.adapter);

            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Kept as a field so the button lambdas inside the dialog can dismiss it.
     */
    private AlertDialog resultDialog;
    private View resultDgView;
    private ActivityResultLauncher<Intent> launcher;

    /**
     * Shows the result dialog for a new output, with share, delete and open actions that work on
     * filepathNew. An empty path shows nothing.
     */
    private void showConvertedFileDialog(String filepathNew, int icon) {

        if (filepathNew.isEmpty())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (resultDgView == null) {
            resultDgView = LayoutInflater.from(this).inflate(R.layout.afterprocessdialog, null);
        }
        if (resultDgView.getParent() != null)
            ((ViewGroup) resultDgView.getParent()).removeAllViews();

        ImageView btnCancel = resultDgView.findViewById(R.id.btn_cancel);
        ImageView deleteBtn = resultDgView.findViewById(R.id.icon_deletefile);
        ImageView shareBtn = resultDgView.findViewById(R.id.icon_shareFile);
        TextView fileName = resultDgView.findViewById(R.id.tv_filename);

        ImageView fileIcon = resultDgView.findViewById(R.id.tvFileIcon);
        Button showFileOpen = resultDgView.findViewById(R.id.btn_showFile);
        TextView titleFileName = resultDgView.findViewById(R.id.title_id);

        titleFileName.setText("File Compressed Successfully");

        // The name is the text after the last '/': .../Merged/123_merged.pdf gives 123_merged.pdf.
        String Filename = filepathNew.substring(filepathNew.lastIndexOf("/") + 1);
        fileName.setText(Filename);
        fileIcon.setImageResource(icon);

        btnCancel.setOnClickListener(v -> {
            if (resultDialog != null) {
                resultDialog.dismiss();
            }
        });

        shareBtn.setOnClickListener(v -> {
            if (resultDialog != null) {
                resultDialog.dismiss();
            }

            if (adapter != null) {
                adapter.ShareFile(filepathNew);
            }
        });

        // Delete asks for confirmation, then removes position list.size() - 1, the slot where
        // addSingleFile appended the new file, along with the file itself.
        deleteBtn.setOnClickListener(v -> {
            if (resultDialog != null) {
                resultDialog.dismiss();
            }

            if (adapter != null) {
                if (adapter.list != null) {
                    if (adapter.list.size() > 0) {
                        new AlertDialog.Builder(this)
                                .setMessage("Are you sure you want to delete this File?")

                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        adapter.deleteFilePath(adapter.list.size() - 1, filepathNew);
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null).show();
                    }
                }
            }

        });

        showFileOpen.setOnClickListener(v -> {
            if (resultDialog != null) {
                resultDialog.dismiss();
            }
            Constants.openFile(this, filepathNew);
        });

        resultDialog = builder.create();
        resultDialog.setView(resultDgView);
        resultDialog.setCancelable(false);

        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        resultDialog.getWindow().setBackgroundDrawable(cd);

        // The dialog is not shown when the activity is finishing, since its window is going away.
        if (!this.isFinishing()) {
            resultDialog.show();
        }
    }

    /**
     * Backs the list of produced files in both modes. Each row shows the name, date and size of
     * the file on disk, and has share, delete and open actions. Rows are added through
     * addSingleFile and removed through deleteFilePath.
     */
    public class MergedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ConvertedFilesModel> list;
        private final Context context;
        /**
         * Its own MyPrefHelper from getPrefIns; inside the adapter it hides the activity's
         * prefHelper.
         */
        private final MyPrefHelper prefHelper;

        public MergedAdapter(Context ctx, List<ConvertedFilesModel> list) {
            this.context = ctx;
            this.list = list;
            prefHelper = MyPrefHelper.getPrefIns(ctx);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MergedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.merged_pdf_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MergedViewHolder mergedViewHolder = (MergedViewHolder) holder;
            ConvertedFilesModel model = list.get(position);
            File file = new File(model.getPath());
            // If the file is missing, lastModified and length return 0, so the row shows the epoch
            // date and 0 KB.
            Date lastModify = new Date(file.lastModified());

            mergedViewHolder.pdfName.setText(file.getName());
            // The format is MM/dd/yy in the default locale, and a new formatter is created for
            // each bind.
            mergedViewHolder.pdfCreateDate.setText("" + new SimpleDateFormat("MM/dd/yy").format(lastModify));
            // Integer division rounds down: 1536 bytes shows as "1 KB" and anything under 1024
            // bytes as "0 KB".
            mergedViewHolder.pdfSize.setText((file.length() / 1024) + " KB");
            mergedViewHolder.imageView.setImageResource(model.getImage());
        }


        /**
         * Appends one row and redraws the whole list; a null list is replaced with an empty one
         * first.
         */
        public void addSingleFile(ConvertedFilesModel model) {
            if (list == null)
                list = new ArrayList<>();
            list.add(model);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {

            if (list != null)
                return this.list.size();

            return 0;
        }

        List<String> savedPrefPaths;

        /**
         * Reads the seven recent slots through getRecentItem1 to getRecentItem7 and keeps the part
         * before "@@@"; an empty slot gives "". Every slot whose path equals filepath is cleared
         * with saveRecentToPref(i + 1, ""), and the saving counter drops by one for each match.
         * For example, a match at index 2 clears slot 3.
         */
        private void removeFromRecent(String filepath) {

            savedPrefPaths = new ArrayList<>();

            for (int i = 0; i <= 7; i++) {
                switch (i) {
                    case 0:
                        savedPrefPaths.add(prefHelper.getRecentItem1().split("@@@")[0]);
                        break;

                    case 1:
                        savedPrefPaths.add(prefHelper.getRecentItem2().split("@@@")[0]);
                        break;

                    case 2:
                        savedPrefPaths.add(prefHelper.getRecentItem3().split("@@@")[0]);
                        break;

                    case 3:
                        savedPrefPaths.add(prefHelper.getRecentItem4().split("@@@")[0]);
                        break;

                    case 4:
                        savedPrefPaths.add(prefHelper.getRecentItem5().split("@@@")[0]);
                        break;

                    case 5:
                        savedPrefPaths.add(prefHelper.getRecentItem6().split("@@@")[0]);
                        break;

                    case 6:
                        savedPrefPaths.add(prefHelper.getRecentItem7().split("@@@")[0]);
                        break;
                }
            }

            for (int i = 0; i <= 6; i++) {
                if (savedPrefPaths.get(i).equals(filepath)) {
                    prefHelper.saveRecentToPref(i + 1, "");
                    prefHelper.setSavingCounter((prefHelper.getSavingCounter() - 1));
                }
            }
        }

        /**
         * Removes the file from the recent slots, deletes it from disk with Constants.deletePDF,
         * then removes the row; notifyItemRemoved updates only that position.
         */
        public void deleteFilePath(int adapterPosition, String filepath) {
            removeFromRecent(filepath);

            Constants.deletePDF(filepath);
            list.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
        }

        private void ShareFile(String pdfPath) {
            Uri uriPdf = Uri.fromFile(new File(pdfPath));
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Intent target = new Intent();
            target.setAction(Intent.ACTION_SEND);
            target.setType("application/*");
            target.putExtra(Intent.EXTRA_STREAM, uriPdf);
            try {
                context.startActivity(target);
            } catch (ActivityNotFoundException e) {
                Log.d("TAG", "onClick: " + e.getMessage());
            }
        }

        /**
         * The row listeners read getAdapterPosition() at click time, so they act on the row's
         * current position after earlier removals.
         */
        public class MergedViewHolder extends RecyclerView.ViewHolder {

            TextView pdfName, pdfCreateDate, pdfSize;
            ImageView imageView, shareBtn, deleteBtn, iconMenu;

            public MergedViewHolder(@NonNull View itemView) {
                super(itemView);
                pdfName = itemView.findViewById(R.id.merged_pdf_name_txt_id);
                pdfCreateDate = itemView.findViewById(R.id.creation_date_txt_id);
                pdfSize = itemView.findViewById(R.id.file_size_txt_id);
                imageView = itemView.findViewById(R.id.merged_item_icon_id);
                shareBtn = itemView.findViewById(R.id.merged_item_share_icon_id);
                deleteBtn = itemView.findViewById(R.id.merged_item_delete_icon_id);
                iconMenu = itemView.findViewById(R.id.icon_dot_id);

                shareBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareFile(list.get(getAdapterPosition()).getPath());
                    }
                });

                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(context)
                                .setMessage("Are you sure you want to delete this File?")

                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        String fullPath = list.get(getAdapterPosition()).getPath();
                                        deleteFilePath(getAdapterPosition(), fullPath);

                                    }
                                })
                                .setNegativeButton(android.R.string.no, null).show();
                    }
                });

                // Tapping a row opens its file through Constants.openFile.
                itemView.setOnClickListener(view -> Constants.openFile(ActivityBasePDFCompressor.this, list.get(getAdapterPosition()).getPath()));
            }
        }

    }
}
