/*
 * Shows a PDF in a PDFView, taking the file from the "path" and "filename" extras or, when there
 * is no path extra, from the intent's data URI. An encrypted file opens an unlock dialog instead.
 * The dialog first tries the stored master password, then the typed one; on success an unencrypted
 * copy is written to temp.pdf in app storage, mPath is pointed at it, and showPdf loads it. On
 * Android Q and later, URI-opened files are checked and read through the content resolver, and
 * isFromExternalUri tells the decrypt methods to do the same. A second display path built on
 * PdfRenderer (openRenderer, setUpViewPager, and showPage for IShowPage) keeps the renderer,
 * descriptor and open page in fields that closeRenderer releases in onDestroy.
 */
package com.image.pdf.converter.viewer.compressor.tools.myactivities;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.myadapter.PDFViewerAdapterNew;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;
import com.image.pdf.converter.viewer.compressor.tools.myinterfaces.IShowPage;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class ActivityBasePDFViewer extends ActivityBase implements IShowPage {

    private TextView tv_file_name;
    private RelativeLayout toolbar_layout;
    private ImageView icon_back, icon_menu;
    private Bundle bundle;
    private PDFView pdfView;
    private ViewPager2 pdfviewpager;
    private PDFViewerAdapterNew adapter;
    /**
     * File path read by showPdf, openRenderer, showPage and the decrypt methods; after a
     * successful unlock it holds the temp.pdf path instead of the source.
     */
    private String mPath = null;
    private int mPageIndex;
    /**
     * Page last opened from mPdfRenderer by showPage; it is closed before the next page opens and
     * again in closeRenderer.
     */
    private PdfRenderer.Page mCurrentPage;
    private PdfRenderer mPdfRenderer;
    private ParcelFileDescriptor mFileDescriptor;
    /**
     * Set only for encrypted URI files on Q and later; it makes both decrypt methods open the URI
     * stream rather than mPath.
     */
    boolean isFromExternalUri = false;
    boolean isfromOutSide = false;
    private Uri externalIntentUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);

        tv_file_name = findViewById(R.id.toolbar_text_id);
        toolbar_layout = findViewById(R.id.toolbar_layout_id);
        icon_back = findViewById(R.id.iconback);

        pdfView = findViewById(R.id.pdfView);

        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The path extra wins: the URI branch below only runs when no path extra was given, or
        // when it was null.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            tv_file_name.setText(bundle.getString("filename"));
            mPath = bundle.getString("path");
            if (mPath != null) {
                if (Constants.isPDFEncrypted(mPath)) {
                    Constants.showToast(this, "File Encrypted");
                    showUnlockDialog();
                } else {
                    showPdf();
                }

            }
        }

        if (mPath == null) {
            externalIntentUri = getIntent().getData();
            Log.d("TAG", "onCreate: " + externalIntentUri);
            if (externalIntentUri != null) {
                tv_file_name.setText(externalIntentUri.toString().substring(externalIntentUri.toString().lastIndexOf("/") + 1));
                mPath = externalIntentUri.getPath();
                if (mPath != null) {
                    // From Q on, encryption is checked on a stream opened through the content
                    // resolver; older versions check the URI's path as a file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        try {
                            if (Constants.isPDFUriEncrypted(getContentResolver().openInputStream(externalIntentUri))){
                                Constants.showToast(this, "File Encrypted");
                                // With this flag set, the unlock reads the file through the URI.
                                isFromExternalUri = true;
                                showUnlockDialog();
                            }else {
                                isfromOutSide = true;
                                showPdfFromUri();
                            }
                        }catch (IOException | RuntimeException e){
                            finish();
                            e.printStackTrace();
                        }
                    }else{
                        if (Constants.isPDFEncrypted(mPath)) {
                            Constants.showToast(this, "File Encrypted");
                            showUnlockDialog();
                        } else {
                            showPdf();
                        }
                    }
                }
            }

        }

    }

    /**
     * Loads the external URI with vertical scrolling, double-tap zoom, a scroll handle and 10 dp
     * page spacing, starting at the first page; page changes are not acted on.
     */
    private void showPdfFromUri() {
        pdfView.fromUri(externalIntentUri)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .scrollHandle(new DefaultScrollHandle(this))
                // spacing between pages in dp. To define spacing color, set view background
                .spacing(10)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                })
                .load();
    }

    /**
     * Same settings as showPdfFromUri, but reads the file at mPath, which after an unlock is the
     * decrypted temp copy.
     */
    private void showPdf() {
        pdfView.fromFile(new File(mPath))
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .scrollHandle(new DefaultScrollHandle(this))
                // spacing between pages in dp. To define spacing color, set view background
                .spacing(10)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                })
                .load();

    }

    /**
     * Resets to the first page, opens the renderer and then builds the pager. openRenderer catches
     * its own errors, so a failed open usually reaches setUpViewPager with a null renderer rather
     * than these catch blocks.
     */
    void pdfViewInit() {
        mPageIndex = 0;
        try {
            openRenderer(this);
            setUpViewPager();
        } catch (FileNotFoundException e) {
            Constants.showToast(this, "Error in viewing PDF");
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            Constants.showToast(this, "Error in viewing PDF");
            finish();

        }
    }

    /**
     * Inflated once and reused each time the dialog is rebuilt.
     */
    View unlockPdfView;
    AlertDialog unlockPdfDialog;

    private void showUnlockDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (unlockPdfView == null) {
            unlockPdfView = LayoutInflater.from(this).inflate(R.layout.unlock_pdf_for_open, null);
        }
        // Detaches the reused view from its previous dialog; a view that still has a parent cannot
        // be added to a new window.
        if (unlockPdfView.getParent() != null)
            ((ViewGroup) unlockPdfView.getParent()).removeAllViews();

        EditText unlock_et = unlockPdfView.findViewById(R.id.unlock_pdf_et_id);
        Button unlock_okay = unlockPdfView.findViewById(R.id.unlock_pdf_okay_btn);
        Button unlock_cancel = unlockPdfView.findViewById(R.id.unlock_pdf_cancel_btn_id);

        // Without a password the file can't be shown, so cancelling also closes the activity.
        unlock_cancel.setOnClickListener(view -> {
            unlockPdfDialog.dismiss();
            finish();
        });

        // Empty input only shows a toast. Otherwise the master password is tried, then the typed
        // one; either success loads mPath and dismisses the dialog, and if both fail the dialog
        // stays open for another try.
        unlock_okay.setOnClickListener(view -> {
            if (TextUtils.isEmpty(unlock_et.getText().toString()) || TextUtils.isEmpty(unlock_et.getText().toString())) {

                Constants.showToast(this, "Please insert ranges ");

            } else {

                if (!decryptFileUsingMasterPass(new String[]{unlock_et.getText().toString()})) {

                    if (!decryptFileUsingInputPass(new String[]{unlock_et.getText().toString()})) {
                        Constants.showToast(this, " Error while Decrypting File ");
                    } else {
                        if (isFromExternalUri){
                            showPdf();
                        }else {
                            showPdf();
                        }
                        unlockPdfDialog.dismiss();
                    }

                } else {

                    if (isFromExternalUri){
                        showPdf();
                    }else {
                        showPdf();
                    }
                    unlockPdfDialog.dismiss();
                }
            }

        });

        // The custom view is set after create() so it fills the whole dialog window.
        unlockPdfDialog = builder.create();
        unlockPdfDialog.setView(unlockPdfView);
        try {
            unlockPdfDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        // Back and outside touches are ignored, so the dialog closes only through the two buttons.
        unlockPdfDialog.setCancelable(false);
        unlockPdfDialog.show();

    }


    /**
     * Opens mPath read-only and wraps it in a PdfRenderer. Any failure is only logged, which
     * leaves mPdfRenderer null.
     */
    private void openRenderer(Context context) throws IOException {
        try {

            mFileDescriptor = ParcelFileDescriptor.open(new File(mPath), ParcelFileDescriptor.MODE_READ_ONLY);

            if (mFileDescriptor != null) {
                mPdfRenderer = new PdfRenderer(mFileDescriptor);
            }
        } catch (Exception e) {
            Log.d("TAG", "openRenderer: " + e.getMessage());
        }
    }

    /**
     * Opens the PDF with the stored master password as owner password, recovers the document's
     * user password with computeUserPassword, and compares it byte for byte with the entered text.
     * Only on a match is the document rewritten to temp.pdf.
     */
    private boolean decryptFileUsingMasterPass(final String[] inputPassword) {
        try {
            String masterPassword = prefHelper.getMasterPassword();
            PdfReader pdfReader;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isFromExternalUri) {
                pdfReader = new PdfReader(getContentResolver().openInputStream(externalIntentUri), masterPassword.getBytes());
            } else {
                pdfReader = new PdfReader(mPath, masterPassword.getBytes());
            }

            byte[] pdfPassword = pdfReader.computeUserPassword();
            byte[] enteredPassword = inputPassword[0].getBytes();
            if (Arrays.equals(enteredPassword, pdfPassword)) {
                // The folder and file are created if missing; FileOutputStream then truncates
                // temp.pdf, so each unlock replaces the previous copy.
                File tempImagesFolder = new File(getFilesDir() + "/Images/tempImages");
                if (!tempImagesFolder.exists()) {
                    tempImagesFolder.mkdirs();
                }
                File file = new File(tempImagesFolder, "temp.pdf");
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // The stamper writes the document, as read with the password, to temp.pdf; closing
                // it finishes the output before the reader is closed.
                PdfStamper stamper = new PdfStamper(pdfReader, fileOutputStream);
                stamper.close();
                pdfReader.close();
                mPath = file.toString();
                Constants.showToast(this, "File Decrypted");
                return true;

            }
            // Mismatch: the reader is released and the method falls through to return false.
            pdfReader.close();

        } catch (DocumentException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the typed text as the password. A wrong password makes the PdfReader constructor throw,
     * which returns false at once; otherwise the document is written to temp.pdf the same way as
     * the master-password unlock.
     */
    private boolean decryptFileUsingInputPass(final String[] inputPassword) {
        try {
            PdfReader pdfReader;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isFromExternalUri) {
                    pdfReader = new PdfReader(getContentResolver().openInputStream(externalIntentUri), inputPassword[0].getBytes());
                } else {
                    pdfReader = new PdfReader(mPath, inputPassword[0].getBytes());
                }
            } catch (Exception e) {
                return false;
            }
            File tempImagesFolder = new File(getFilesDir() + "/Images/tempImages");
            if (!tempImagesFolder.exists()) {
                tempImagesFolder.mkdirs();
            }
            File file = new File(tempImagesFolder, "temp.pdf");
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            PdfStamper stamper = new PdfStamper(pdfReader, fileOutputStream);
            stamper.close();
            pdfReader.close();
            mPath = file.toString();
            Constants.showToast(this, "File Decrypted");
            return true;

        } catch (DocumentException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Queries the URI for MediaStore's DATA column and returns that value from the first row; the
     * cursor is closed in every case.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Sizes the adapter by the renderer's page count and moves to mPageIndex; any exception,
     * including a null renderer or pager, is swallowed.
     */
    private void setUpViewPager() {
        try {
            adapter = new PDFViewerAdapterNew(this, this, mPdfRenderer.getPageCount());
            pdfviewpager.setAdapter(adapter);
            pdfviewpager.setCurrentItem(mPageIndex);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null for positions at or past the page count. A fresh descriptor and renderer on
     * mPath open the page only to size the bitmap; the pixels come from mPdfRenderer's page. The
     * bitmap stays null if the fresh renderer could not be made.
     */
    @Override
    public Bitmap showPage(int position) {
        if (mPdfRenderer.getPageCount() <= position) {
            return null;
        }
        // Close the current page before opening another one.
        if (null != mCurrentPage) {
            mCurrentPage.close();
        }

        ParcelFileDescriptor pd = null;
        try {
            pd = ParcelFileDescriptor.open(new File(mPath), ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        PdfRenderer pRender = null;
        try {
            pRender = new PdfRenderer(pd);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = null;
        if (pRender != null) {

            PdfRenderer.Page currentPage = pRender.openPage(position);

            // Use `openPage` to open a specific page in PDF.
            mCurrentPage = mPdfRenderer.openPage(position);

            // Page size is in PDF points, so a US Letter page gives a 612 x 792 bitmap.
            bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
            // Important: the destination bitmap must be ARGB (not RGB).
            mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Closes the page before its renderer and the renderer before its descriptor; any exception is
     * swallowed, so the rest of the teardown is skipped after a failure.
     */
    private void closeRenderer() throws IOException {
        try {
            if (null != mCurrentPage)
                mCurrentPage.close();

            if (null != mPdfRenderer)
                mPdfRenderer.close();

            if (null != mFileDescriptor)
                mFileDescriptor.close();
        } catch (Exception e) {
        }

    }

    /**
     * Both branches return result code 109 and finish.
     */
    @Override
    public void onBackPressed() {
        if (!isfromOutSide) {
            setResult(109);
            finish();
        } else {
            setResult(109);
            finish();
        }
    }
}
