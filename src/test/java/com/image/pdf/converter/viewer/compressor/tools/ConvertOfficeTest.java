/*
 * Drives the PDF converter screen under Robolectric, from the Home dashboard through to files on
 * the emulated external storage, and checks Word, Excel and PowerPoint output and the Converted
 * tab of All Files. Each conversion test goes through convert. It opens the converter with
 * openConverter, picks a generated two-page PDF, taps a tile and waits for the result dialog that
 * resultDialog finds. It stores the activity in the converter field, so the test can then use the
 * dialog's open, share and delete buttons on that same screen. outDir names the one folder where
 * every output is expected, and the Converted tab test fills that folder itself before launching
 * Home.
 */
package com.image.pdf.converter.viewer.compressor.tools;

import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.answerPick;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.assertProgressStopped;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.click;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.context;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.contentUri;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.follow;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.launch;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.makePdf;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.shownTexts;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBaseMainDashBoard;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFConverter;
import com.image.pdf.converter.viewer.compressor.tools.myfragments.FragmentBaseConvertedTabNew;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** PDF to Word, Excel and PowerPoint from the Home tile, and the All Files tab Converted. */
@RunWith(RobolectricTestRunner.class)
public class ConvertOfficeTest {
    /**
     * The texts of the two pages of the picked PDF; the Word, Excel and PowerPoint checks expect
     * them back in this order, one page each.
     */
    private static final String PAGE1 = "First page says hello";
    private static final String PAGE2 = "Second page says goodbye";

    /**
     * Set by convert and read by the calling test afterwards, so the started activities and the
     * result dialog belong to the same screen.
     */
    private ActivityBasePDFConverter converter;

    /**
     * Resolved under the emulated external storage on every call, so it follows whatever
     * Environment reports in the running test.
     */
    private static File outDir() {
        return new File(Environment.getExternalStorageDirectory(), "Download/PDF_Converter_SmartApp/Converted");
    }

