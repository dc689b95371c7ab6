/*
 * Lets the user pick a PDF and extracts its text page by page with iText. It can write that text
 * as a one-row Excel sheet, as a slide deck with one slide per page, or as plain-text lines in a
 * .doc file. The chosen source is held in filePath before Android R (from the in-app picker) or in
 * uri from R on (from the system picker), and isPathFetched gates both picking and converting.
 * Each conversion runs on a new thread behind a looping progress dialog, saves into a fixed
 * converted folder and records a recent entry in preferences; then, on the UI thread, it shows a
 * result dialog and appends the file to MergedAdapter. The adapter is first filled by scanning
 * that same folder, and each of its rows can be opened, shared or deleted.
 */
package com.image.pdf.converter.viewer.compressor.tools.myactivities;

import android.Manifest;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.databinding.ActivityPdfconverterBinding;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;
import com.image.pdf.converter.viewer.compressor.tools.mymodel.ConvertedFilesModel;
import com.image.pdf.converter.viewer.compressor.tools.myutils.MyPrefHelper;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.SimpleTextExtractionStrategy;
import com.itextpdf.text.pdf.parser.TextExtractionStrategy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xslf.usermodel.SlideLayout;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xslf.usermodel.XSLFTextRun;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Acts as both the screen and the click listener for its main controls; onClick dispatches on the
 * clicked view's id.
 */
public class ActivityBasePDFConverter extends ActivityBase implements View.OnClickListener {

    /**
     * View binding inflated in onCreate. Every view access goes through it, so no member that
     * touches views may run before onCreate sets it.
     */
    private ActivityPdfconverterBinding binding;
    /**
     * Registered during onCreate and used for both the system document picker and the in-app
     * picker activity; its callback tells the two apart by result code.
     */
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Source document from Android R on. Each save...ToAndroid11 method reopens it through the
     * content resolver.
     */
    private Uri uri;
    /**
     * True once a source is chosen. While it is true the pick button refuses a new choice and the
     * three convert buttons run; each successful conversion and the delete icon set it back to
     * false.
     */
    private boolean isPathFetched = false;
    /**
     * Source path before Android R, filled from the "path" extra of the in-app picker and opened
     * directly by PdfReader.
     */
    private String filePath = "";
    private Animation animShake;
    /**
     * Built on a background thread by fetchConvertedFiles. Conversions append to it and the result
     * dialog shares or deletes through it, so it is null until that first scan has run.
     */
    MergedAdapter adapter;

    /**
     * Progress dialog of the running conversion. Every branch dismisses it on the UI thread when
     * work ends, and the dismiss also stops the progress loop.
     */
    private AlertDialog customProgressDialog;
    /**
     * Inflated once and reused by every progress dialog.
     */
    private View progressView;

    /**
     * Only ever posted to handler as a Runnable, never started as a thread; it reposts itself to
     * animate the bar.
     */
    private Thread thread;
    private Handler handler;
    /**
     * Result layout kept across conversions and moved into each new result dialog.
     */
    private View resultDgView;
    private AlertDialog resultDialog;
    /**
     * Ties the storage permission request to the check in onRequestPermissionsResult.
     */
    private final int WRITE_PERMISSION_REQUEST_CODE = 12;
    /**
     * Current bar value, advanced by the loop in showProgressDialog.
     */
    int progressValue = 0;
    /**
     * Output path set by the pre-R branches on the worker thread and read later by the UI runnable
     * they post.
     */
    String finalPathToSave = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfconverterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The activity result API requires registering before the activity starts, so
        // launcherListeners must stay inside onCreate.
        initListeners();
        launcherListeners();

        // Inflated up front; showProgressDialog inflates it again only if it is still null.
        progressView = LayoutInflater.from(ActivityBasePDFConverter.this).inflate(R.layout.conversion_progress_dialog, null);
        animShake = AnimationUtils.loadAnimation(this, R.anim.shakeanim);

