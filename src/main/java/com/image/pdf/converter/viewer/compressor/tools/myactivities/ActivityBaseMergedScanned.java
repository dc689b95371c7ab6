/*
 * Shows the cropped scan images from the app's internal Images/Cropped folder in a two-column grid
 * and merges them into one A4 PDF, one image per page with a page number. The create button leads
 * to a permission check below Android R, then the name dialog. createPDF then writes the file on a
 * worker thread, through MediaStore on R and later or as a plain file before R. On success
 * seeCreatedPDFDialog offers to open the result or go back to the dashboard. pathsList, nameOfFile
 * and finalSavingPath carry data between these steps, and the cropped cache is deleted after
 * success, after failure or on a confirmed back press.
 */
package com.image.pdf.converter.viewer.compressor.tools.myactivities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.myadapter.MergeScannedAdapterNew;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ActivityBaseMergedScanned extends ActivityBase implements MergeScannedAdapterNew.IActivityLauncher {

    /**
     * Request code passed with the write-storage permission request below R.
     */
    private static final int WRITE_PERMISSION_REQUEST_CODE = 199;
    private RecyclerView recyclerView;
    private Button createPdfBtn;
    private File createdPDFsDir = null;
    private MergeScannedAdapterNew scannedAdapter;
    /**
     * Image paths in page order followed by one "add" entry, so every page loop and page count
     * uses size() - 1.
     */
    private ArrayList<String> pathsList;
    File[] allcroppedFiles;
    File mainDir;
    /**
     * Written by the worker thread in createPDF and read later on the UI thread when the viewer is
     * opened.
     */
    String finalSavingPath = null;
    /**
     * Set by the name dialog just before createPDF(true) starts; the worker thread copies it into
     * a local variable.
     */
    String nameOfFile;
    private View renameView;
    private AlertDialog renameDialog;
    private AlertDialog pathCreatedDialog;
    private View pathCreatedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merged_scanned);
        initViews();
        setupRecyclerView();
        createPdfBtn.setOnClickListener(view -> {

            // Below R, the write permission is requested when read or write is denied.
            // Otherwise the name dialog opens straight away.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (ContextCompat.checkSelfPermission(
                        ActivityBaseMergedScanned.this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_DENIED ||
                        ContextCompat.checkSelfPermission(ActivityBaseMergedScanned.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(ActivityBaseMergedScanned.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_REQUEST_CODE);
                } else {
                    askForNameDialog();
                }
            } else {
                askForNameDialog();

            }

        });


    }


    /**
     * Builds a fresh dialog on each call but reuses one inflated view, clearing the text field
     * each time so an earlier name is not shown.
     */
    private void askForNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityBaseMergedScanned.this);
        if (renameView == null) {
            renameView = LayoutInflater.from(ActivityBaseMergedScanned.this).inflate(R.layout.rename_file_dialog, null);
        }
        // A View can belong to only one parent, so the reused view is detached from the previous
        // dialog before setView attaches it again.
        if (renameView.getParent() != null) {
            ((ViewGroup) renameView.getParent()).removeAllViews();
        }

        Button yesBtn = renameView.findViewById(R.id.yes_btn_id);
        Button noBtn = renameView.findViewById(R.id.no_btn_id);


        EditText renameEt = renameView.findViewById(R.id.rename_et_id);
        renameEt.setText("");
        // An empty name shows a toast and keeps the dialog open; only a non-empty name is stored
        // and starts the PDF build.
        yesBtn.setOnClickListener(view -> {
            if (TextUtils.isEmpty(renameEt.getText().toString())) {
                Constants.showToast(ActivityBaseMergedScanned.this, "Please rename the file");
            } else {
                nameOfFile = renameEt.getText().toString();
                renameDialog.dismiss();
                createPDF(true);
            }
        });
        noBtn.setOnClickListener(view -> renameDialog.dismiss());
        // The listeners read renameDialog when they are clicked, not when they are set, so they
        // dismiss this newly created dialog.
        renameDialog = builder.create();
        renameDialog.setView(renameView);
        renameDialog.setCancelable(false);
        renameDialog.setCanceledOnTouchOutside(false);
        renameView.setBackgroundColor(ContextCompat.getColor(ActivityBaseMergedScanned.this, android.R.color.transparent));
        renameDialog.show();
    }

    /**
     * Shows a non-cancelable progress dialog on the UI thread and does the file and iText work on
     * a new thread; every UI change from that thread goes through runOnUiThread.
     */
    private void createPDF(boolean isNameSet) {
        final ProgressDialog progressDialog = new ProgressDialog(ActivityBaseMergedScanned.this);
        progressDialog.setMessage("Creating your PDF, please wait....");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Shadows the field; when isNameSet is false a timestamp-based name is used
                // instead.
                String nameOfFile;
                OutputStream fos = null;
                // On R and later the name is used as the display name exactly as typed, with no
                // "_scanned" suffix or ".pdf" extension added.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (isNameSet) {
                        nameOfFile = ActivityBaseMergedScanned.this.nameOfFile;
                    } else {
                        nameOfFile = System.currentTimeMillis() + "_scanned";
                    }
                    ContentResolver resolver = getContentResolver();
                    ContentValues cv = new ContentValues();
                    cv.put(MediaStore.MediaColumns.DISPLAY_NAME, nameOfFile);
                    cv.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                    cv.put(MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_DOWNLOADS + "/PDF_Converter_SmartApp" + "/"
                                    + "ScannedFiles");
                    // Creates an entry in the external Files collection under
                    // Download/PDF_Converter_SmartApp/ScannedFiles, and the PDF bytes are then
                    // written through its output stream.
                    Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), cv);
                    if (uri != null) {
                        try {
                            fos = resolver.openOutputStream(uri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Constants.showToast(ActivityBaseMergedScanned.this, "Please try Again");
                    }
                    // The viewer and the success dialog get a plain file path instead of the
                    // content Uri. It is read back from the entry, as MediaStore gives the file
                    // another name when nameOfFile is already taken.
                    try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                        cursor.moveToFirst();
                        finalSavingPath = cursor.getString(0);
                    }
                } else {
                    // Before R the file goes straight to shared storage, and both folders are
                    // created first if they are missing.
                    File baseDir = new File(Environment.getExternalStorageDirectory() + "/" + "PDF_Converter_SmartApp");
                    File mainDir = new File(baseDir + "/" + "ScannedFiles");
                    if (!baseDir.exists()) {
                        baseDir.mkdirs();
                    }
                    if (!mainDir.exists()) {
                        mainDir.mkdirs();
                    }
                    if (isNameSet) {
                        nameOfFile = ActivityBaseMergedScanned.this.nameOfFile;
                    } else {
                        nameOfFile = System.currentTimeMillis() + "";
                    }

                    // A typed name "report" becomes
                    // PDF_Converter_SmartApp/ScannedFiles/report_scanned.pdf; an existing file of
                    // that name is reused.
                    File newFile = new File(mainDir, nameOfFile + "_scanned.pdf");
                    if (!newFile.exists()) {
                        try {

                            newFile.createNewFile();
                        } catch (IOException e) {
                            Log.d("TAG", "run: " + e.getMessage());
                        }
                    }
                    finalSavingPath = newFile.toString();
                }

                // iText's A4 page is 595 x 842 points, filled with a white background.
                Rectangle documentRect = new Rectangle(PageSize.getRectangle("A4"));
                documentRect.setBackgroundColor(BaseColor.WHITE);
                // Leaves 30-point margins on every side, which matches the 60 points taken off the
                // image size below.
                Document document = new Document(documentRect, 30.0f, 30.0f, 30.0f, 30.0f);
                document.setMargins(30.0f, 30.0f, 30.0f, 30.0f);
                Rectangle rect = document.getPageSize();
                PdfWriter writer;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // On R and later the writer uses the MediaStore stream opened above;
                        // before R it opens finalSavingPath directly.
                        writer = PdfWriter.getInstance(document, fos);
                    } else {
                        writer = PdfWriter.getInstance(document, new FileOutputStream(finalSavingPath));
                    }
                    document.open();
                    Image image;
                    // The last entry of pathsList is the "add" placeholder, not an image
                    for (int i = 0; i < pathsList.size() - 1; i++) {
                        Thread.sleep(400L);
                        image = Image.getInstance(pathsList.get(i));
                        // 30 * 0.09 = 2.7, and the int cast makes it compression level 2.
                        double compressionRate = 30 * 0.09;
                        image.setCompressionLevel((int) compressionRate);
                        image.setBorder(15);
                        image.setBorderWidth(2.0f);
                        Log.v("Stage 5", "Image compressed " + compressionRate);
                        Log.v("Stage 6", "Image path adding");
                        // Every image is stretched to 535 x 782 points whatever its aspect ratio,
                        // and the centering below puts its corner at ((595 - 535) / 2, (842 - 782)
                        // / 2) = (30, 30).
                        image.scaleAbsolute(document.getPageSize().getWidth() - 60.0f,
                                document.getPageSize().getHeight() - 60.0f);
                        image.setAbsolutePosition((rect.getWidth() - image.getScaledWidth()) / 2,
                                (rect.getHeight() - image.getScaledHeight()) / 2);
                        Log.v("Stage 7", "Image Alignments");
                        // Draws the footer for the current page before the image is added, so each
                        // page gets its own number.
                        addPageNumber(rect, writer);
                        document.add(image);
                        // Ends the page so the next image starts on a new one.
                        document.newPage();

                    }
                    Log.v("Stage 8", "Image adding");
                    document.close();
                    // Resets the cropped-image counter once the document is closed; the failure
                    // path below resets it too.
                    prefHelper.setCroppedImageCounter(1);

                    // Before R the new file is handed to the media scanner so other apps can see
                    // it; on R and later the MediaStore insert already registers it.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        MediaScannerConnection.scanFile(ActivityBaseMergedScanned.this, new String[]{finalSavingPath}, null, (path, uri) -> {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        });
                    }

                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        seeCreatedPDFDialog();
                    });
                    // Deleting the cache here does not affect the PDF, which is already written
                    // and closed; seeCreatedPDFDialog deletes the cache again.
                    Constants.deleteAllCroppedCacheFiles(ActivityBaseMergedScanned.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("TAG", "run: Exception " + e.getMessage());
                    // Any failure in writing or adding images ends here: the cache is cleared, the
                    // counter is reset and the screen closes after a toast.
                    runOnUiThread(() -> {
                        Constants.deleteAllCroppedCacheFiles(ActivityBaseMergedScanned.this);
                        prefHelper.setCroppedImageCounter(1);
                        progressDialog.dismiss();
                        Constants.showToast(ActivityBaseMergedScanned.this, "Please try again ... ");
                        finish();
                    });
                }
            }
        }).start();
    }

    /**
     * Draws "Page n of total" centered horizontally, 40 points above the page bottom, for example
     * "Page 1 of 3" when pathsList holds three images plus "add".
     */
    private void addPageNumber(Rectangle rectangle, PdfWriter writer) {
        ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER,
                new Phrase(String.format("Page %d of %d", writer.getPageNumber(), (pathsList.size() - 1))),
                (rectangle.getRight() + rectangle.getLeft()) / 2, rectangle.getBottom() + 40, 0);
    }


    /**
     * Fills pathsList from the cropped folder and sets up the adapter. The progress dialog is
     * dismissed only when loading succeeds.
     */
    private void setupRecyclerView() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching your images .... ");
        progressDialog.show();
        pathsList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The Handler is created on the main thread, so this runs on the UI thread 50 ms later,
        // after the progress dialog has been shown.
        new Handler().postDelayed(() -> {
            try {

                mainDir = new File(getFilesDir() + "/Images/Cropped");
                allcroppedFiles = mainDir.listFiles();
                // Pages follow the order the pictures were taken: by the counter in "<n>.jpg".
                Arrays.sort(allcroppedFiles, Comparator.comparingInt(f -> Integer.parseInt(f.getName().replace(".jpg", ""))));

                for (File tempFile : allcroppedFiles) {
                    BitmapFactory.decodeFile(tempFile.getPath());
                    pathsList.add(tempFile.toString());
                }
                // The trailing "add" entry gives the adapter one extra cell after the images.
                pathsList.add("add");
                // The activity is passed as the adapter's IActivityLauncher, which is answered by
                // launchActivity.
                scannedAdapter = new MergeScannedAdapterNew(this, pathsList);
                recyclerView.setAdapter(scannedAdapter);
                progressDialog.dismiss();
            } catch (Exception e) {
                // Reached when the folder is missing and listFiles returns null, or when a name is
                // not a plain number followed by ".jpg"; the error is only logged.
                Log.d("TAG", "run: " + e.getMessage());
            }

        }, 50);
    }

    /**
     * Binds the grid and button and makes sure the internal CreatedPDFs folder exists; mkdirs also
     * creates missing parent folders.
     */
    private void initViews() {
        recyclerView = findViewById(R.id.cropped_recycler_view_id);
        createPdfBtn = findViewById(R.id.create_document_btn_id);
        createdPDFsDir = new File(getFilesDir() + "/Images/CreatedPDFs");
        if (!createdPDFsDir.exists()) {
            createdPDFsDir.mkdirs();
        }
    }

    /**
     * Adds one to the cropped-image counter, sets result code 101 and closes, returning control to
     * the activity that started this one.
     */
    @Override
    public void launchActivity() {
        prefHelper.setCroppedImageCounter(prefHelper.getCroppedImageCounter() + 1);
        setResult(101);

        finish();
    }

    /**
     * Clears the cropped cache and shows a non-cancelable dialog that reuses its inflated view,
     * detaching it from any previous parent the same way the name dialog does.
     */
    private void seeCreatedPDFDialog() {
        Constants.deleteAllCroppedCacheFiles(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityBaseMergedScanned.this);
        if (pathCreatedView == null) {
            pathCreatedView = LayoutInflater.from(ActivityBaseMergedScanned.this).inflate(
                    R.layout.see_created_pdf, null);
        }
        if (pathCreatedView.getParent() != null) {
            ((ViewGroup) pathCreatedView.getParent()).removeAllViews();
        }

        Button yesBtn = pathCreatedView.findViewById(R.id.yes_btn_id);
        Button noBtn = pathCreatedView.findViewById(R.id.no_btn_id);


        yesBtn.setOnClickListener(view -> {
            pathCreatedDialog.dismiss();
            Intent intent = new Intent(this, ActivityBasePDFViewer.class);
            // CLEAR_TOP removes activities above an existing viewer instance in the back stack;
            // the viewer receives the path written by createPDF.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("filename", "CreatedPDF");
            intent.putExtra("path", finalSavingPath);
            startActivity(intent);
            finish();
        });

        noBtn.setOnClickListener(view -> {
            startActivity(new Intent(this, ActivityBaseMainDashBoard.class));
            // Starts the dashboard, then finishAffinity closes this activity and the ones below it
            // in the task with the same affinity.
            finishAffinity();
        });
        pathCreatedDialog = builder.create();
        pathCreatedDialog.setView(pathCreatedView);
        pathCreatedDialog.setCancelable(false);
        pathCreatedDialog.setCanceledOnTouchOutside(false);

        pathCreatedView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        pathCreatedDialog.show();
    }

    /**
     * The system back action is replaced by a confirmation, because leaving discards the cropped
     * images.
     */
    @Override
    public void onBackPressed() {

        dataLostDialog();
    }

    private void dataLostDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Alert");
        dialog.setMessage("All Images will be lost");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                (dialogInterface, i) -> {
                    // OK deletes the cropped cache and closes the screen; Cancel only dismisses
                    // the alert and keeps the images.
                    Constants.deleteAllCroppedCacheFiles(this);
                    dialogInterface.dismiss();
                    finish();
                });

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Deletes depth-first, emptying a directory's children before the directory itself, since
     * File.delete does not remove a non-empty directory.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }
}