    /**
     * Gives the newest dialog only while it is showing and holds the show-file button. A confirm
     * dialog, or the result dialog after it has closed, gives null; waitUntil polls on this, and
     * the Word test asserts null once the dialog is dismissed.
     */
    private static Dialog resultDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_showFile) != null ? dialog : null;
    }

    /**
     * Launches Home and taps the converter tile; follow then returns the converter activity that
     * the tap started.
     */
    private ActivityBasePDFConverter openConverter() {
        ActivityBaseMainDashBoard home = launch();
        click(home.findViewById(R.id.converter_layout_id));
        return follow(home, ActivityBasePDFConverter.class);
    }

    /**
     * From Home: the converter tile, a pick of a two-page PDF, the tile of the conversion; waits for
     * the result dialog and checks what every conversion shows. Returns the one file written.
     */
    private File convert(int tile, String extension) throws Exception {
        // Assigning the field here lets the calling test reach the same activity after this method
        // returns.
        converter = openConverter();
        click(converter.findViewById(R.id.select_pdf_btn_id));
        // makePdf builds the two-page source and contentUri wraps it, so the pick arrives as a
        // content uri; the selection row must then show only the file name.
        answerPick(converter, contentUri(makePdf("two.pdf", PAGE1, PAGE2)));
        assertEquals(List.of("two.pdf"), shownTexts(converter.findViewById(R.id.selectedFileLayout)));

        click(converter.findViewById(tile));
        // The conversion can finish after the tap, so the method polls for the result dialog
        // instead of reading it at once.
        waitUntil(() -> resultDialog() != null);
        // The dialog's visible texts in order: index 0 is the success title and index 1 is the
        // output name, which is then compared with the new row and with the file on disk.
        List<String> dialog = shownTexts(resultDialog().getWindow().getDecorView());
        assertEquals("File Converted Successfully", dialog.get(0));
        String name = dialog.get(1);
        assertTrue(name, name.endsWith(extension));
        // the finished conversion clears the selection and adds a row named as the dialog says
        assertFalse(converter.findViewById(R.id.selectedFileLayout).isShown());
        assertEquals(name, shownTexts(converter.findViewById(R.id.converted_recycler_view_id)).get(0));

        // Exactly one file is expected, so the folder must start empty in each test; a leftover
        // output would make the length 2.
        File[] files = outDir().listFiles();
        assertEquals(1, files.length);
        // the host's MediaStore adds "-<random>" before the extension
        String base = name.substring(0, name.length() - extension.length());
        assertTrue(files[0].getName(), files[0].getName().startsWith(base + "-") && files[0].getName().endsWith(extension));
        return files[0];
    }

    @Test
    public void pdfToWordWritesEachPagesTextAndTheDialogOpensTheFile() throws Exception {
        File doc = convert(R.id.docx_converter_layout_id, ".doc");
        assertProgressStopped();
        // the code writes the pages' text as plain lines under a .doc name
        String nl = System.lineSeparator();
        // Each page becomes one line ended by the platform line separator, read back as UTF-8, so
        // the whole file is PAGE1, separator, PAGE2, separator.
        assertEquals(PAGE1 + nl + PAGE2 + nl, new String(Files.readAllBytes(doc.toPath()), "UTF-8"));

        // The name is read before the tap because the tap closes the dialog, and after that
        // resultDialog returns null.
        String name = shownTexts(resultDialog().getWindow().getDecorView()).get(1);
        click(resultDialog().findViewById(R.id.btn_showFile));
        assertNull(resultDialog());
        Intent view = shadowOf(converter).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/msword", view.getType());
        // The expected data is a file uri built from the dialog's name inside the output folder,
        // typed as msword.
        assertEquals(Uri.fromFile(new File(outDir(), name)), view.getData());
    }

    @Test
    public void pdfToExcelPutsPageTextsInTheSecondRowAndTheDialogSharesTheFile() throws Exception {
        File xlsx = convert(R.id.excel_converter_layout_id, ".xlsx");
        try (XSSFWorkbook workbook = new XSSFWorkbook(new FileInputStream(xlsx))) {
            // Row index 1 is the second row. A physical row count of 1 shows the first row is
            // never created, and each page fills one cell starting at column 0.
            XSSFRow row = workbook.getSheet("Sheet").getRow(1);
            assertEquals(1, workbook.getSheet("Sheet").getPhysicalNumberOfRows());
            assertEquals(2, row.getPhysicalNumberOfCells());
            assertEquals(PAGE1, row.getCell(0).getStringCellValue());
            assertEquals(PAGE2, row.getCell(1).getStringCellValue());
        }

        // The share icon sits on the result dialog, which is still open because only file checks
        // have run since convert.
        click(resultDialog().findViewById(R.id.icon_shareFile));
        Intent share = shadowOf(converter).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".xlsx"));
        // a content uri of the app's own provider, with a read grant for the receiver
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals(context().getPackageName(), shared.getAuthority());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void pdfToPowerPointMakesASlideAPageAndTheDialogDeletesTheRow() throws Exception {
        File pptx = convert(R.id.pptx_converter_layout_id, ".pptx");
        // One slide per page, with each page's text in the placeholder at index 1 of its slide.
        XSLFSlide[] slides = new XMLSlideShow(new FileInputStream(pptx)).getSlides();
        assertEquals(2, slides.length);
        assertEquals(PAGE1, slides[0].getPlaceholder(1).getText());
        assertEquals(PAGE2, slides[1].getPlaceholder(1).getText());

        // The list is taken before the delete so its item count can be compared before and after
        // the confirm.
        RecyclerView rows = converter.findViewById(R.id.converted_recycler_view_id);
        click(resultDialog().findViewById(R.id.icon_deletefile));
        // Tapping delete opens a confirm dialog. The row stays until its positive button is
        // tapped, which takes the adapter count from 1 to 0.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, rows.getAdapter().getItemCount());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void convertingNeedsOneHeldUnencryptedPdf() throws Exception {
        ActivityBasePDFConverter activity = openConverter();
        // No file is held yet, so all three tiles must answer with the same toast; the reset
        // before each tap makes each check see only that tap's toast.
        for (int tile : new int[]{R.id.docx_converter_layout_id, R.id.excel_converter_layout_id, R.id.pptx_converter_layout_id}) {
            ShadowToast.reset();
            click(activity.findViewById(tile));
            assertEquals("Please Select File First", ShadowToast.getTextOfLatestToast());
        }

        File locked = new File(context().getFilesDir(), "Images/locked.pdf");
        // An encrypted copy made with iText, with a user and an owner password, no permission bits
        // and 128-bit standard encryption, written under the app's files directory.
        PdfStamper stamper = new PdfStamper(new PdfReader(makePdf("plain.pdf", PAGE1).getPath()), new FileOutputStream(locked));
        stamper.setEncryption("user".getBytes(), "owner".getBytes(), 0, PdfWriter.STANDARD_ENCRYPTION_128);
        stamper.close();
        click(activity.findViewById(R.id.select_pdf_btn_id));
        answerPick(activity, contentUri(locked));
        // Picking an encrypted file is refused with a toast and holds nothing, so a tile tap still
        // asks for a file first.
        assertEquals("This PDF is Encrypted, Please Select another", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.selectedFileLayout).isShown());
        click(activity.findViewById(R.id.docx_converter_layout_id));
        assertEquals("Please Select File First", ShadowToast.getTextOfLatestToast());

        // a held file blocks the next pick until its row's remove icon is tapped
        click(activity.findViewById(R.id.select_pdf_btn_id));
        answerPick(activity, contentUri(makePdf("ok.pdf", PAGE1)));
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // drops the starts recorded so far (the converter's own)
        }
        click(activity.findViewById(R.id.select_pdf_btn_id));
        assertEquals("Please remove the selected file", ShadowToast.getTextOfLatestToast());
        // Null here means that the second pick tap, made while a file is held, launched no picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        click(activity.findViewById(R.id.icon_delFile));
        assertFalse(activity.findViewById(R.id.selectedFileLayout).isShown());
        click(activity.findViewById(R.id.select_pdf_btn_id));
        // Once the remove icon has cleared the held file, the pick tap starts a get-content
        // request limited to PDF.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("application/pdf", pick.getType());
    }

    @Test
    public void convertedTabListsOfficeFilesAndOpensSharesAndDeletesThem() throws Exception {
        // Expected view types by file name. d.pdf has no entry because only the three office files
        // are expected as rows.
        Map<String, String> types = Map.of("a.doc", "application/msword",
                "b.xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "c.pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        outDir().mkdirs();
        // Each file gets 2048 zero bytes, which a row shows as 2 KB; the PDF is written too, and
        // it must still exist after all rows are deleted.
        for (String name : List.of("a.doc", "b.xlsx", "c.pptx", "d.pdf")) {
            Files.write(new File(outDir(), name).toPath(), new byte[2048]);
        }
        ActivityBaseMainDashBoard home = launch();
        click(home.findViewById(R.id.icon_files_id));
        View tab = null;
        // The Converted tab's view is found by fragment type among the dashboard's fragments; if
        // none matched, tab would stay null and the next line would fail.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentBaseConvertedTabNew) {
                tab = fragment.getView();
            }
        }
        RecyclerView list = tab.findViewById(R.id.converted_recycler_view_id);
        // Waits until the list is loaded and laid out with three children, then drops the item
        // animator so the later removals are not animated.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);
        list.setItemAnimator(null);
        assertFalse(tab.findViewById(R.id.tvNodataDound).isShown());

        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            // Index 0 of a row's texts is the file name and index 2 is its size.
            String name = shownTexts(row).get(0);
            assertEquals("2 KB", shownTexts(row).get(2));
            click(row);
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(types.get(name), view.getType());
            assertEquals(Uri.fromFile(new File(outDir(), name)), view.getData());
            click(row.findViewById(R.id.merged_item_share_icon_id));
            Intent share = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // Unlike the view intent, which uses a file uri, sharing expects the content uri that
            // contentUri builds for the same file.
            assertEquals(contentUri(new File(outDir(), name)), share.getParcelableExtra(Intent.EXTRA_STREAM));
            assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }

        // Deletes the first row and confirms on each pass until the adapter is empty, and checks
        // each time that the file itself is gone from disk.
        while (list.getAdapter().getItemCount() > 0) {
            String name = shownTexts(list.getChildAt(0)).get(0);
            click(list.getChildAt(0).findViewById(R.id.merged_item_delete_icon_id));
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            assertFalse(name, new File(outDir(), name).exists());
        }
        // The PDF in the folder is never listed, so it is never deleted, and once the list is
        // empty the no-data view shows.
        assertTrue(new File(outDir(), "d.pdf").exists());
        assertTrue(tab.findViewById(R.id.tvNodataDound).isShown());
    }
}