        findViewById(R.id.icon_back_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Clears the selection without touching the chosen PDF, so the pick button accepts a new
        // file and shakes again.
        binding.iconDelFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPathFetched = false;
                LayoutOnOFF(false);
            }
        });

        // Starts the first shake on the pick button 200 ms after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.selectPdfBtnId.startAnimation(animShake);
            }
        }, 200);

    }


    /**
     * With true, stops the shake and shows the chosen-file row; with false, restarts the shake and
     * hides the row. The pick button therefore shakes only while no file is chosen.
     */
    private void LayoutOnOFF(boolean show) {
        if (show) {
            binding.selectPdfBtnId.setAnimation(null);
            binding.selectedFileLayout.setVisibility(View.VISIBLE);
        } else {
            // Loaded again here in case onCreate has not set it yet.
            if (animShake == null) {
                animShake = AnimationUtils.loadAnimation(this, R.anim.shakeanim);
            }
            binding.selectPdfBtnId.startAnimation(animShake);
            binding.selectedFileLayout.setVisibility(View.GONE);
        }

    }

    private void launcherListeners() {
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Result code 101 with data comes from the in-app picker used before R. The label
                // is the last path segment of its "path" extra.
                if (result.getResultCode() == 101 && result.getData() != null) {
                    isPathFetched = true;
                    filePath = result.getData().getStringExtra("path");
                    LayoutOnOFF(true);
                    binding.tvTitleFileName.setText(new File(filePath).getName());
                } else if (result.getData() != null) {
                    uri = result.getData().getData();

                    try {
                        // Encrypted PDFs are rejected before isPathFetched is set. uri has already
                        // been replaced by then, but nothing can convert until a file is accepted.
                        if (Constants.isPDFUriEncrypted(getContentResolver().openInputStream(uri))) {
                            Constants.showToast(ActivityBasePDFConverter.this, "This PDF is Encrypted, Please Select another");
                            return;
                        }
                    } catch (FileNotFoundException e) {
                        Constants.showToast(ActivityBasePDFConverter.this, "Something went wrong.");
                        e.printStackTrace();
                        return;
                    }
                    // For content uris the provider's display name column supplies the label.
                    // isPathFetched becomes true even when the query returns no row; in that case
                    // the row and label keep their previous state.
                    if (uri.toString().startsWith("content://")) {
                        Cursor cursor = null;
                        try {
                            cursor = getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                LayoutOnOFF(true);
                                binding.tvTitleFileName.setText(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                            }
                            isPathFetched = true;
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } else {
                        // Any other scheme is not accepted, and the selection is cleared.
                        isPathFetched = false;
                        LayoutOnOFF(false);
                    }
                    Log.d("TAG", "onActivityResult: " + result.getData().getData().getPath());
                }
            }
        });
    }

    /**
     * Routes all main buttons to onClick, then starts the first scan of converted files through
     * setupRecyclerView.
     */
    private void initListeners() {
        binding.selectPdfBtnId.setOnClickListener(this);
        binding.pptxConverterLayoutId.setOnClickListener(this);
        binding.docxConverterLayoutId.setOnClickListener(this);
        binding.excelConverterLayoutId.setOnClickListener(this);
        binding.iconListViewId.setOnClickListener(this);
        binding.iconGridViewId.setOnClickListener(this);
        binding.iconBackId.setOnClickListener(this);

        setupRecyclerView();
    }

    /**
     * Shows the success dialog for a new output with close, open, share and delete actions.
     * filepathNew is the file acted on, icon is the drawable shown beside it, and an empty path
     * shows nothing.
     */
    private void showConvertedFileDialog(String filepathNew, int icon) {

        if (filepathNew.isEmpty()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (resultDgView == null) {
            resultDgView = LayoutInflater.from(this).inflate(R.layout.afterprocessdialog, null);
        }
        // resultDgView is reused across conversions, so it is detached from the previous dialog's
        // container before being set on a new one.
        if (resultDgView.getParent() != null) {
            ((ViewGroup) resultDgView.getParent()).removeAllViews();
        }

        ImageView cancelBtn = resultDgView.findViewById(R.id.btn_cancel);
        ImageView deletefileIcon = resultDgView.findViewById(R.id.icon_deletefile);
        ImageView shareFileIcon = resultDgView.findViewById(R.id.icon_shareFile);
        TextView fileNameTV = resultDgView.findViewById(R.id.tv_filename);
        TextView titleTV = resultDgView.findViewById(R.id.title_id);
        ImageView fileIv = resultDgView.findViewById(R.id.tvFileIcon);
        Button openFileBtn = resultDgView.findViewById(R.id.btn_showFile);
        titleTV.setText("File Converted Successfully");
        // Only the part after the last slash is shown; for ".../Converted/12converted.xlsx" the
        // label is "12converted.xlsx".
        fileNameTV.setText(filepathNew.substring(filepathNew.lastIndexOf("/") + 1));
        fileIv.setImageResource(icon);


        // Every action closes the dialog before acting. The dialog is not cancelable, so these
        // buttons are the only way out.
        cancelBtn.setOnClickListener(v -> {
            if (resultDialog != null) resultDialog.dismiss();
        });

        shareFileIcon.setOnClickListener(v -> {
            if (resultDialog != null) resultDialog.dismiss();
            // Sharing goes through the adapter and is skipped while the adapter is still null.
            if (adapter != null) {
                adapter.ShareFile(filepathNew);
            }
        });

        deletefileIcon.setOnClickListener(view -> {
            if (resultDialog != null) {
                resultDialog.dismiss();
            }
            // addSingleFile appended the new file last, so the delete targets the last list
            // position together with this path. Nothing is asked when the list is empty.
            if (adapter != null && adapter.list != null && adapter.list.size() > 0)
                new AlertDialog.Builder(this)
                        .setMessage("Are you sure you want to delete this File?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                adapter.deleteFilePath(adapter.list.size() - 1, filepathNew);
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();

        });


        openFileBtn.setOnClickListener(v -> {
            if (resultDialog != null) resultDialog.dismiss();
            Constants.openFile(ActivityBasePDFConverter.this, filepathNew);
        });


        resultDialog = builder.create();
        resultDialog.setView(resultDgView);
        resultDialog.setCancelable(false);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The dialog is skipped while the activity is finishing, since it would have no window to
        // attach to.
        if (!isFinishing()) {
            resultDialog.show();
        }
    }

    private void setupRecyclerView() {
        // Starts in list mode; onClick swaps in a three-column grid or back.
        binding.convertedRecyclerViewId.setLayoutManager(new LinearLayoutManager(this));
        fetchConvertedFiles();
    }

    /**
     * Scans the converted folder on a new thread and installs a fresh adapter on the UI thread.
     * The spinner is dismissed on success and on error alike.
     */
    private void fetchConvertedFiles() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching All Converted PDFs ...");
        dialog.show();

        new Thread(() -> {
            try {
                List<ConvertedFilesModel> list = new ArrayList<>();
                String folderPath = "";
                // Matches where conversions write: Download/PDF_Converter_SmartApp/Converted from
                // R on, PDF_Converter_SmartApp/ConvertedFiles before.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    folderPath = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/Converted";
                } else {
                    folderPath = Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp/ConvertedFiles";
                }
                File file = new File(folderPath);
                File[] fileList = file.listFiles();


                // listFiles returns null when the folder is missing or unreadable. That branch
                // still installs an empty adapter, so later conversions have one to append to.
                if (fileList != null) {
                    for (File f : fileList) {

                        // Type is decided only by suffix, with one icon per type, and other files
                        // are skipped. For example, "a.doc" and "a.docx" both get the doc icon,
                        // and "a.pdf" is not listed.
                        if (f.getName().endsWith(".docx") || f.getName().endsWith(".doc")) {
                            list.add(new ConvertedFilesModel(R.drawable.icon_doc_round, f.toString()));
                        }

                        if (f.getName().endsWith(".pptx")) {
                            list.add(new ConvertedFilesModel(R.drawable.icon_ppt_round, f.toString()));
                        }

                        if (f.getName().endsWith(".xlsx")) {
                            list.add(new ConvertedFilesModel(R.drawable.icon_excel_round, f.toString()));
                        }
                    }


                    // Assigned on the worker thread; only setAdapter and dismiss are posted to the
                    // UI thread.
                    adapter = new MergedAdapter(this, list);

                    runOnUiThread(() -> {
                        binding.convertedRecyclerViewId.setAdapter(adapter);
                        dialog.dismiss();
                    });
                } else {
                    adapter = new MergedAdapter(this, list);
                    runOnUiThread(() -> {
                        binding.convertedRecyclerViewId.setAdapter(adapter);
                        dialog.dismiss();
                    });
                }

            } catch (Exception e) {
                // On any error the adapter is left as it was and only the spinner closes.
                runOnUiThread(dialog::dismiss);
            }
        }).start();
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launcher.launch(new Intent(ActivityBasePDFConverter.this, AllPDFsActivityBase.class));
            } else {
                alertDialog("Alert", "Please grant Storage permission, So we can access the PDFs.", false);
            }
        }
    }

    /**
     * OK asks for write permission again only if it is still missing, so a grant made in the
     * meantime just closes the dialog.
     */
    private void alertDialog(String title, String msg, boolean b) {
        AlertDialog alertDialog = new AlertDialog.Builder(ActivityBasePDFConverter.this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                (dialog, which) -> {
                    if (ContextCompat.checkSelfPermission(ActivityBasePDFConverter.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ActivityBasePDFConverter.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_REQUEST_CODE);
                    }
                    dialog.dismiss();
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Refuses a new pick while a source is already chosen; the user must clear it first with
        // the delete icon.
        if (v.getId() == binding.selectPdfBtnId.getId()) {
            if (isPathFetched) {
                Constants.showToast(ActivityBasePDFConverter.this, "Please remove the selected file");
            } else {
                // From R on, the system document picker is used and needs no storage permission.
                // Before R, the in-app picker opens only once write permission is granted;
                // otherwise the request is sent and the flow resumes in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("application/pdf");
                    launcher.launch(intent);
                } else {
                    if (ContextCompat.checkSelfPermission(ActivityBasePDFConverter.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ActivityBasePDFConverter.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_REQUEST_CODE);
                        return;
                    }
                    launcher.launch(new Intent(ActivityBasePDFConverter.this, AllPDFsActivityBase.class));
                }

            }
        } else if (v.getId() == binding.docxConverterLayoutId.getId()) {
            // Each converter needs a chosen source first.
            if (!isPathFetched) {
                Constants.showToast(ActivityBasePDFConverter.this, "Please Select File First");
            } else {
                PDFToDOCX();
            }
        } else if (v.getId() == binding.pptxConverterLayoutId.getId()) {
            if (!isPathFetched) {
                Constants.showToast(ActivityBasePDFConverter.this, "Please Select File First");
            } else {
                PDFToPPT();
            }
        } else if (v.getId() == binding.excelConverterLayoutId.getId()) {
            if (!isPathFetched) {
                Constants.showToast(ActivityBasePDFConverter.this, "Please Select File First");
            } else {
                PDFToExcel();
            }
        } else if (v.getId() == binding.iconGridViewId.getId()) {
            // Setting the adapter again makes the list rebind under the new layout manager; with a
            // null adapter the list just stays empty.
            binding.convertedRecyclerViewId.setLayoutManager(new GridLayoutManager(this, 3));
            binding.convertedRecyclerViewId.setAdapter(adapter);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (v.getId() == binding.iconListViewId.getId()) {
            binding.convertedRecyclerViewId.setLayoutManager(new LinearLayoutManager(this));
            binding.convertedRecyclerViewId.setAdapter(adapter);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (v.getId() == binding.iconBackId.getId()) {
            onBackPressed();
        }
    }

    /**
     * From R on, hands off to saveExcelToAndroid11, which builds its own workbook. Before R,
     * writes the workbook into the ConvertedFiles folder here. Both run on the new thread started
     * below.
     */
    void PDFToExcel() {
        Constants.setAnalytics(this, "pdf_to_excel_btn");
        showProgressDialog(R.drawable.icon_excel);
        new Thread(new Runnable() {
            @Override
            public void run() {
                XSSFWorkbook workbook = new XSSFWorkbook();
                XSSFSheet sheet = workbook.createSheet("Sheet");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    saveExcelToAndroid11(System.currentTimeMillis() + "converted");
                } else {
                    File parentDir, homeDir;
                    parentDir = new File(Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp");
                    homeDir = new File(parentDir + "/ConvertedFiles");
                    // The name is the current milliseconds followed by "converted.xlsx", so
                    // repeated conversions get distinct files.
                    File outputFile = new File(homeDir, System.currentTimeMillis() + "converted.xlsx");
                    try {
                        if (!parentDir.exists()) parentDir.mkdirs();
                        if (!homeDir.exists()) {
                            homeDir.mkdirs();
                        }

                        // The output file exists before any parsing, so the catch below always has
                        // a file to delete.
                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }
                        finalPathToSave = outputFile.toString();
                        PdfReader reader = new PdfReader(filePath);

                        PdfReaderContentParser parser = new PdfReaderContentParser(reader);
                        TextExtractionStrategy strategy;
                        // All text lands in row index 1, the second row, with one cell per page:
                        // page 1 goes to column 0 and page 3 to column 2. A ten-page PDF fills
                        // columns 0 through 9.
                        Row row = sheet.createRow(1);
                        // iText numbers pages from 1, hence the loop bounds and the i - 1 column
                        // index.
                        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                            strategy = parser.processContent(i, new SimpleTextExtractionStrategy());
                            Cell cell = row.createCell(i - 1);
                            cell.setCellValue(strategy.getResultantText());
                        }
                        reader.close();
                        OutputStream outputStream = new FileOutputStream(outputFile);
                        workbook.write(outputStream);
                        outputStream.close();


                        // recent entry: path and icon resource id separated by "@@@"
                        prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), finalPathToSave + "@@@2131230865");
                        // The counter names the recent slot just written, so saving must come
                        // before the increment.
                        prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                // A finished conversion clears the selection, so the next one
                                // needs a new pick.
                                isPathFetched = false;
                                LayoutOnOFF(false);
                                showConvertedFileDialog(finalPathToSave, R.drawable.icon_excel);

                                adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_excel_round, finalPathToSave));
                            }
                        });

                    } catch (Exception e) {
                        // Any failure removes the output file and asks the user to retry. The
                        // selection stays, so the same file can be tried again.
                        outputFile.delete();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                Constants.showToast(ActivityBasePDFConverter.this, "Please try Again");
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Runs on the conversion thread. It inserts a MediaStore entry under
     * Downloads/PDF_Converter_SmartApp/Converted, then writes the workbook through the resolver's
     * stream for that entry. fileName carries no extension.
     */
    private void saveExcelToAndroid11(String fileName) {
        XSSFWorkbook workbook = new XSSFWorkbook();
        XSSFSheet sheet = workbook.createSheet("Sheet");
        ContentResolver resolver = this.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/PDF_Converter_SmartApp/Converted");


        // A null result means no entry was created, and then only the progress dialog is closed.
        Uri outputUri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);

        if (outputUri != null) {
            try {
                // The source is reopened from uri for every conversion.
                PdfReader reader = new PdfReader(getContentResolver().openInputStream(uri));
                PdfReaderContentParser parser = new PdfReaderContentParser(reader);
                TextExtractionStrategy strategy;

                // Same layout as before R: every page in row 1, one column per page.
                Row row = sheet.createRow(1);
                for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                    strategy = parser.processContent(i, new SimpleTextExtractionStrategy());
                    Cell cell = row.createCell(i - 1);
                    cell.setCellValue(strategy.getResultantText());
                }
                reader.close();

                OutputStream outputStream = resolver.openOutputStream(outputUri);
                workbook.write(outputStream);
                outputStream.close();

                // The path is rebuilt from the same folder and name plus the extension instead of
                // being read back from outputUri. It must stay in step with the folder
                // fetchConvertedFiles scans on R and above.
                String finalPath = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/Converted/" + fileName + ".xlsx";

                prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), finalPath + "@@@2131230865");
                prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        showConvertedFileDialog(finalPath, R.drawable.icon_excel);
                        isPathFetched = false;
                        LayoutOnOFF(false);
                        adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_excel_round, finalPath));
                    }
                });

            } catch (Exception e) {
                // On failure only the progress dialog closes; no message is shown and the
                // selection stays.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                    }
                });
            }
        } else {
            runOnUiThread(customProgressDialog::dismiss);
        }
    }

    /**
     * From R on, hands off to savePPTToAndroid11; before R, builds the deck here in the
     * ConvertedFiles folder. Both run on the new thread started below.
     */
    void PDFToPPT() {
        Constants.setAnalytics(this, "pdf_to_ppt_btn");
        showProgressDialog(R.drawable.icon_pptx);

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    savePPTToAndroid11(System.currentTimeMillis() + "converted");
                } else {

                    File parentDir, homeDir;
                    parentDir = new File(Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp");
                    homeDir = new File(parentDir + "/ConvertedFiles");
                    // The name is the current milliseconds followed by "converted.pptx".
                    File outputFile = new File(homeDir, System.currentTimeMillis() + "converted.pptx");
                    try {
                        if (!parentDir.exists()) parentDir.mkdirs();
                        if (!homeDir.exists()) {
                            homeDir.mkdirs();
                        }
                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }

                        finalPathToSave = outputFile.toString();
                        PdfReader reader = new PdfReader(filePath);

                        PdfReaderContentParser parser = new PdfReaderContentParser(reader);
                        PrintWriter out;
                        TextExtractionStrategy strategy;

                        out = new PrintWriter(new FileOutputStream(outputFile));


                        // One slide per PDF page, each made from the first master's
                        // title-and-content layout, so a five-page PDF yields five slides.
                        XMLSlideShow ppt = new XMLSlideShow();
                        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                            strategy = parser.processContent(i, new SimpleTextExtractionStrategy());
                            XSLFSlide slide = ppt.createSlide(ppt.getSlideMasters()[0].getLayout(SlideLayout.TITLE_AND_CONTENT));
                            XSLFTextShape shape = slide.getPlaceholder(1);
                            // Placeholder 1 is emptied of template text, then the page text goes
                            // in as a single 8 pt run.
                            shape.clearText();
                            XSLFTextParagraph paragraph = shape.addNewTextParagraph();
                            XSLFTextRun run = paragraph.addNewTextRun();
                            run.setText(strategy.getResultantText());
                            run.setFontSize(8.0);
                        }
                        OutputStream outputStream = new FileOutputStream(outputFile);
                        ppt.write(outputStream);
                        reader.close();
                        outputStream.close();
                        out.flush();
                        out.close();
                        // The recent entry is written only after the deck is saved, then the
                        // counter moves on.
                        prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), finalPathToSave + "@@@2131230888");
                        prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                showConvertedFileDialog(finalPathToSave, R.drawable.icon_pptx);
                                isPathFetched = false;
                                LayoutOnOFF(false);
                                adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_ppt_round, finalPathToSave));
                            }
                        });

                    } catch (IOException e) {
                        // An IOException removes the partial file, closes progress and asks the
                        // user to retry.
                        outputFile.delete();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                Constants.showToast(ActivityBasePDFConverter.this, "Please try Again");
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Runs on the conversion thread. It inserts a MediaStore entry for a presentation under the
     * same Downloads folder and writes the deck to the resolver's stream.
     */
    private void savePPTToAndroid11(String fileName) {
        try {
            ContentResolver resolver = this.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/PDF_Converter_SmartApp/Converted");

            Uri outputUri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);

            // When no entry can be created, the conversion stops here with a retry message.
            if (outputUri == null) {
                Constants.showToast(ActivityBasePDFConverter.this, "Please try Again");
                return;
            }

            OutputStream outputStream = resolver.openOutputStream(outputUri);


            PdfReader reader = new PdfReader(getContentResolver().openInputStream(uri));

            PdfReaderContentParser parser = new PdfReaderContentParser(reader);
            PrintWriter out;
            TextExtractionStrategy strategy;
            out = new PrintWriter(outputStream);

            XMLSlideShow ppt = new XMLSlideShow();
            // Same slide layout as the pre-R branch: one slide per page with its text in
            // placeholder 1.
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                strategy = parser.processContent(i, new SimpleTextExtractionStrategy());
                XSLFSlide slide = ppt.createSlide(ppt.getSlideMasters()[0].getLayout(SlideLayout.TITLE_AND_CONTENT));
                XSLFTextShape shape = slide.getPlaceholder(1);
                shape.clearText();
                XSLFTextParagraph paragraph = shape.addNewTextParagraph();
                XSLFTextRun run = paragraph.addNewTextRun();
                run.setText(strategy.getResultantText());
                run.setFontSize(8.0);

            }
            ppt.write(outputStream);
            reader.close();
            outputStream.close();
            out.flush();
            out.close();

            // Rebuilt from the folder and name with ".pptx" added, matching the folder
            // fetchConvertedFiles scans from R on.
            String finalPath = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/Converted/" + fileName + ".pptx";
            prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), finalPath + "@@@2131230888");
            prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                    showConvertedFileDialog(finalPath, R.drawable.icon_pptx);
                    isPathFetched = false;
                    LayoutOnOFF(false);
                    adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_ppt_round, finalPath));
                }
            });

        } catch (Exception e) {
            // Any failure closes the progress dialog and only logs the message.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                }
            });
            Log.d("TAG", "run: " + e.getMessage());
        }
    }

    /**
     * Backs the list of converted outputs. Each row shows name, last-modified date, size in KB and
     * an icon, and can be opened, shared or deleted. Deleting also clears matching recent entries.
     */
    public class MergedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;
        List<ConvertedFilesModel> list;
        /**
         * Scratch list rebuilt on every removeFromRecent call.
         */
        List<String> savedPrefPaths;
        private final MyPrefHelper prefHelper;

        public MergedAdapter(Context context, List<ConvertedFilesModel> list) {
            this.context = context;
            this.list = list;
            prefHelper = MyPrefHelper.getPrefIns(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merged_pdf_item, parent, false);
            return new MergedViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            MergedViewHolder mergedViewHolder = (MergedViewHolder) holder;
            ConvertedFilesModel model = list.get(position);

            // Date and size are read from disk on each bind, so they reflect the file as it is
            // now. For a missing file, java.io.File reports length 0.
            File file = new File(model.getPath());
            Date lastModDate = new Date(file.lastModified());
            mergedViewHolder.pdfName.setText(file.getName());
            mergedViewHolder.pdfCreateDate.setText(new SimpleDateFormat("MM/dd/yy").format(lastModDate));
            // Integer division: 2047 bytes shows "1 KB", and anything under 1024 bytes shows "0
            // KB".
            mergedViewHolder.pdfSize.setText(file.length() / 1024 + " KB");
            mergedViewHolder.imageView.setImageResource(model.getImage());

        }



        /**
         * Appends at the end and redraws the whole list; a null list is first replaced by an empty
         * one.
         */
        public void addSingleFile(ConvertedFilesModel model) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(model);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (list == null) return 0;
            return list.size();
        }

        /**
         * Reads the seven recent slots and keeps the path part of each. Every slot equal to
         * pathToCheck is cleared, and the saving counter drops by one per match. Slots are
         * numbered from 1, so list index 0 is slot 1.
         */
        private void removeFromRecent(String pathToCheck) {
            savedPrefPaths = new ArrayList<>();

            // Index 7 matches no case, so the list ends with exactly seven paths in slot order,
            // which the second loop relies on.
            for (int i = 0; i <= 7; i++) {
                switch (i) {
                    case 0:
                        // Entries have the form path@@@suffix, and split keeps the path. An empty
                        // slot gives an empty string, which matches no real path.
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

            // If slot 3 holds the path, index 2 matches and slot 3 is emptied. Two matching slots
            // lower the counter by two.
            for (int i = 0; i <= 6; i++) {
                if (savedPrefPaths.get(i).equals(pathToCheck)) {
                    prefHelper.saveRecentToPref(i + 1, "");
                    prefHelper.setSavingCounter(prefHelper.getSavingCounter() - 1);
                }
            }
        }

        /**
         * Runs in this order: recent slots, file on disk, list entry, then the row animation. pos
         * must be the position of filepath in list, or the wrong row is removed.
         */
        public void deleteFilePath(int pos, String filepath) {
            removeFromRecent(filepath);
            Constants.deletePDF(filepath);
            list.remove(pos);
            notifyItemRemoved(pos);
        }

        private void ShareFile(String filePath) {
            File file = new File(filePath);
            // a content uri of the app's FileProvider, which the receiver reads through the grant below
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName(), file);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Generic type covering every output format this screen writes.
            shareIntent.setType("application/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // When no app can take the share, the failure is only logged.
                context.startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                Log.d("TAG", "onClick: " + e.getMessage());
            }
        }

        /**
         * Holds one row's views and wires its share, delete and open actions to the adapter's
         * current list.
         */
        public class MergedViewHolder extends RecyclerView.ViewHolder {
            TextView pdfName, pdfSize, pdfCreateDate;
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
                        // getAdapterPosition is read at click time, so clicks stay correct after
                        // earlier rows are removed.
                        String path = list.get(getAdapterPosition()).getPath();
                        ShareFile(path);
                    }
                });
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(context)
                                .setMessage("Are you sure you want to delete this File?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The position is read when the confirmation is accepted,
                                        // not when the dialog opened.
                                        deleteFilePath(getAdapterPosition(), list.get(getAdapterPosition()).getPath());
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null).show();
                    }
                });
                itemView.setOnClickListener(view -> {
                    String path = list.get(getAdapterPosition()).getPath();
                    Constants.openFile(ActivityBasePDFConverter.this, path);
                });


            }
        }
    }

    /**
     * Each converter calls this on the UI thread before starting its worker. It shows a
     * non-cancelable dialog with the target format's icon and starts the bar loop on a handler of
     * the calling thread, so the bar updates on the main thread.
     */
    void showProgressDialog(int drawResId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityBasePDFConverter.this);
        if (progressView == null) {
            progressView = LayoutInflater.from(ActivityBasePDFConverter.this).inflate(R.layout.conversion_progress_dialog, null);
        }
        // A reused view still attached to an earlier dialog is detached before being set on the
        // new one.
        if (progressView.getParent() != null) {
            ((ViewGroup) progressView.getParent()).removeAllViews();
        }

        ImageView toConvertImageView = progressView.findViewById(R.id.to_convert_image_id);
        ProgressBar progressBar = progressView.findViewById(R.id.customProgress);
        toConvertImageView.setImageResource(drawResId);
        // Reset so every conversion starts the bar at 0.
        progressValue = 0;
        handler = new Handler();
        thread =
                new Thread(
                        new Runnable() {
                            // Each tick sets the bar, reposts itself 100 ms later and advances the
                            // value, jumping back to 20 on reaching 100. The bar climbs 0 to 99 in
                            // about 10 s, then cycles 20 to 99 about every 8 s until the dismiss
                            // listener removes the callback.
                            public void run() {
                                progressBar.setProgress(progressValue);
                                handler.postDelayed(thread, 100);
                                progressValue++;
                                if (progressValue == 100) {
                                    progressValue = 20;
                                }
                            }
                        });
        handler.postDelayed(thread, 100);

        customProgressDialog = builder.create();
        // dismissing the dialog ends the progress loop above
        customProgressDialog.setOnDismissListener(dialog -> handler.removeCallbacks(thread));
        customProgressDialog.setView(progressView);
        customProgressDialog.setCancelable(false);
        customProgressDialog.setCanceledOnTouchOutside(false);
        customProgressDialog.show();
    }

    /**
     * Writes each page's text as plain lines into a .doc file. From R on, hands off to
     * saveDOCXTOAndroid11, whose name has "_converted"; before R, writes into the ConvertedFiles
     * folder here.
     */
    public void PDFToDOCX() {
        Constants.setAnalytics(this, "pdf_to_doc_btn");
        showProgressDialog(R.drawable.icon_docx);


        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    saveDOCXTOAndroid11(System.currentTimeMillis() + "_converted");
                } else {

                    File parentDir, homeDir;
                    parentDir = new File(Environment.getExternalStorageDirectory() + "/PDF_Converter_SmartApp");
                    homeDir = new File(parentDir + "/ConvertedFiles");
                    // The name is the current milliseconds followed by "converted.doc", a suffix
                    // the folder scan lists with the doc icon.
                    File outputFile = new File(homeDir, System.currentTimeMillis() + "converted.doc");
                    try {
                        if (!parentDir.exists()) parentDir.mkdirs();
                        if (!homeDir.exists()) {
                            homeDir.mkdirs();
                        }
                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }
                        finalPathToSave = outputFile.toString();
                        PdfReader reader = new PdfReader(filePath);

                        PdfReaderContentParser parser = new PdfReaderContentParser(reader);
                        PrintWriter out;
                        TextExtractionStrategy strategy;
                        out = new PrintWriter(new FileOutputStream(outputFile));

                        // println writes each page's text followed by a line separator, so a
                        // three-page PDF gives three blocks in page order.
                        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                            strategy = parser.processContent(i, new SimpleTextExtractionStrategy());
                            out.println(strategy.getResultantText());
                        }
                        reader.close();
                        out.flush();
                        out.close();

                        // The recent entry is saved only after the writer is flushed and closed.
                        prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), finalPathToSave + "@@@2131230861");
                        prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                showConvertedFileDialog(finalPathToSave, R.drawable.icon_docx);
                                isPathFetched = false;
                                LayoutOnOFF(false);
                                adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_doc_round, finalPathToSave));
                            }
                        });

                    } catch (IOException e) {
                        // An IOException removes the partial file, closes progress and asks the
                        // user to retry.
                        outputFile.delete();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                Constants.showToast(ActivityBasePDFConverter.this, "Please try Again");
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Runs on the conversion thread. It inserts a MediaStore entry with the msword MIME type under
     * the same Downloads folder and prints the page text into the resolver's stream.
     */
    private void saveDOCXTOAndroid11(String fileName) {
        try {
            ContentResolver resolver = this.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/msword");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/PDF_Converter_SmartApp/Converted");
            Uri outputUri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);

            // When no entry can be created, the conversion stops here with a retry message.
            if (outputUri == null) {
                Constants.showToast(ActivityBasePDFConverter.this, "Please try Again");

                return;
            }

            OutputStream outputStream = resolver.openOutputStream(outputUri);


            PdfReader reader = new PdfReader(getContentResolver().openInputStream(uri));

            PdfReaderContentParser parser = new PdfReaderContentParser(reader);
            PrintWriter out;
            TextExtractionStrategy strategy;
            // The writer wraps the resolver stream, so closing it below also closes that stream.
            out = new PrintWriter(outputStream);

            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                strategy = parser.processContent(i, new SimpleTextExtractionStrategy());
                out.println(strategy.getResultantText());
            }
            reader.close();
            out.flush();
            out.close();

            // Rebuilt from the folder and name with ".doc" added, matching the folder
            // fetchConvertedFiles scans from R on.
            String finalPath = Environment.getExternalStorageDirectory() + "/Download/PDF_Converter_SmartApp/Converted/" + fileName + ".doc";
            prefHelper.saveRecentToPref(prefHelper.getSavingCounter(), finalPath + "@@@2131230861");
            prefHelper.setSavingCounter(prefHelper.getSavingCounter() + 1);


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                    showConvertedFileDialog(finalPath, R.drawable.icon_docx);
                    isPathFetched = false;
                    LayoutOnOFF(false);
                    adapter.addSingleFile(new ConvertedFilesModel(R.drawable.icon_doc_round, finalPath));
                }
            });

        } catch (Exception e) {
            // Any failure is logged, and only the progress dialog is closed.
            Log.d("TAG", "run: PDFTODOCX " + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                }
            });
        }
    }
}
