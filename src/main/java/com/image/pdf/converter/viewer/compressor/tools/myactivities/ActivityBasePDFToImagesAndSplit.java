/*
 * Runs one PDF tool chosen by the "hint" extra: split by page ranges, text watermark, add or
 * remove a password, or render pages to PNG. The user picks a file through launcher, whose
 * callback either stores filePath from the in-app list or stores uri and fileNameForAndroid11 from
 * the system picker, and then sets isPathFetched. Tapping selectPdfLayoutId dispatches on hint.
 * The tools read uri on R and later (filePath for password removal) and filePath below R, and
 * write through MediaStore or plain files. Outputs go into the MergedAdapter list loaded by
 * setListeners, and the PDF tools also record a recent entry and show showConvertedFileDialog.
 */
package com.image.pdf.converter.viewer.compressor.tools.myactivities;

import android.Manifest;
import android.app.Activity;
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.image.pdf.converter.viewer.compressor.tools.databinding.ActivityPdftoImagesBinding;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;
import com.image.pdf.converter.viewer.compressor.tools.mymodel.ConvertedFilesModel;
import com.image.pdf.converter.viewer.compressor.tools.myutils.MyPrefHelper;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ActivityBasePDFToImagesAndSplit extends ActivityBase implements View.OnClickListener {

    /**
     * View binding inflated in onCreate; every view of the layout, including the output list
     * generatedImagesRecyclerViewId, is reached through it.
     */
    private ActivityPdftoImagesBinding binding;
    /**
     * Launcher for PDF selection, registered by launcherListeners during onCreate, which is
     * required because registerForActivityResult must run before the activity is started. Both the
     * system picker and AllPDFsActivityBase report back to the same callback.
     */
    private ActivityResultLauncher<Intent> launcher;
    /**
     * True while a PDF is selected. onClick refuses a new pick while it is set and refuses to run
     * a tool while it is clear; the tools clear it after a successful write.
     */
    private boolean isPathFetched = false;
    /**
     * Absolute path returned by AllPDFsActivityBase under result code 101. Below R every tool
     * reads it; on R only the remove-password flow reads it and the others read uri instead. It is
     * reset to the empty string when the picker returns no data.
     */
    private String filePath = "";
    /**
     * PDF_To_Images folder under the external storage root, set by createPDFToImageFolder; below R
     * each image run writes into a FolderN child of it.
     */
    private File finalSavingDir;
    /**
     * Tool selector from the "hint" extra: splitpdf, addwatermark, addpassword, removepassword or
     * pdftoimage. It stays empty when the intent has no extras, which sends setListeners to its
     * default branch and leaves onClick's tool switch with no match.
     */
    private String hint = "";
    /**
     * iText style bits for the watermark font, set by the id1 to id6 style buttons in onClick and
     * read by addWatermarkToPdf; starts as Font.NORMAL.
     */
    private int fontStyle = Font.NORMAL;
    /**
     * 1-based number used in each PNG name during createImagesFromPDF. It is reset to 1 before a
     * run and incremented after each page, so after a 4-page PDF it is 5 and the summary shows
     * imageCounter - 1 = 4.
     */
    private int imageCounter = 1;
    /**
     * Folder the current image run writes into; null until the first page is saved, and shown in
     * savedPathTxtId when the run ends.
     */
    private File folderDir = null;
    /**
     * Output list adapter. It is replaced by the fetch methods once their background listing
     * finishes, or created empty by setListeners' default branch, and is mutated by addSingleFile
     * and deleteFilePath.
     */
    private MergedAdapter adapter;
    /**
     * Dialog created by showProgressDialog; the tool methods dismiss it on success and on their
     * failure branches, checking for null first.
     */
    private AlertDialog customProgressDialog;
    /**
     * Dialog layouts inflated once and reused; showProgressDialog, addOrRemovePassword and
     * showConvertedFileDialog detach them from their previous parent before handing them to a new
     * AlertDialog.
     */
    private View progressView, passDgView, resultDgView;
    /**
     * Self-reposting progress tick created in showProgressDialog and removed from handler when
     * customProgressDialog is dismissed.
     */
    private Thread thread;
    /**
     * Main-thread handler that posts thread every 50 ms; each showProgressDialog call replaces it
     * with a new one.
     */
    private Handler handler;
    /**
     * Current progress bar value, counting 0 to 99 and then cycling between 20 and 99.
     */
    private int progressValue = 0;
    Animation animShake;
    /**
     * Display name of the picked document from OpenableColumns.DISPLAY_NAME, used on R as the base
     * for output names; for example "report.pdf" becomes "report_encrypted" in doEncryption.
     */
    private String fileNameForAndroid11;
    private AlertDialog passDialog, resultDialog;
    /**
     * Request code that ties the requestPermissions calls in onClick to
     * onRequestPermissionsResult.
     */
    private final int WRITE_PERMISSION_REQUEST_CODE = 12;
    /**
     * Content Uri from the system picker; each tool opens it again through getContentResolver() at
     * run time rather than holding a stream.
     */
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hint must be read before setListeners runs, since that method switches on it to decide
        // which output folder to load.
        if (getIntent().getExtras() != null) {
            hint = getIntent().getStringExtra("hint");
        }
        binding = ActivityPdftoImagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        animShake = AnimationUtils.loadAnimation(this, R.anim.shakeanim);
        // Only the four named tools relabel the screen and swap the icon; pdftoimage keeps the
        // layout defaults. Split also reveals the range field that onClick validates.
        if (!TextUtils.isEmpty(hint)) {
            switch (hint) {
                case "splitpdf":
                    binding.enterRangeEtId.setVisibility(View.VISIBLE);
                    binding.allGeneratedImagesTxtId.setText("All Splitted PDFS");
                    binding.ConvertFileName.setText("Split PDF");
                    binding.toolbarTxtId.setText("Split PDF");
                    binding.img.setImageResource(R.drawable.icon_split_new_one);
                    break;
                case "addwatermark":
                    binding.allGeneratedImagesTxtId.setText("All watermarked PDFs");
                    binding.ConvertFileName.setText("Add Watermark");
                    binding.toolbarTxtId.setText("Add Watermark");
                    binding.img.setImageResource(R.drawable.icon_watermark_pdf_file);
                    break;
                case "addpassword":
                    binding.allGeneratedImagesTxtId.setText("Encrypted Files");
                    binding.ConvertFileName.setText("Add Password");
                    binding.toolbarTxtId.setText("Add Password");
                    binding.img.setImageResource(R.drawable.icon_lock_pdf_file);
                    break;
                case "removepassword":
                    binding.allGeneratedImagesTxtId.setText("Decrypted Files");
                    binding.ConvertFileName.setText("Remove Password");
                    binding.toolbarTxtId.setText("Remove Password");
                    binding.img.setImageResource(R.drawable.icon_unlock_pdf_file);
                    break;
            }
        }
        // Removing the selected file clears the selection flag and hides the file card, which lets
        // the select button open a picker again.
        binding.icondelFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPathFetched = false;
                LayoutOnOFF(false);
            }
        });

        // Starts the shake on the select button 200 ms after creation; LayoutOnOFF stops it once a
        // file is chosen and restarts it when the selection is cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.selectPdfBtnId.startAnimation(animShake);
            }
        }, 200);
        // Order matters: setListeners switches on hint and creates or loads the adapter,
        // createPDFToImageFolder sets finalSavingDir before any image run, and launcherListeners
        // registers launcher while the activity is still being created.
        setListeners();
        createPDFToImageFolder();
        launcherListeners();
        // Pre-inflates the progress layout; showProgressDialog inflates it again only if this is
        // null.
        progressView = LayoutInflater.from(this).inflate(R.layout.conversion_progress_dialog, null);
        findViewById(R.id.icon_back_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * true stops the button's shake and reveals selectedFileLayout with the file name; false
     * restarts the shake, reloading the animation if animShake is null, and hides the card. Tools
     * call it with false after they finish so the screen returns to the pick state.
     */
    private void LayoutOnOFF(boolean show) {
        if (show) {
            binding.selectPdfBtnId.setAnimation(null);
            binding.selectedFileLayout.setVisibility(View.VISIBLE);
        } else {
            if (animShake == null) {
                animShake = AnimationUtils.loadAnimation(ActivityBasePDFToImagesAndSplit.this, R.anim.shakeanim);

            }
            binding.selectPdfBtnId.startAnimation(animShake);
            binding.selectedFileLayout.setVisibility(View.GONE);
        }
    }

    private void launcherListeners() {
        // One callback serves both sources. Result code 101 with data means AllPDFsActivityBase
        // returned an absolute path in the "path" extra; any other result carrying data is treated
        // as a system picker response whose Uri is in getData().
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == 101 && result.getData() != null) {
                    binding.imagesInfoLayoutId.setVisibility(View.GONE);
                    isPathFetched = true;
                    // This route stores the path without the encryption check done for Uris, so
                    // the remove-password tool, which picks through AllPDFsActivityBase on every
                    // version, can select an encrypted PDF.
                    filePath = result.getData().getStringExtra("path");
                    binding.tvTitleFileName.setText(new File(filePath).getName());
                    LayoutOnOFF(true);
                } else {
                    if (result.getData() != null) {
                        uri = result.getData().getData();
                        binding.imagesInfoLayoutId.setVisibility(View.GONE);
                        try {
                            // An encrypted PDF is rejected and the selection cleared, because the
                            // Uri-based tools open the stream with no password. If the stream
                            // cannot be opened, only a toast is shown and handling goes on to the
                            // name lookup.
                            if (Constants.isPDFUriEncrypted(getContentResolver().openInputStream(uri))) {
                                isPathFetched = false;
                                LayoutOnOFF(false);
                                Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "This PDF is Encrypted, Please Select another");
                                return;
                            }
                        } catch (FileNotFoundException e) {
                            Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Something went wrong.");
                            e.printStackTrace();
                        }
                        if (uri.toString().startsWith("content://")) {
                            Cursor cursor = null;
                            try {
                                cursor = getContentResolver().query(uri, null, null, null, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    fileNameForAndroid11 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                    LayoutOnOFF(true);
                                    binding.tvTitleFileName.setText(fileNameForAndroid11);
                                }
                                isPathFetched = true;
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        } else {
                            isPathFetched = false;
                            LayoutOnOFF(false);
                        }
                        Log.d("TAG", "onActivityResult: " + result.getData().getData().getPath());
                    } else {
                        // No data, as when the picker is cancelled, resets the path and the
                        // selection state.
                        isPathFetched = false;
                        filePath = "";
                        LayoutOnOFF(false);
                        binding.imagesInfoLayoutId.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Decrypts with a typed password. On R it hands off to saveDecryptInAndroid11 with a name that
     * has no extension, "report_decrypt" for "report.pdf". Below R it opens filePath with pwd[0]
     * as the password, returning false if PdfReader cannot open it, and re-saves the document
     * through PdfStamper, without calling setEncryption, into Decrypted_Files as
     * "report_decrypt.pdf".
     */
    private boolean decryptFileUsingInputPass(String[] pwd) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String fileName = new File(filePath).getName();
            fileName = fileName.replace(".pdf", "_decrypt");
            return saveDecryptInAndroid11(fileName, pwd);
        } else {
            try {
                PdfReader pdfReader;
                try {
                    pdfReader = new PdfReader(filePath, pwd[0].getBytes());
                } catch (Exception e) {
                    return false;
                }
                // Below R the output goes under the external storage root; mkdirs also creates the
                // parent app folder when it is missing.
                File folder = new File(Environment.getExternalStorageDirectory() +
                        "/PDF_Converter_SmartApp/Decrypted_Files");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                String fileName = new File(filePath).getName();
                fileName = fileName.replace(".pdf", "_decrypt.pdf");
                File decryptedFile = new File(folder, fileName);
                if (!decryptedFile.exists()) {
                    decryptedFile.createNewFile();
                }
                // Closing the stamper writes the output; the reader is closed afterwards because
                // the stamper copies from it while writing.
                PdfStamper pdfStamper = new PdfStamper(pdfReader, new FileOutputStream(decryptedFile));
                pdfStamper.close();
                pdfReader.close();
                String[] files = {decryptedFile.toString()};
                // The media scan makes the new file visible to other apps through MediaStore; the
                // callback only logs.
                MediaScannerConnection.scanFile(this, files, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                // Returns the screen to the pick state and shows the result dialog with the output
                // file name.
                LayoutOnOFF(false);
                showConvertedFileDialog(fileName, R.drawable.icon_unlock_pdf_file);
                return true;
            } catch (DocumentException | IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Writes the decrypted copy through MediaStore into the Decrypted folder under Downloads on R.
     * A null insert Uri means the provider created no entry, and the method returns false after a
     * toast.
     */
    private boolean saveDecryptInAndroid11(String fileName, String[] pwd) {
        try {
            ContentValues values = new ContentValues();
            ContentResolver contentResolver = getContentResolver();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + "PDF_Converter_SmartApp/Decrypted");
            Uri outputUri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
            OutputStream outputStream = null;
            if (outputUri != null) {
                outputStream = contentResolver.openOutputStream(outputUri);
            } else {
                Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Please try Again");
                return false;
            }
            // The source is opened from filePath with pwd[0] as the password; an IOException or
            // DocumentException from reading or writing is caught below and gives false.
            PdfReader pdfReader = new PdfReader(filePath, pwd[0].getBytes());
            PdfStamper pdfStamper = new PdfStamper(pdfReader, outputStream);
            pdfStamper.close();
            pdfReader.close();
            // MediaStore hands back a Uri, not a path, so the path used for the list, the recent
            // entry and the dialog is rebuilt from the storage root, the same relative folder and
            // fileName plus ".pdf"; for "report_decrypt" that is
            // <root>/Download/.../Decrypted/report_decrypt.pdf.
            String decryptedFile = Environment.getExternalStorageDirectory() +
                    "/Download" + "/PDF_Converter_SmartApp/Decrypted/" + fileName + ".pdf";
            adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_pdf_unlock_new, decryptedFile));
            isPathFetched = false;
            LayoutOnOFF(false);
            binding.selectPdfLayoutId.setClickable(true);
            // The recent entry goes into the slot given by the saving counter, which is then
            // advanced by one so the next output takes the next slot.
            prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), decryptedFile + "@@@2131230886");
            prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);
            showConvertedFileDialog(decryptedFile, R.drawable.icon_unlock_pdf_file);
            return true;
        } catch (DocumentException | IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Removes a password that doEncryption set: the source is opened with the stored master
     * password, which doEncryption uses as the owner password, and computeUserPassword recovers
     * the user password from it. Only when the typed password equals that user password byte for
     * byte is the copy re-saved through PdfStamper without setEncryption; otherwise the reader is
     * closed and false is returned, which addOrRemovePassword turns into an error toast.
     */
    private boolean decryptFileUsingMasterPass(String[] pwd) {
        Constants.setAnalytics(ActivityBasePDFToImagesAndSplit.this, "remove_pass_btn");

        // On R the name drops its extension, "report.pdf" to "report_decrypt", because the
        // MediaStore route adds ".pdf" only when it rebuilds the display path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String fileName = new File(filePath).getName();
            fileName = fileName.replace(".pdf", "_decrypt");
            return decryptAndSaveAndroid11MasterPass(fileName, pwd);
        } else {
            File folder = new File(Environment.getExternalStorageDirectory() +
                    "/PDF_Converter_SmartApp/Decrypted_Files");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            try {
                String masterPassword = prefHelper.getMasterPassword();
                PdfReader pdfReader = new PdfReader(filePath, masterPassword.getBytes());
                byte[] password = pdfReader.computeUserPassword();
                // A file locked by doEncryption with user password "abc" matches only when pwd[0]
                // is "abc"; both sides are trimmed by addOrRemovePassword before they get here.
                if (Arrays.equals(pwd[0].getBytes(), password)) {
                    String fileName = new File(filePath).getName();
                    fileName = fileName.replace(".pdf", "_decrypt.pdf");
                    File decryptedFile = new File(folder, fileName);
                    if (!decryptedFile.exists()) {
                        decryptedFile.createNewFile();
                    }
                    PdfStamper pdfStamper = new PdfStamper(pdfReader, new FileOutputStream(
                            decryptedFile));
                    pdfStamper.close();
                    pdfReader.close();
                    // On success the adapter entry, pick state, start button, recent slot and
                    // counter are all updated, then the file is scanned.
                    adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_pdf_unlock_new, decryptedFile.toString()));
                    LayoutOnOFF(false);
                    showConvertedFileDialog(decryptedFile.toString(), R.drawable.icon_unlock_pdf_file);
                    isPathFetched = false;
                    LayoutOnOFF(false);
                    binding.selectPdfLayoutId.setClickable(true);
                    prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), decryptedFile.toString() + "@@@2131230886");
                    prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);
                    MediaScannerConnection.scanFile(this, new String[]{decryptedFile.toString()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.i("ExternalStorage", "Scanned " + path + ":");
                                    Log.i("ExternalStorage", "-> uri=" + uri);
                                }
                            });
                    return true;
                }
                pdfReader.close();
            } catch (DocumentException | IOException e) {
                e.printStackTrace();
            }
            return false;
        }
    }


    /**
     * MediaStore counterpart of decryptFileUsingMasterPass for R and later: the same
     * master-password check, then the copy is written into the Decrypted folder under Downloads
     * and its path rebuilt as <root>/Download/.../Decrypted/<fileName>.pdf for the list, dialog
     * and recent entry. A null insert Uri returns false after a toast.
     */
    private boolean decryptAndSaveAndroid11MasterPass(String fileName, String[] pwd) {
        Constants.setAnalytics(ActivityBasePDFToImagesAndSplit.this, "remove_pass_btn");
        try {
            String masterPassword = prefHelper.getMasterPassword();
            PdfReader pdfReader = new PdfReader(filePath, masterPassword.getBytes());
            byte[] password = pdfReader.computeUserPassword();
            if (Arrays.equals(pwd[0].getBytes(), password)) {
                ContentValues values = new ContentValues();
                ContentResolver contentResolver = getContentResolver();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + "PDF_Converter_SmartApp/Decrypted");
                Uri outputUri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                OutputStream outputStream = null;
                if (outputUri != null) {
                    outputStream = contentResolver.openOutputStream(outputUri);
                } else {
                    Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Please try Again");
                    return false;
                }
                PdfStamper pdfStamper = new PdfStamper(pdfReader, outputStream);
                pdfStamper.close();
                pdfReader.close();
                String strFile = Environment.getExternalStorageDirectory() +
                        "/Download" + "/PDF_Converter_SmartApp/Decrypted/" + fileName + ".pdf";
                adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_pdf_unlock_new, strFile));
                LayoutOnOFF(false);
                showConvertedFileDialog(strFile, R.drawable.icon_unlock_pdf_file);
                prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), strFile + "@@@2131230886");
                prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);
                return true;
            }
            // Reached only on a password mismatch; the reader is closed and false returned.
            pdfReader.close();
        } catch (IOException | DocumentException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Every clickable view routes to onClick. The list starts with a linear layout; the hint then
     * decides how the adapter is built.
     */
    private void setListeners() {
        binding.selectPdfBtnId.setOnClickListener(this);
        binding.selectPdfLayoutId.setOnClickListener(this);
        binding.addWaterMarkBtnId.setOnClickListener(this);
        binding.iconListViewId.setOnClickListener(this);
        binding.iconGridViewId.setOnClickListener(this);
        binding.id1.setOnClickListener(this);
        binding.id2.setOnClickListener(this);
        binding.id3.setOnClickListener(this);
        binding.id4.setOnClickListener(this);
        binding.id5.setOnClickListener(this);
        binding.id6.setOnClickListener(this);
        binding.generatedImagesRecyclerViewId.setLayoutManager(new LinearLayoutManager(this));
        // default covers pdftoimage and any unknown hint with an empty adapter created at once;
        // the other cases list a folder on a background thread, so adapter stays null until that
        // listing finishes.
        switch (hint) {
            default:
                adapter = new MergedAdapter(this, new ArrayList<ConvertedFilesModel>());
                binding.generatedImagesRecyclerViewId.setAdapter(adapter);
                break;
            case "splitpdf":
                fetchSplittedFiles();
                break;
            case "addwatermark":
                fetchWatermarkedFiles();
                // The watermark tool also fills its two spinners: font sizes from
                // Constants.getFontArray, whose items addWatermarkToPdf parses with
                // Float.parseFloat, and the iText Font.FontFamily values, which it casts back from
                // the selected item.
                binding.fontSizeSpinnerId.setAdapter(new ArrayAdapter(ActivityBasePDFToImagesAndSplit.this,
                        android.R.layout.simple_spinner_dropdown_item, Constants.getFontArray()));
                binding.fontStyleSpinnerId.setAdapter(new ArrayAdapter(ActivityBasePDFToImagesAndSplit.this,
                        android.R.layout.simple_spinner_dropdown_item, Font.FontFamily.values()));
                // Positions 5 and 25 are the preselected entries of those two lists; changing
                // either list's length or order changes what these indexes pick.
                binding.fontStyleSpinnerId.setSelection(5);
                binding.fontSizeSpinnerId.setSelection(25);
                break;
            case "addpassword":
                fetchEncryptedFiles();
                break;
            case "removepassword":
                fetchDecryptedFiles();
                break;
        }
    }

    /**
     * Lists the watermark output folder on a background thread and installs a new MergedAdapter
     * with every .pdf in it. The folder is WaterMarkedFiles under Downloads on R and
     * Watermarked_Files under the root below R, matching where addWatermarkToPdf writes. A missing
     * folder makes listFiles return null and gives an empty list; an exception only dismisses the
     * dialog and leaves adapter as it was.
     */
    private void fetchWatermarkedFiles() {
        ProgressDialog progressDialog = new ProgressDialog(ActivityBasePDFToImagesAndSplit.this);
        progressDialog.setMessage("Fetching All Converted PDFs ...");
        progressDialog.show();
        new Thread(() -> {
            try {
                List<ConvertedFilesModel> list = new ArrayList<>();
                String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.getExternalStorageDirectory() +
                        "/Download/" + "PDF_Converter_SmartApp/WaterMarkedFiles" :
                        Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp/Watermarked_Files";

                File dir = new File(path);
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String strFile = file.getName();
                        if (strFile.endsWith(".pdf")) {
                            list.add(new ConvertedFilesModel(R.drawable.icon_pdf_watermark_new, file.toString()));
                        }
                    }
                    // The adapter field is assigned on the worker thread and attached on the UI
                    // thread; the dialog is dismissed in the same posted block, so it stays up
                    // until the list is in place.
                    adapter = new MergedAdapter(ActivityBasePDFToImagesAndSplit.this, list);
                    runOnUiThread(() -> {
                        binding.generatedImagesRecyclerViewId.setAdapter(adapter);
                        progressDialog.dismiss();
                    });
                } else {
                    runOnUiThread(() -> {
                        adapter = new MergedAdapter(ActivityBasePDFToImagesAndSplit.this, list);
                        binding.generatedImagesRecyclerViewId.setAdapter(adapter);
                        progressDialog.dismiss();
                    });
                }
            } catch (Exception e) {
                runOnUiThread(progressDialog::dismiss);

            }
        }).start();
        progressDialog.show();
    }

    /**
     * Same listing as fetchWatermarkedFiles for decrypted outputs: Decrypted under Downloads on R,
     * matching the MediaStore decrypt routes, and Decrypted_Files under the root below R, matching
     * the plain-file routes. Entries get the unlock icon.
     */
    private void fetchDecryptedFiles() {
        ProgressDialog progressDialog = new ProgressDialog(ActivityBasePDFToImagesAndSplit.this);
        progressDialog.setMessage("Fetching All Converted PDFs ...");
        progressDialog.show();
        new Thread(() -> {
            try {
                List<ConvertedFilesModel> list = new ArrayList<>();
                String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.getExternalStorageDirectory() +
                        "/Download/" + "PDF_Converter_SmartApp/Decrypted" :
                        Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp/Decrypted_Files";

                File dir = new File(path);
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String strFile = file.getName();
                        if (strFile.endsWith(".pdf")) {
                            list.add(new ConvertedFilesModel(R.drawable.icon_pdf_unlock_new, file.toString()));
                        }
                    }
                    adapter = new MergedAdapter(ActivityBasePDFToImagesAndSplit.this, list);
                    runOnUiThread(() -> {
                        binding.generatedImagesRecyclerViewId.setAdapter(adapter);
                        progressDialog.dismiss();
                    });
                } else {
                    runOnUiThread(() -> {
                        adapter = new MergedAdapter(ActivityBasePDFToImagesAndSplit.this, list);
                        binding.generatedImagesRecyclerViewId.setAdapter(adapter);
                        progressDialog.dismiss();
                    });
                }
            } catch (Exception e) {
                runOnUiThread(progressDialog::dismiss);

            }
        }).start();
        progressDialog.show();
    }

    /**
     * Same listing for encrypted outputs; the folder is Encrypted_Files on both branches and only
     * its parent differs, Download on R and the storage root below R, as in doEncryption.
     */
    private void fetchEncryptedFiles() {
        ProgressDialog progressDialog = new ProgressDialog(ActivityBasePDFToImagesAndSplit.this);
        progressDialog.setMessage("Fetching All Converted PDFs ...");
        progressDialog.show();
        new Thread(() -> {
            try {
                List<ConvertedFilesModel> list = new ArrayList<>();
                String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.getExternalStorageDirectory() +
                        "/Download/" + "PDF_Converter_SmartApp/Encrypted_Files" :
                        Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp/Encrypted_Files";

                File dir = new File(path);
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String strFile = file.getName();
                        if (strFile.endsWith(".pdf")) {
                            list.add(new ConvertedFilesModel(R.drawable.icon_pdf_lock_new, file.toString()));
                        }
                    }
                    adapter = new MergedAdapter(ActivityBasePDFToImagesAndSplit.this, list);
                    runOnUiThread(() -> {
                        binding.generatedImagesRecyclerViewId.setAdapter(adapter);
                        progressDialog.dismiss();
                    });
                } else {
                    runOnUiThread(() -> {
                        adapter = new MergedAdapter(ActivityBasePDFToImagesAndSplit.this, list);
                        binding.generatedImagesRecyclerViewId.setAdapter(adapter);
                        progressDialog.dismiss();
                    });
                }
            } catch (Exception e) {
                runOnUiThread(progressDialog::dismiss);
            }
        }).start();

        progressDialog.show();
    }

    /**
     * Same listing for split outputs with one more filter: files of length 0 are skipped. Below R
     * splitPDFByNumber creates an empty "<millis>splitted.pdf" for each range and writes the pages
     * under a different name, so this check keeps those empty files out of the list.
     */
    private void fetchSplittedFiles() {
        ProgressDialog progressDialog = new ProgressDialog(ActivityBasePDFToImagesAndSplit.this);
        progressDialog.setMessage("Fetching All Converted PDFs ...");
        progressDialog.show();
        new Thread(() -> {
            try {
                List<ConvertedFilesModel> list = new ArrayList<>();
                String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.getExternalStorageDirectory() +
                        "/Download/" + "PDF_Converter_SmartApp/Splitted_Files" :
                        Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp/Splitted_Files";

                File dir = new File(path);
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String strFile = file.getName();
                        if (strFile.endsWith(".pdf") && file.length() > 0) {
                            list.add(new ConvertedFilesModel(R.drawable.icon_pdf_split_new, file.toString()));
                        }
                    }
                    adapter = new MergedAdapter(ActivityBasePDFToImagesAndSplit.this, list);
                    runOnUiThread(() -> {
                        binding.generatedImagesRecyclerViewId.setAdapter(adapter);
                        progressDialog.dismiss();
                    });
                } else {
                    runOnUiThread(() -> {
                        adapter = new MergedAdapter(ActivityBasePDFToImagesAndSplit.this, list);
                        binding.generatedImagesRecyclerViewId.setAdapter(adapter);
                        progressDialog.dismiss();
                    });
                }
            } catch (Exception e) {
                runOnUiThread(progressDialog::dismiss);

            }
        }).start();
        progressDialog.show();
    }

    /**
     * Creates the app folder and its PDF_To_Images child under the external storage root for the
     * pre-R image runs. finalSavingDir is assigned before any mkdirs call, so it is set even if
     * creation fails; failures are only logged.
     */
    private void createPDFToImageFolder() {
        try {
            File mainPath = new File(Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp");
            finalSavingDir = new File(mainPath + "/PDF_To_Images");
            if (!mainPath.exists()) {
                mainPath.mkdirs();
            }
            if (!finalSavingDir.exists()) {
                finalSavingDir.mkdirs();
            }
        } catch (Exception e) {
            Log.d("TAG", "createPDFToImageFolder: " + e.getMessage());
        }
    }

    /**
     * Continues a pick that onClick deferred for WRITE_EXTERNAL_STORAGE. A non-empty grantResults
     * array is enough to open AllPDFsActivityBase, with the fromRemovePass extra for the
     * remove-password tool; its values are not inspected. An empty array, which the platform
     * reports when the request is interrupted, re-requests the permission if it is still missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                if (hint.equals("removepassword")) {
                    launcher.launch(new Intent(ActivityBasePDFToImagesAndSplit.this, AllPDFsActivityBase.class)
                            .putExtra("fromRemovePass", true));
                } else {
                    launcher.launch(new Intent(ActivityBasePDFToImagesAndSplit.this, AllPDFsActivityBase.class));
                }

            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Single handler for all views registered in setListeners, matched by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.selectPdfBtnId.getId()) {
            // One selection at a time: the user must clear the current file with the delete icon
            // before picking another.
            if (isPathFetched) {
                Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Please remove the selected file");
                return;
            }
            // On R, removepassword uses the in-app list because decryptAndSaveAndroid11MasterPass
            // reads filePath. The other tools use the system picker and work from the returned
            // content Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (this.hint.equals("removepassword")) {
                    launcher.launch(new Intent(ActivityBasePDFToImagesAndSplit.this, AllPDFsActivityBase.class)
                            .putExtra("fromRemovePass", true));
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("application/pdf");
                    launcher.launch(intent);
                }

            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Below R the write permission is requested first, and the pick resumes in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_REQUEST_CODE);
            } else {
                // With the permission already held, the same two in-app list launches happen
                // directly.
                if (this.hint.equals("removepassword")) {
                    launcher.launch(new Intent(ActivityBasePDFToImagesAndSplit.this, AllPDFsActivityBase.class)
                            .putExtra("fromRemovePass", true));
                } else {
                    launcher.launch(new Intent(ActivityBasePDFToImagesAndSplit.this, AllPDFsActivityBase.class));
                }
            }
        } else if (id == binding.selectPdfLayoutId.getId()) {
            // Disabled before dispatch so a second tap cannot start a second run; the tools make
            // it clickable again when they finish or fail, and for the watermark case that happens
            // only once addWatermarkToPdf runs.
            if (isPathFetched) {
                binding.selectPdfLayoutId.setClickable(false);

                switch (hint) {
                    case "pdftoimage":
                        createImagesFromPDF();

                        break;
                    case "splitpdf":
                        // Split needs non-empty text containing '-': "3-6" and "2,4-5" pass, while
                        // a lone "3" is refused here. checkRangeValidity does the detailed check
                        // later.
                        if (TextUtils.isEmpty(binding.enterRangeEtId.getText().toString().trim())) {
                            Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Please Enter Range");
                            binding.selectPdfLayoutId.setClickable(true);
                            return;
                        } else if (!binding.enterRangeEtId.getText().toString().contains("-")) {
                            Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Enter Range in this format 3-6");
                            binding.selectPdfLayoutId.setClickable(true);
                            return;
                        }

                        splitPDFByNumber(filePath, binding.enterRangeEtId.getText().toString());
                        break;
                    case "addpassword":
                        addOrRemovePassword(false);
                        break;
                    case "addwatermark":
                        // Watermarking takes two taps: this one only reveals the options panel and
                        // hides the select button, and addWaterMarkBtnId starts the work.
                        binding.watermarkLayoutId.setVisibility(View.VISIBLE);
                        binding.selectPdfBtnId.setVisibility(View.GONE);
                        break;
                    case "removepassword":
                        addOrRemovePassword(true);
                        break;
                }
            } else {
                Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Please Select a File");

            }

        } else if (id == binding.addWaterMarkBtnId.getId()) {
            // Text and angle are required; font, size, color and style come from the panel's other
            // controls.
            if (TextUtils.isEmpty(binding.watermarkEtId.getText().toString().trim())) {
                Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Please add watermark ");
            } else if (TextUtils.isEmpty(binding.angleEtId.getText().toString().trim())) {
                Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Please add angle ");
            } else {
                addWatermarkToPdf(binding.watermarkEtId.getText().toString());
            }
        } else if (id == binding.id1.getId()) {
            // Style buttons: each sets fontStyle, highlights itself and resets the other five
            // through changeOthersBg, so only the tapped one stays highlighted.
            fontStyle = Font.NORMAL;
            binding.id1.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.white_rounded_bg_new));
            changeOthersBg(1);
        } else if (id == binding.id2.getId()) {
            fontStyle = Font.BOLD;
            binding.id2.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.white_rounded_bg_new));
            changeOthersBg(2);

        } else if (id == binding.id3.getId()) {
            fontStyle = Font.ITALIC;
            binding.id3.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.white_rounded_bg_new));
            changeOthersBg(3);

        } else if (id == binding.id4.getId()) {
            fontStyle = Font.UNDERLINE;
            binding.id4.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.white_rounded_bg_new));
            changeOthersBg(4);

        } else if (id == binding.id5.getId()) {
            fontStyle = Font.STRIKETHRU;
            binding.id5.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.white_rounded_bg_new));
            changeOthersBg(5);

        } else if (id == binding.id6.getId()) {
            fontStyle = Font.BOLDITALIC;
            binding.id6.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.white_rounded_bg_new));
            changeOthersBg(6);
        } else if (id == binding.iconGridViewId.getId()) {
            // The grid and list toggles swap the layout manager and re-attach the same adapter;
            // adapter may still be null while a fetch runs, hence the check.
            binding.generatedImagesRecyclerViewId.setLayoutManager(new GridLayoutManager(this, 3));
            binding.generatedImagesRecyclerViewId.setAdapter(adapter);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (id == binding.iconListViewId.getId()) {
            binding.generatedImagesRecyclerViewId.setLayoutManager(new LinearLayoutManager(this));
            binding.generatedImagesRecyclerViewId.setAdapter(adapter);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * pos is the 1-based number of the tapped style button; each of the other five buttons among
     * id1 to id6 gets the edit_text_bg background. Values outside 1 to 6 change nothing.
     */
    private void changeOthersBg(int pos) {
        switch (pos) {
            case 1:
                binding.id2.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id3.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id4.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id5.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id6.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                break;
            case 2:
                binding.id1.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id3.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id4.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id5.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id6.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                break;
            case 3:
                binding.id1.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id2.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id4.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id5.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id6.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));

                break;
            case 4:
                binding.id1.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id2.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id3.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id5.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id6.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));

                break;
            case 5:
                binding.id1.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id2.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id3.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id4.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id6.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                break;
            case 6:
                binding.id1.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id2.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id3.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id4.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                binding.id5.setBackground(ContextCompat.getDrawable(ActivityBasePDFToImagesAndSplit.this, R.drawable.edit_text_bg));
                break;
        }

    }

    /**
     * Maps a style name to its iText Font constant, falling back to Font.NORMAL for any other
     * name; for example "BOLDITALIC" gives Font.BOLDITALIC. A null argument throws
     * NullPointerException, as any switch on a String does.
     */
    public static int getStyleValueFrom(String givenStyle) {
        switch (givenStyle) {
            case "NORMAL":
                return Font.NORMAL;
            case "BOLD":
                return Font.BOLD;
            case "ITALIC":
                return Font.ITALIC;
            case "BOLDITALIC":
                return Font.BOLDITALIC;
            case "UNDERLINE":
                return Font.UNDERLINE;
            case "STRIKETHRU":
                return Font.STRIKETHRU;
            default:
                return Font.NORMAL;
        }
    }

    /**
     * Stamps the watermark once per page, centred and rotated, all on the calling UI thread. On R
     * the source is read from uri and the output goes through MediaStore into WaterMarkedFiles
     * under Downloads; below R filePath is read and a file is written into Watermarked_Files under
     * the storage root.
     */
    private void addWatermarkToPdf(String watermark) {
        Constants.setAnalytics(ActivityBasePDFToImagesAndSplit.this, "add_wtrmrk_btn");
        showProgressDialog(R.drawable.icon_watermark_pdf_file);
        PdfReader pdfReader = null;
        PdfStamper pdfStamper = null;
        // All inputs are read before any file work: the picker color as an ARGB int for BaseColor,
        // the family as the spinner's selected enum, the size parsed from the size spinner's text,
        // and the rotation in degrees from angleEtId.
        int fontColor = binding.colorPikcerViewId.getColor();
        Font.FontFamily myFont = (Font.FontFamily) binding.fontStyleSpinnerId.getSelectedItem();
        float fontSize = Float.parseFloat(binding.fontSizeSpinnerId.getSelectedItem().toString());
        float rotation = Float.parseFloat(binding.angleEtId.getText().toString());
        String finalPath = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On R "report.pdf" becomes the display name "report_watermarked", and finalPath
                // is rebuilt as <root>/Download/.../WaterMarkedFiles/report_watermarked.pdf for
                // the list and recents.
                String fileName = fileNameForAndroid11.replace(".pdf", "_watermarked");
                ContentValues values = new ContentValues();
                ContentResolver contentResolver = getContentResolver();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + "PDF_Converter_SmartApp/WaterMarkedFiles");
                Uri outputUri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                OutputStream outputStream = null;
                if (outputUri != null) {
                    outputStream = contentResolver.openOutputStream(outputUri);
                } else {
                    Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Please try Again");
                }
                pdfReader = new PdfReader(getContentResolver().openInputStream(this.uri));
                pdfStamper = new PdfStamper(pdfReader, outputStream);
                finalPath = Environment.getExternalStorageDirectory() + "/Download" + "/PDF_Converter_SmartApp/WaterMarkedFiles" + "/" + fileName + ".pdf";
            } else {
                File dir = new File(Environment.getExternalStorageDirectory() +
                        "/PDF_Converter_SmartApp/Watermarked_Files");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Below R "report.pdf" becomes "reportwatermarked.pdf", with no underscore, in
                // Watermarked_Files.
                File watermark_outputFile = new File(dir, new File(filePath).getName().replace(".pdf", "watermarked.pdf"));
                if (!watermark_outputFile.exists()) {
                    watermark_outputFile.createNewFile();
                }
                finalPath = watermark_outputFile.toString();
                pdfReader = new PdfReader(filePath);
                pdfStamper = new PdfStamper(pdfReader, new FileOutputStream(watermark_outputFile));
            }
            // One Font and Phrase serve every page; fontStyle holds the bits chosen with the style
            // buttons.
            Font font = new Font(myFont, fontSize, fontStyle, new BaseColor(fontColor));
            Phrase myWatermark = new Phrase(watermark, font);
            Rectangle pageSize;
            int pageCount = pdfReader.getNumberOfPages();
            // iText numbers pages from 1. getPageSizeWithRotation gives the page box as displayed,
            // so the centre follows the page rotation: for a 595 x 842 page the text is centred at
            // (297.5, 421).
            for (int i = 1; i <= pageCount; i++) {
                pageSize = pdfReader.getPageSizeWithRotation(i);
                float x = (pageSize.getLeft() + pageSize.getRight()) / 2;
                float y = (pageSize.getTop() + pageSize.getBottom()) / 2;

                // The over content is drawn above the page's existing content, so the page does
                // not cover the watermark.
                PdfContentByte overContent = pdfStamper.getOverContent(i);
                overContent.saveState();

                // showTextAligned centres the phrase on (x, y) and turns it by the rotation value
                // in degrees.
                ColumnText.showTextAligned(overContent, Element.ALIGN_CENTER, myWatermark, x, y, rotation);

            }
            // Closing the stamper writes the file; only after that is the output recorded, listed
            // and shown.
            pdfStamper.close();
            pdfReader.close();
            // Recent entries are stored as "path@@@<number>". removeFromRecent keeps only
            // the part before "@@@" when matching.
            prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), finalPath + "@@@2131230887");
            prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
            showConvertedFileDialog(finalPath, R.drawable.icon_watermark_pdf_file);
            // Success returns to the pick state: selection cleared, options panel hidden, select
            // button shown again and start button re-enabled.
            isPathFetched = false;
            LayoutOnOFF(false);
            adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_pdf_watermark_new, finalPath));
            binding.watermarkLayoutId.setVisibility(View.GONE);
            binding.selectPdfBtnId.setVisibility(View.VISIBLE);
            binding.selectPdfLayoutId.setClickable(true);
            MediaScannerConnection.scanFile(this, new String[]{finalPath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        } catch (IOException | DocumentException e) {
            // On failure the panel is hidden and the start button re-enabled, while isPathFetched
            // keeps the current selection.
            Log.d("TAG", "watermarkException: " + e.getMessage());
            binding.watermarkLayoutId.setVisibility(View.GONE);
            binding.selectPdfLayoutId.setClickable(true);
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
        }

    }

    /**
     * Shows the password dialog for both directions. The reused layout is detached from any
     * previous parent, its fields are cleared, and its labels and icon are set for lock or unlock.
     * OK needs both fields non-empty and equal after trimming, then calls doEncryption or
     * decryptFileUsingMasterPass with the trimmed text; after a validation toast the dialog stays
     * open.
     */
    private void addOrRemovePassword(boolean removePassword) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (passDgView == null) {
            passDgView = LayoutInflater.from(this).inflate(R.layout.add_pass_dialog, null);
        }
        if (passDgView.getParent() != null) {
            ((ViewGroup) passDgView.getParent()).removeAllViews();
        }

        TextView title = passDgView.findViewById(R.id.title_id);
        EditText addPassEt = passDgView.findViewById(R.id.add_pass_edit_text_id);
        EditText confirmPassEt = passDgView.findViewById(R.id.confirm_pass_edit_text_id);
        Button lockPdfBtn = passDgView.findViewById(R.id.add_pass_okay_btn_id);
        Button cancelBtn = passDgView.findViewById(R.id.add_pass_cancel_btn_id);
        ImageView imageView = passDgView.findViewById(R.id.image_adremove);
        addPassEt.setText("");
        confirmPassEt.setText("");
        if (removePassword) {
            lockPdfBtn.setText("Unlock PDF");
            imageView.setImageResource(R.drawable.icon_unlock_show);
            title.setText("Remove Password");
        } else {
            lockPdfBtn.setText("Lock PDF");
            imageView.setImageResource(R.drawable.icon_lock_show);
            title.setText("Add Password");
        }
        cancelBtn.setOnClickListener(v -> {
            binding.selectPdfLayoutId.setClickable(true);

            passDialog.dismiss();
        });
        // The start button is re-enabled on each OK tap, before validation, so the screen stays
        // usable whichever way the dialog ends.
        lockPdfBtn.setOnClickListener(v -> {
            binding.selectPdfLayoutId.setClickable(true);
            if (TextUtils.isEmpty(addPassEt.getText().toString().trim()) ||
                    TextUtils.isEmpty(confirmPassEt.getText().toString().trim())) {
                Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Please add password ");
            } else if (!addPassEt.getText().toString().trim().equals(confirmPassEt.getText().toString().trim())) {
                Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Passwords not matching ");
            } else {
                if (!removePassword) {
                    doEncryption(addPassEt.getText().toString().trim());
                } else {
                    // Removal goes through decryptFileUsingMasterPass; a false result becomes an
                    // error toast and the dialog still closes.
                    if (!decryptFileUsingMasterPass(new String[]{addPassEt.getText().toString().trim()})) {
                        Constants.showToast(ActivityBasePDFToImagesAndSplit.this, " Error while Decrypting File ");
                    }
                }
                passDialog.dismiss();
            }
        });
        // Back presses and outside taps are ignored, so only the two buttons close the dialog.
        passDialog = builder.create();
        passDialog.setView(passDgView);
        passDialog.setCancelable(false);
        passDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        passDialog.show();
    }

    /**
     * Encrypts the selected PDF with AES-128: the typed password becomes the user password and the
     * stored master password the owner password, which is what lets decryptFileUsingMasterPass
     * later recover the user password. Printing and copying stay allowed.
     */
    private void doEncryption(String givenPassword) {
        Constants.setAnalytics(ActivityBasePDFToImagesAndSplit.this, "add_pass_btn");
        showProgressDialog(R.drawable.icon_lock_pdf_file);
        String masterPassword = prefHelper.getMasterPassword();
        String fileName = "";
        // On R "report.pdf" gives the display name "report_encrypted" in Encrypted_Files under
        // Downloads; below R it gives "report_encrypted.pdf" in Encrypted_Files under the storage
        // root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fileName = fileNameForAndroid11.replace(".pdf", "_encrypted");
        } else {
            fileName = new File(filePath).getName();
            fileName = fileName.replace(".pdf", "_encrypted");

        }
        PdfReader pdfReader = null;
        PdfStamper pdfStamper = null;
        String finalPath = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContentValues values = new ContentValues();
                ContentResolver contentResolver = getContentResolver();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + "PDF_Converter_SmartApp/Encrypted_Files");
                Uri outputUri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                OutputStream outputStream = null;
                if (outputUri != null) {
                    outputStream = contentResolver.openOutputStream(outputUri);
                } else {
                    Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Please try Again");
                }
                pdfReader = new PdfReader(getContentResolver().openInputStream(this.uri));
                pdfStamper = new PdfStamper(pdfReader, outputStream);
                // As with the other MediaStore writes, finalPath is built by hand from the root,
                // the relative folder and the name plus ".pdf".
                finalPath = Environment.getExternalStorageDirectory() + "/Download" + "/PDF_Converter_SmartApp/Encrypted_Files/" + fileName + ".pdf";
            } else {
                File dir = new File(Environment.getExternalStorageDirectory() +
                        "/PDF_Converter_SmartApp/Encrypted_Files");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File outputFile = new File(dir, fileName + ".pdf");
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }

                finalPath = outputFile.toString();
                pdfReader = new PdfReader(filePath);
                pdfStamper = new PdfStamper(pdfReader, new FileOutputStream(outputFile));
            }
            // Encryption is set on the stamper before close, since close is where the encrypted
            // output is written.
            pdfStamper.setEncryption(givenPassword.getBytes(), masterPassword.getBytes(),
                    PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY,
                    PdfWriter.ENCRYPTION_AES_128);
            pdfStamper.close();
            pdfReader.close();
            adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_pdf_lock_new, finalPath));
            isPathFetched = false;
            LayoutOnOFF(false);
            binding.selectPdfLayoutId.setClickable(true);
            prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), finalPath + "@@@2131230880");

            prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);
            MediaScannerConnection.scanFile(this, new String[]{finalPath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            showConvertedFileDialog(finalPath, R.drawable.icon_lock_pdf_file);
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
        } catch (IOException | DocumentException e) {
            // Failure clears the selection as well, so the user must pick the file again.
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
            Log.d("TAG", "doEncryption: " + e.getMessage());
            isPathFetched = false;
            LayoutOnOFF(false);
            binding.selectPdfLayoutId.setClickable(true);
        }
    }

    /**
     * Splits the source into one new PDF per comma-separated range on a background thread, posting
     * all UI work through runOnUiThread. A range is one page ("4") or an ascending span ("2-5").
     * The whole set is checked first by isInputValid, and processing stops at the first span that
     * covers the whole document.
     */
    public void splitPDFByNumber(String sourcePath, String givenRanges) {
        Constants.setAnalytics(ActivityBasePDFToImagesAndSplit.this, "split_pdf_btn");

        showProgressDialog(R.drawable.icon_split_new_one);

        new Thread(() -> {
            // Whitespace is removed before splitting on commas: " 1, 3 - 5 " gives ["1", "3-5"].
            String[] ranges = givenRanges.replaceAll("\\s+", "").split("[,]");
            Log.v("Ranges", Arrays.toString(ranges));

            // When isInputValid returns false it has already dismissed the dialog and re-enabled
            // the start button, so a plain return ends the thread. On R validation runs only when
            // uri is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (this.uri != null) {
                    if (!isInputValid(this.uri.toString(), ranges)) return;
                }
            } else {
                if (sourcePath == null || !isInputValid(sourcePath, ranges)) return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    // One reader on the Uri stream serves all ranges.
                    PdfReader pdfReader = new PdfReader(getContentResolver().openInputStream(this.uri));
                    for (String range : ranges) {
                        String strFile = fileNameForAndroid11;
                        // A single-page PDF is not split; each range then only shows a toast.
                        if (pdfReader.getNumberOfPages() > 1) {
                            if (!range.contains("-")) {
                                int pageNumber = Integer.parseInt(range);
                                Document pdfDocument = new Document();
                                // Naming on R: "report.pdf" with range "4" gives "report_4.pdf";
                                // getImportedPage takes 1-based page numbers.
                                strFile = strFile.replace(".pdf", "_" + pageNumber + ".pdf");
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.MediaColumns.DISPLAY_NAME, strFile);
                                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + "PDF_Converter_SmartApp/Splitted_Files");
                                // Each output is a new MediaStore entry in Splitted_Files under
                                // Downloads; the Document must be opened before pages are added
                                // and closed to finish the file.
                                PdfCopy pdfCopy = new PdfCopy(pdfDocument, getContentResolver().openOutputStream(getContentResolver().insert(MediaStore.Files.getContentUri("external"), values)));
                                pdfDocument.open();
                                pdfCopy.addPage(pdfCopy.getImportedPage(pdfReader, pageNumber));
                                pdfDocument.close();

                            } else {
                                // "2-5" parses to init 2 and last 5. A span covering every page,
                                // such as "1-10" on a 10-page PDF (10 - 1 + 1 = 10), is refused
                                // and the thread returns, leaving files from earlier ranges in
                                // place.
                                int init = Integer.parseInt(range.substring(0, range.indexOf("-")));
                                int last = Integer.parseInt(range.substring(range.indexOf("-") + 1));
                                if (pdfReader.getNumberOfPages() == (last - init + 1)) {
                                    runOnUiThread(() -> {
                                        if (customProgressDialog != null) {
                                            customProgressDialog.dismiss();
                                        }
                                        binding.selectPdfLayoutId.setClickable(true);
                                        Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Invalid Page range");
                                    });

                                    return;
                                } else {
                                    Document pdfDocument = new Document();
                                    // "report.pdf" with "2-5" gives "report_2-5.pdf", holding
                                    // pages 2, 3, 4 and 5 in order.
                                    strFile = strFile.replace(".pdf", "_" + init + "-" + last + ".pdf");
                                    ContentValues values = new ContentValues();
                                    ContentResolver contentResolver = getContentResolver();
                                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, strFile);
                                    values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + "PDF_Converter_SmartApp/Splitted_Files");
                                    Uri outputUri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                                    OutputStream outputStream = null;
                                    if (outputUri != null) {
                                        outputStream = contentResolver.openOutputStream(outputUri);
                                    } else {
                                        Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Please try Again");
                                    }
                                    PdfCopy pdfCopy = new PdfCopy(pdfDocument, outputStream);
                                    pdfDocument.open();
                                    while (init <= last) {
                                        pdfCopy.addPage(pdfCopy.getImportedPage(pdfReader, init));
                                        init++;
                                    }
                                    // An exception while closing is ignored, and the range is
                                    // still reported as done.
                                    try {
                                        pdfDocument.close();
                                    } catch (Exception ignore) {
                                    }
                                }
                            }
                            // The name is copied into an effectively final local for the lambda,
                            // and the full path is rebuilt under Download/.../Splitted_Files for
                            // the recent entry, the dialog and the list.
                            String savedPath = strFile;
                            runOnUiThread(() -> {
                                String filePathNew = Environment.getExternalStorageDirectory() +
                                        "/Download" + "/PDF_Converter_SmartApp/Splitted_Files/" + savedPath;
                                prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), filePathNew + "@@@2131230884");
                                prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);
                                showConvertedFileDialog(filePathNew, R.drawable.icon_split_new_one);
                                isPathFetched = false;
                                LayoutOnOFF(false);
                                binding.selectPdfLayoutId.setClickable(true);
                                adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_pdf_split_new, filePathNew));

                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                            });
                        } else {
                            runOnUiThread(() -> {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                binding.selectPdfLayoutId.setClickable(true);
                                Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "PDF has one page :-)");
                            });
                        }
                    }
                    pdfReader.close();
                } catch (IOException | DocumentException | IllegalArgumentException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        binding.selectPdfLayoutId.setClickable(true);
                        Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Error..!! While accessing pdf");
                    });
                }
            } else {
                // Below R the source is read from sourcePath and outputs go into Splitted_Files
                // under the storage root, created for each range if missing.
                try {
                    PdfReader pdfReader = new PdfReader(sourcePath);
                    for (String range : ranges) {
                        File file;
                        String strFile = "";
                        File dir = new File(Environment.getExternalStorageDirectory() +
                                "/PDF_Converter_SmartApp/Splitted_Files");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        if (pdfReader.getNumberOfPages() > 1) {
                            // A file "<millis>splitted.pdf" is created first, but the pages go to
                            // a name derived from it: range "4" writes "<millis>splitted_4.pdf"
                            // and "2-5" writes "<millis>splitted_2-5.pdf". The empty first file
                            // stays, and fetchSplittedFiles skips it by its zero length.
                            file = new File(dir, System.currentTimeMillis() + "splitted" + ".pdf");
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                            strFile = file.toString();
                            if (!range.contains("-")) {
                                int pageNumber = Integer.parseInt(range);
                                Document pdfDocument = new Document();
                                strFile = strFile.replace(".pdf", "_" + pageNumber + ".pdf");
                                PdfCopy pdfCopy = new PdfCopy(pdfDocument, new FileOutputStream(strFile));
                                pdfDocument.open();
                                pdfCopy.addPage(pdfCopy.getImportedPage(pdfReader, pageNumber));
                                pdfDocument.close();

                            } else {
                                int init = Integer.parseInt(range.substring(0, range.indexOf("-")));
                                int last = Integer.parseInt(range.substring(range.indexOf("-") + 1));
                                if (pdfReader.getNumberOfPages() == (last - init + 1)) {
                                    runOnUiThread(() -> {
                                        if (customProgressDialog != null) {
                                            customProgressDialog.dismiss();
                                        }
                                        binding.selectPdfLayoutId.setClickable(true);
                                        Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Invalid Page range");
                                    });
                                    return;
                                } else {
                                    Document pdfDocument = new Document();
                                    strFile = strFile.replace(".pdf", "_" + init + "-" + last + ".pdf");
                                    PdfCopy pdfCopy = new PdfCopy(pdfDocument, new FileOutputStream(strFile));
                                    pdfDocument.open();
                                    while (init <= last) {
                                        pdfCopy.addPage(pdfCopy.getImportedPage(pdfReader, init));
                                        init++;
                                    }
                                    pdfDocument.close();
                                }
                            }
                            // After each range the UI thread records the file in the recents,
                            // shows the dialog, lists it and scans it so other apps see it.
                            String finalStrFile = strFile;
                            runOnUiThread(() -> {
                                prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), finalStrFile + "@@@2131230884");
                                prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);
                                showConvertedFileDialog(finalStrFile, R.drawable.icon_split_new_one);
                                isPathFetched = false;
                                LayoutOnOFF(false);
                                binding.selectPdfLayoutId.setClickable(true);
                                adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_pdf_split_new, finalStrFile));
                                MediaScannerConnection.scanFile(this, new String[]{finalStrFile}, null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String path, Uri uri) {
                                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                                Log.i("ExternalStorage", "-> uri=" + uri);
                                            }
                                        });

                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                            });
                        } else {
                            runOnUiThread(() -> {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                binding.selectPdfLayoutId.setClickable(true);
                                Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "PDF has one page :-)");
                            });
                        }
                    }
                    pdfReader.close();
                } catch (IOException | DocumentException | IllegalArgumentException e) {
                    // A read, write or argument error ends the whole split; files from ranges
                    // already finished remain.
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        binding.selectPdfLayoutId.setClickable(true);
                        Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Error..!! While accessing pdf");
                    });
                }
            }
        }).start();
    }

    /**
     * Returns true only for code 0. For codes 1 to 3, and when the PDF cannot be read, it dismisses
     * the progress dialog, re-enables the start button and shows a toast.
     */
    private boolean isInputValid(String sourcePath, String[] ranges) {
        try {
            // On R the caller passes uri.toString(), which is parsed back into a Uri here; below R
            // it is a file path. The reader is opened only to count pages and is closed at once.
            PdfReader reader = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                    new PdfReader(getContentResolver().openInputStream(Uri.parse(sourcePath)))
                    : new PdfReader(sourcePath);
            int pageCount = reader.getNumberOfPages();
            reader.close();
            // The codes map to toasts as 3 "Invalid Range", 2 "Invalid Page Range" and 1 "Invalid
            // Page number".
            int result = checkRangeValidity(pageCount, ranges);
            switch (result) {
                case 3:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customProgressDialog != null) {
                                customProgressDialog.dismiss();
                            }
                            binding.selectPdfLayoutId.setClickable(true);
                            Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Invalid Range");
                        }
                    });

                    break;

                case 2:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customProgressDialog != null) {
                                customProgressDialog.dismiss();
                            }
                            binding.selectPdfLayoutId.setClickable(true);
                            Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Invalid Page Range");
                        }
                    });

                    break;

                case 1:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customProgressDialog != null) {
                                customProgressDialog.dismiss();
                            }
                            binding.selectPdfLayoutId.setClickable(true);
                            Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Invalid Page number");
                        }
                    });


                    break;
            }

            return result == 0;
        } catch (IOException e) {
            runOnUiThread(() -> {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                binding.selectPdfLayoutId.setClickable(true);
                Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Error..!! While accessing pdf");
            });
            return false;
        }
    }

    /**
     * Returns 0 when every range fits, 1 when a page is 0 or past pageCount, 2 when a span is not
     * strictly ascending, and 3 for an empty array or text that does not parse. The first failing
     * range decides. With pageCount 5: ["2","4-5"] gives 0, ["6"] gives 1, ["4-2"] and ["3-3"]
     * give 2, ["x"] gives 3.
     */
    public int checkRangeValidity(int pageCount, String[] ranges) {
        // An input of "" still reaches the loop, because splitting it yields [""], and
        // parseInt("") then leads to code 3.
        int result = ranges.length == 0 ? 3 : 0; //no range specified,  not matching any rules
        for (String range : ranges) {
            if (!range.contains("-")) {
                int pageNum;
                try {
                    pageNum = Integer.parseInt(range);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    result = 3;
                    break;
                }
                if (pageNum > pageCount || pageNum == 0) {
                    result = 1; //page number exceeds the page count or is zero
                    break;
                }
            } else {
                int init;
                int last;
                try {
                    // Text before the first '-' is the start and everything after it the end, so
                    // "-3" (empty start), "2-" (empty end) and "1-2-3" (end "2-3") all fail to
                    // parse and give 3.
                    init = Integer.parseInt(range.substring(0, range.indexOf("-")));
                    last = Integer.parseInt(range.substring(range.indexOf("-") + 1));
                } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    result = 3; //unacceptable or incorrect symbol used or pattern not matching
                    break;
                }
                // Bounds are checked before order, so "7-2" on a 5-page PDF gives 1, not 2.
                if (init > pageCount || last > pageCount || init == 0 || last == 0) {
                    result = 1;
                    break;
                }
                if (init >= last) {
                    result = 2; //if range not given in ascending order
                    break;
                }

            }
        }
        return result;
    }

    /**
     * Renders every page to a PNG on a background thread. The descriptor comes from uri on R and
     * from filePath below R. Each page becomes a white-backed ARGB_8888 bitmap at the page's size
     * in points, saved as "<n>converted.png" in FolderN, where N is the pref counter, and added to
     * the adapter as it is written. The counter advances only after all pages succeed.
     */
    void createImagesFromPDF() {
        Constants.setAnalytics(ActivityBasePDFToImagesAndSplit.this, "create_pdf_to_img_btn");
        showProgressDialog(R.drawable.icon_image_new_one);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ParcelFileDescriptor fileDescriptor = null;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        fileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                    } else {
                        fileDescriptor = ParcelFileDescriptor.open(new File(filePath),
                                ParcelFileDescriptor.MODE_READ_ONLY);
                    }
                } catch (FileNotFoundException e) {
                    // If the file cannot be opened, the UI is restored and fileDescriptor stays
                    // null, which skips the rest.
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        binding.selectPdfLayoutId.setClickable(true);
                    });
                }

                if (fileDescriptor != null) {
                    // Both fields are reset per run because the summary reads them after the loop.
                    imageCounter = 1;
                    folderDir = null;
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // On R a zero-byte PNG entry named "1converted" is inserted through
                            // MediaStore with RELATIVE_PATH Download/.../PDFToImages/FolderN; this
                            // creates FolderN under Downloads, and the loop then writes into it
                            // with plain file streams.
                            String fileName = "1" + "converted";
                            ContentValues values = new ContentValues();
                            ContentResolver contentResolver = getContentResolver();
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + "PDF_Converter_SmartApp/PDFToImages/Folder" + prefHelper.getPdfToImagesFolderCounter());
                            Uri outputUri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                            if (outputUri != null) {
                                contentResolver.openOutputStream(outputUri).close();
                            } else {
                                Constants.showToast(ActivityBasePDFToImagesAndSplit.this, "Please try Again");
                            }
                        }
                        // PdfRenderer keeps only one page open at a time, so each page is closed
                        // right after rendering and before the next openPage.
                        PdfRenderer renderer = new PdfRenderer(fileDescriptor);
                        final int pageCount = renderer.getPageCount();
                        for (int i = 0; i < pageCount; i++) {
                            PdfRenderer.Page page = renderer.openPage(i);
                            // Page size is in points, so an A4 page gives a 595 x 842 bitmap of
                            // about 2 MB at 4 bytes per pixel.
                            Bitmap bitmap = Bitmap.createBitmap(
                                    page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888); // this creates a MUTABLE bitmap
                            Canvas canvas = new Canvas(bitmap);
                            // Filling with white first means areas the PDF leaves transparent come
                            // out white in the PNG.
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(bitmap, 0f, 0f, null);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            page.close();
                            FileOutputStream out = null;
                            String savedImagePath = "";
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                folderDir = new File(Environment.getExternalStorageDirectory() +
                                        "/Download" + "/PDF_Converter_SmartApp/PDFToImages/Folder" + prefHelper.getPdfToImagesFolderCounter());
                                // Names follow imageCounter: page 1 goes to "1converted.png", page
                                // 2 to "2converted.png", and so on.
                                File outputFile = new File(folderDir, imageCounter + "converted.png");
                                if (!outputFile.exists()) {
                                    outputFile.createNewFile();
                                }
                                out = new FileOutputStream(outputFile);
                                savedImagePath = outputFile.toString();

                            } else {
                                // Below R the run folder is finalSavingDir/FolderN, created on
                                // first use.
                                folderDir = new File(finalSavingDir + "/Folder" + prefHelper.getPdfToImagesFolderCounter());
                                if (!folderDir.exists()) {
                                    folderDir.mkdirs();
                                }
                                File outputFile = new File(folderDir, imageCounter + "converted.png");
                                if (!outputFile.exists()) {
                                    outputFile.createNewFile();
                                }
                                savedImagePath = outputFile.toString();
                                out = new FileOutputStream(outputFile);
                            }
                            // PNG is lossless, so the quality value 100 has no effect; the stream
                            // is flushed and closed after the adapter update is posted.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            if (adapter != null) {
                                String finalSavedImagePath = savedImagePath;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_pdf_to_image_new, finalSavedImagePath));
                                    }
                                });
                            }
                            Log.i("savingfolder", folderDir.toString());
                            Log.v("saving", savedImagePath);
                            out.flush();
                            out.close();
                            imageCounter++;
                        }
                        // After the loop the UI shows the page count (imageCounter - 1) and the
                        // folder, and returns to the pick state.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                isPathFetched = false;
                                binding.foundImagesTxtId.setText("We've found " + (imageCounter - 1) + " Image(s) from the selected PDF.");
                                if (folderDir != null) {
                                    binding.savedPathTxtId.setText(folderDir.toString());
                                }
                                binding.imagesInfoLayoutId.setVisibility(View.INVISIBLE);
                                binding.selectPdfLayoutId.setClickable(true);
                                LayoutOnOFF(false);
                            }
                        });
                        // Incrementing after all pages are written gives the next run a fresh
                        // FolderN; an exception skips this, so the next run reuses the same
                        // folder.
                        prefHelper.setPdfToImagesFolderCounter(prefHelper.getPdfToImagesFolderCounter() + 1);
                        renderer.close();
                    } catch (IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.selectPdfLayoutId.setClickable(true);

                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                isPathFetched = false;
                                LayoutOnOFF(false);
                            }
                        });

                        Log.d("TAG", "PDFToPPT: " + e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Shows a non-cancelable progress dialog with the given icon. thread reposts itself on handler
     * every 50 ms: the bar climbs from 0 to 99 in about 5 seconds, then jumps back to 20 and
     * cycles 20 to 99 every 4 seconds, until the dismiss listener removes the callback.
     */
    void showProgressDialog(int resource) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (progressView == null) {
            progressView = LayoutInflater.from(this).inflate(R.layout.conversion_progress_dialog, null);
        }
        // The reused layout must leave its previous parent before setView, because a view can
        // belong to only one parent.
        if (progressView.getParent() != null) {
            ((ViewGroup) progressView.getParent()).removeAllViews();
        }
        ImageView icon_to_convert = progressView.findViewById(R.id.to_convert_image_id);
        ProgressBar customProgress = progressView.findViewById(R.id.customProgress);
        icon_to_convert.setImageResource(resource);
        progressValue = 0;
        handler = new Handler();
        // The Thread object is only used as a Runnable posted to the handler on the main thread;
        // it is never started. It reposts itself every 50 ms until the dialog is dismissed.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                customProgress.setProgress(progressValue);
                handler.postDelayed(thread, 50);
                progressValue++;
                if (progressValue == 100) {
                    progressValue = 20;
                }
            }
        });
        handler.postDelayed(thread, 50);
        customProgressDialog = builder.create();
        // The dismiss listener is what stops the loop; it reads the handler and thread fields at
        // dismiss time.
        customProgressDialog.setOnDismissListener(dialog -> handler.removeCallbacks(thread));
        customProgressDialog.setView(progressView);
        customProgressDialog.setCancelable(false);
        customProgressDialog.setCanceledOnTouchOutside(false);
        customProgressDialog.show();
    }


    /**
     * This is an inner class, so item clicks can reach the activity's activityResultLauncher and
     * clickedFilePath. A null list counts as empty.
     */
    public class MergedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Used for the delete confirmation dialog, for sharing and to get the pref helper.
         */
        private final Context context;
        /**
         * Backing list; it may be null, which getItemCount treats as empty and addSingleFile
         * replaces with a new list. The activity's result callback also replaces it directly.
         */
        private List<ConvertedFilesModel> list;
        /**
         * Scratch list of recent paths, rebuilt on every removeFromRecent call.
         */
        List<String> savedPrefPaths;
        /**
         * Pref helper from MyPrefHelper.getPrefIns; inside the adapter this field is the one
         * removeFromRecent uses.
         */
        private final MyPrefHelper prefHelper;

        public MergedAdapter(Context context, List<ConvertedFilesModel> documents) {
            this.context = context;
            this.list = documents;
            prefHelper = MyPrefHelper.getPrefIns(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

            // Every row uses the same merged_pdf_item layout; viewType is not consulted.
            return new MergedViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.merged_pdf_item, parent, false));

        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            MergedViewHolder viewHolder = (MergedViewHolder) holder;
            // Row text comes from the file on disk: name, last-modified date as MM/dd/yy, and size
            // in whole kilobytes by integer division, so 1536 bytes shows "1 KB" and 500 bytes "0
            // KB". A missing file reports length 0 and modification time 0.
            ConvertedFilesModel document = list.get(position);
            File doc = new File(document.getPath());
            Date lastModDate = new Date(doc.lastModified());
            viewHolder.pdfName.setText(doc.getName());
            DateFormat formatter = new SimpleDateFormat("MM/dd/yy");
            viewHolder.pdfCreateDate.setText(formatter.format(lastModDate));
            viewHolder.pdfSize.setText(doc.length() / 1024 + " KB");
            viewHolder.imageView.setImageResource(document.getImage());

        }

        /**
         * Appends one item and refreshes the whole list; the tools call it on the UI thread after
         * writing each output.
         */
        public void addSingleFile(ConvertedFilesModel file) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(file);
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }


        public class MergedViewHolder extends RecyclerView.ViewHolder {
            TextView pdfName, pdfCreateDate, pdfSize;
            ImageView imageView, shareBtn, deleteBtn, iconMenu;

            /**
             * Listeners are attached once per holder and look up the current item with
             * getAdapterPosition at click time, so they follow the row after items shift.
             */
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
                        // Delete asks for confirmation, then removes the recent entry, the file
                        // and the row through deleteFilePath.
                        new AlertDialog.Builder(context)
                                .setMessage("Are you sure you want to delete this File?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteFilePath(getAdapterPosition(), list.get(getAdapterPosition()).getPath());
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null).show();

                    }
                });
                // PNG rows open ActivityImageViewer through the activity's activityResultLauncher,
                // whose callback rebuilds the list from clickedFilePath's folder; other rows go to
                // openFile.
                itemView.setOnClickListener(v -> {
                    clickedFilePath = list.get(getAdapterPosition()).getPath();
                    if (clickedFilePath.endsWith(".png")) {
                        Intent intent = new Intent(ActivityBasePDFToImagesAndSplit.this, ActivityImageViewer.class);
                        intent.putExtra("path", clickedFilePath);
                        intent.putExtra("isFromImage", true);
                        try {
                            activityResultLauncher.launch(intent);
                        } catch (ActivityNotFoundException activityNotFoundException) {
                            Log.d("TAG", "MergedViewHolder: " + activityNotFoundException.getMessage());
                        }
                    } else {
                        openFile(ActivityBasePDFToImagesAndSplit.this, list.get(getAdapterPosition()).getPath());
                    }
                });


            }
        }

        private void removeFromRecent(String filepath) {
            savedPrefPaths = new ArrayList<>();
            // i runs from 0 to 7 but only cases 0 to 6 add a path, so seven entries are collected
            // and the second loop checks those seven.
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
                    prefHelper.saveRecentToPref((i + 1), "");
                    prefHelper.setSavingCounter(prefHelper.getSavingCounter() - 1);
                }
            }
        }

        public void openFile(Activity activity, String path) {
            Intent intent = null;
            if (path.endsWith(".doc")) {
                intent = new Intent(Intent.ACTION_VIEW);
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(Uri.fromFile(new File(path)), "application/msword");

            } else if (path.endsWith(".pptx")) {
                intent = new Intent(Intent.ACTION_VIEW);
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            } else if (path.endsWith(".xlsx")) {
                intent = new Intent(Intent.ACTION_VIEW);
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            } else if (path.endsWith(".pdf")) {
                intent = new Intent(activity, ActivityBasePDFViewer.class);
                intent.putExtra("path", path);
                intent.putExtra("filename", new File(path).getName());
            } else if (path.endsWith(".png")) {
                intent = new Intent(activity, ActivityImageViewer.class);
                intent.putExtra("path", path);
            }
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                Log.d("TAG", "MergedViewHolder: " + activityNotFoundException.getMessage());
            }
        }

        /**
         * The recent entry is cleared first, then Constants.deletePDF removes the file, then the
         * row goes with notifyItemRemoved, so position must still point at the same item in list.
         */
        public void deleteFilePath(int position, String filePath) {
            removeFromRecent(filePath);
            Constants.deletePDF(filePath);
            list.remove(position);
            notifyItemRemoved(position);
        }

        private void ShareFile(String path) {
            Uri uri = Uri.fromFile(new File(path));
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                Log.d("TAG", "onClick: " + activityNotFoundException.getMessage());
            }
        }
    }

    /**
     * Path of the last tapped row, set by the item click listener and read by
     * activityResultLauncher's callback.
     */
    String clickedFilePath = "";

    /**
     * Registered in a field initializer, during construction and so before the activity starts, as
     * registerForActivityResult requires. It handles the return from ActivityImageViewer.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    try {
                        binding.imagesInfoLayoutId.setVisibility(View.GONE);
                        Intent intent = result.getData();
                        // An "isDeleteAll" extra set to true detaches the adapter, leaving the
                        // list blank.
                        if (intent != null && intent.getBooleanExtra("isDeleteAll", false)) {
                            if (adapter != null) {
                                binding.generatedImagesRecyclerViewId.setAdapter(null);
                            }
                        } else if (clickedFilePath != null) {
                            // The list is rebuilt from every file in the folder, with no extension
                            // filter, and shown through the stored adapter.
                            adapter.list = new ArrayList<>();
                            File parentFiles = new File(new File(clickedFilePath).getParent());
                            File[] files = parentFiles.listFiles();
                            if (files != null) {
                                for (File file : files) {
                                    adapter.list.add(new ConvertedFilesModel(R.drawable.icon_pdf_to_image_new, file.getPath()));
                                }
                                binding.generatedImagesRecyclerViewId.setAdapter(adapter);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while refreshing the list closes the activity.
                        finish();
                    }
                } else {
                    Log.d("TAG", " Result_Canceled ");

                }
            });

    /**
     * Shows the completion dialog for one output; an empty path shows nothing. The file name is
     * the text after the last '/', so "/x/Splitted_Files/report_2-5.pdf" shows "report_2-5.pdf".
     * Listeners are set again on each call because the layout is reused.
     */
    private void showConvertedFileDialog(String filepathNew, int resource) {
        if (filepathNew.isEmpty()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (resultDgView == null) {
            resultDgView = LayoutInflater.from(this).inflate(R.layout.afterprocessdialog, null);
        }
        ImageView crossbtn = resultDgView.findViewById(R.id.btn_cancel);
        ImageView btn_deleteFile = resultDgView.findViewById(R.id.icon_deletefile);
        ImageView btn_shareFile = resultDgView.findViewById(R.id.icon_shareFile);
        TextView tv_filename = resultDgView.findViewById(R.id.tv_filename);
        ImageView fileIv = resultDgView.findViewById(R.id.tvFileIcon);
        Button showFile = resultDgView.findViewById(R.id.btn_showFile);
        TextView tv_title = resultDgView.findViewById(R.id.title_id);
        tv_title.setText("Process Completed");
        int index = filepathNew.lastIndexOf("/");
        tv_filename.setText(filepathNew.substring(index + 1));
        fileIv.setImageResource(resource);
        crossbtn.setOnClickListener(v -> {
            if (resultDialog != null) resultDialog.dismiss();
        });
        btn_shareFile.setOnClickListener(v -> {
            if (resultDialog != null) resultDialog.dismiss();
            if (adapter != null) {
                adapter.ShareFile(filepathNew);
            }
        });
        btn_deleteFile.setOnClickListener(v -> {
            if (resultDialog != null) resultDialog.dismiss();
            // Delete removes the adapter's last row as this output: the tools append it with
            // addSingleFile before the user can tap here, so the newest output is last.
            if (adapter != null && adapter.list != null && adapter.list.size() > 0) {
                new AlertDialog.Builder(this)
                        .setMessage("Are you sure you want to delete this File?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                adapter.deleteFilePath(adapter.list.size() - 1, filepathNew);
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
            }
        });
        showFile.setOnClickListener(v -> {
            if (resultDialog != null) resultDialog.dismiss();
            // Show file hands the full path to Constants.openFile.
            Constants.openFile(this, filepathNew);
        });
        if (resultDgView.getParent() != null) {
            ((ViewGroup) resultDgView.getParent()).removeAllViews();
        }
        // As with the other reused layouts, the view leaves its old parent before the new dialog
        // takes it, and only the dialog's own buttons can close it.
        resultDialog = builder.create();
        resultDialog.setView(resultDgView);
        resultDialog.setCancelable(false);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        resultDialog.show();
    }
}
