/*
 * Covers the shared tool screen that turns a PDF into images, splits it, stamps a watermark, and
 * adds or removes a password, plus the PDFToImages folders in All Files, all under Robolectric.
 * openTool launches Home, selects the second tab when asked, taps a tile and waits for the result
 * list. pickAndStart then picks a generated PDF and taps the start layout. Output is checked on
 * disk through outputs, which lists the non-empty files of one folder under APP, and through iText
 * readers for page counts, text and encryption. Several tests write files into the app's folders
 * before launching so that the lists load them.
 */
package com.image.pdf.converter.viewer.compressor.tools;

import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.answerPick;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.assertProgressStopped;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.click;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.context;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.contentUri;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.follow;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.idle;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.launch;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.makePdf;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.shownTexts;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBaseMainDashBoard;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFToImagesAndSplit;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFViewer;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityImageViewer;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityImages;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.AllPDFsActivityBase;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;
import com.image.pdf.converter.viewer.compressor.tools.myutils.MyPrefHelper;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Issue 5: PDF to images, split, watermark, add/remove a password, the PDFToImages folders. */
@RunWith(RobolectricTestRunner.class)
public class PdfToImagesSplitTest {
    /**
     * Root of the app's output folders, relative to external storage; each output folder name is
     * appended to it.
     */
    private static final String APP = "Download/PDF_Converter_SmartApp/";

    /** Opens the tool from its Home tile (Conversion tab, or Tools tab) and waits for its list. */
    private static ActivityBasePDFToImagesAndSplit openTool(int tileId, boolean toolsTab) {
        ActivityBaseMainDashBoard home = launch();
        // Tab index 1 holds the Tools tiles; the tab change is idled so the tile is present before
        // the tap.
        if (toolsTab) {
            ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(1).select();
            idle();
        }
        click(home.findViewById(tileId));
        ActivityBasePDFToImagesAndSplit tool = follow(home, ActivityBasePDFToImagesAndSplit.class);
        // The tool's list adapter is set after the screen opens, so tests wait for it before
        // reading counts.
        waitUntil(() -> list(tool).getAdapter() != null);
        return tool;
    }

    private static RecyclerView list(Activity tool) {
        return tool.findViewById(R.id.generated_images_recycler_view_id);
    }

    /**
     * Picks the PDF as a content uri, then taps the start layout that runs the tool's job; any
     * inputs the job reads, such as the range, must be set before this call.
     */
    private static void pickAndStart(ActivityBasePDFToImagesAndSplit tool, File pdf) {
        click(tool.findViewById(R.id.select_pdf_btn_id));
        answerPick(tool, contentUri(pdf));
        click(tool.findViewById(R.id.select_pdf_layout_id));
    }

    /** The non-empty files in an output folder (the host's MediaStore adds a suffix to names). */
    private static List<File> outputs(String folder) {
        List<File> found = new ArrayList<>();
        File[] all = new File(Environment.getExternalStorageDirectory(), APP + folder).listFiles();
        // A folder that does not exist gives a null listing, so the result is empty and a check
        // for no output passes.
        if (all != null) {
            for (File f : all) {
                // Zero-length files are left out, so only files with written content count.
                if (f.length() > 0) {
                    found.add(f);
                }
            }
        }
        // A null comparator sorts by the files' natural order, which is their path, so index 0 has
        // the lexicographically first name.
        found.sort(null);
        return found;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitForToast(String text) {
        // Polls because the toast can come after background work instead of right after the tap.
        waitUntil(() -> text.equals(toast()));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads one page's text with iText; page numbers start at 1, and the reader is closed even if
     * extraction throws.
     */
    private static String text(File pdf, int page) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        try {
            return PdfTextExtractor.getTextFromPage(reader, page);
        } finally {
            reader.close();
        }
    }

    @Test
    public void pdfToImagesWritesOnePngAPageAndListsThem() throws Exception {
        ActivityBasePDFToImagesAndSplit tool = openTool(R.id.pdf_to_iamges_layout_id, false);
        pickAndStart(tool, makePdf("three.pdf", "one", "two", "three"));
        TextView found = tool.findViewById(R.id.found_images_txt_id);
        // The found-images text marks the end of the job; the three pages must give three PNGs in
        // Folder1.
        waitUntil(() -> found.getText().toString().contains("found 3 Image"));
        List<File> pngs = outputs("PDFToImages/Folder1");
        assertEquals(3, pngs.size());
        assertTrue(pngs.stream().allMatch(f -> f.getName().endsWith(".png")));
        assertEquals(3, list(tool).getAdapter().getItemCount());
        // The stored folder counter reads 2 after the run that wrote Folder1.
        assertEquals(2, MyPrefHelper.getPrefIns(context()).getPdfToImagesFolderCounter());

        // A row opens the image viewer; its "all deleted" answer empties the list.
        list(tool).findViewHolderForAdapterPosition(0).itemView.performClick();
        // A row starts the image viewer for a result with isFromImage set, and the test answers
        // that request directly.
        Intent viewer = shadowOf(tool).getNextStartedActivityForResult().intent;
        assertEquals(ActivityImageViewer.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getBooleanExtra("isFromImage", false));
        shadowOf(tool).receiveResult(viewer, Activity.RESULT_OK, new Intent().putExtra("isDeleteAll", true));
        // An isDeleteAll answer removes the adapter entirely instead of leaving it empty.
        assertNull(list(tool).getAdapter());
    }

    /** The page count, or 0 while the file is not a whole PDF yet. */
    private static int pageCount(File pdf) {
        // A file that is still being written fails to open, and that gives 0; the reader is closed
        // before the count is read.
        try {
            PdfReader reader = new PdfReader(pdf.getPath());
            reader.close();
            return reader.getNumberOfPages();
        } catch (Exception e) {
            return 0;
        }
    }

    @Test
    public void splitWritesOnePdfARangeOrAPageWithARowAndAResultDialog() throws Exception {
        ActivityBasePDFToImagesAndSplit tool = openTool(R.id.split_layout_id, false);
        // The range is typed before the pick: 1-2, 4 asks for pages 1 to 2 as one file and page 4
        // as another.
        type(tool, R.id.enter_range_et_id, "1-2, 4");
        pickAndStart(tool, makePdf("four.pdf", "p1", "p2", "p3", "p4"));
        // Waits for two rows and for the sorted outputs to hold 2 pages and 1 page, so both files
        // are complete before their text is read.
        waitUntil(() -> list(tool).getAdapter().getItemCount() == 2 && List.of(2, 1).equals(
                outputs("Splitted_Files").stream().map(f -> pageCount(f)).collect(Collectors.toList())));
        List<File> parts = outputs("Splitted_Files");
        assertTrue(text(parts.get(0), 1).contains("p1"));
        assertTrue(text(parts.get(0), 2).contains("p2"));
        assertTrue(text(parts.get(1), 1).contains("p4"));
        assertFalse(new File("four_4.pdf").exists());
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("Process Completed", ((TextView) result.findViewById(R.id.title_id)).getText().toString());
        // The result dialog names the last part written, the one for page 4.
        assertEquals("four_4.pdf", ((TextView) result.findViewById(R.id.tv_filename)).getText().toString());
        click(result.findViewById(R.id.btn_showFile));
        assertFalse(result.isShowing());
        assertEquals(ActivityBasePDFViewer.class.getName(),
                shadowOf(tool).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splitRejectsBadRangesAndWritesNothing() throws Exception {
        ActivityBasePDFToImagesAndSplit tool = openTool(R.id.split_layout_id, false);
        File pdf = makePdf("four.pdf", "p1", "p2", "p3", "p4");
        click(tool.findViewById(R.id.select_pdf_btn_id));
        answerPick(tool, contentUri(pdf));
        // Each input must produce its toast: an empty field, a lone page number, a page past the
        // fourth, a range that runs backwards, a non-number, and the whole document as one range.
        String[][] cases = {
                {"", "Please Enter Range"},
                {"5", "Enter Range in this format 3-6"},
                {"1-2,3-9", "Invalid Page number"},
                {"1-2,3-2", "Invalid Page Range"},
                {"1-2,a-3", "Invalid Range"},
                {"1-4", "Invalid Page range"},
        };
        for (String[] c : cases) {
            type(tool, R.id.enter_range_et_id, c[0]);
            click(tool.findViewById(R.id.select_pdf_layout_id));
            waitForToast(c[1]);
            // The start layout is not clickable while a check runs, so the next case waits until
            // it is clickable again.
            waitUntil(() -> tool.findViewById(R.id.select_pdf_layout_id).isClickable());
        }
        // The picked file is gone by the time the ranges are checked: an error, not an endless wait.
        assertTrue(pdf.delete());
        type(tool, R.id.enter_range_et_id, "1-2");
        click(tool.findViewById(R.id.select_pdf_layout_id));
        waitForToast("Error..!! While accessing pdf");
        waitUntil(() -> tool.findViewById(R.id.select_pdf_layout_id).isClickable());
        // No failed case leaves a row or a file behind.
        assertEquals(0, list(tool).getAdapter().getItemCount());
        assertEquals(List.of(), outputs("Splitted_Files"));
    }

    @Test
    public void watermarkStampsTheTextOnEveryPage() throws Exception {
        // The watermark tile is on the Tools tab; after the pick, its input panel shows instead of
        // a job starting.
        ActivityBasePDFToImagesAndSplit tool = openTool(R.id.add_watermark_layout_id, true);
        pickAndStart(tool, makePdf("memo.pdf", "first", "second"));
        assertTrue(tool.findViewById(R.id.watermark_layout_id).isShown());
        click(tool.findViewById(R.id.add_water_mark_btn_id));
        assertEquals("Please add watermark ", toast());

        type(tool, R.id.watermark_et_id, "CONFIDENTIAL");
        // The angle is cleared while text is present, so the angle check is the one reached.
        type(tool, R.id.angle_et_id, "");
        click(tool.findViewById(R.id.add_water_mark_btn_id));
        assertEquals("Please add angle ", toast());
        assertEquals(List.of(), outputs("WaterMarkedFiles"));

        type(tool, R.id.angle_et_id, "45");
        click(tool.findViewById(R.id.id2));
        click(tool.findViewById(R.id.add_water_mark_btn_id));
        assertProgressStopped();
        List<File> stamped = outputs("WaterMarkedFiles");
        assertEquals(1, stamped.size());
        // The text must be found on both pages, and the original page content stays beside it.
        assertTrue(text(stamped.get(0), 1).contains("CONFIDENTIAL"));
        assertTrue(text(stamped.get(0), 2).contains("CONFIDENTIAL"));
        assertTrue(text(stamped.get(0), 2).contains("second"));
        assertEquals(1, list(tool).getAdapter().getItemCount());
        // A finished stamp adds one row and hides the input panel.
        assertFalse(tool.findViewById(R.id.watermark_layout_id).isShown());
    }

    @Test
    public void addPasswordLocksWithTheTypedAndTheMasterPassword() throws Exception {
        ActivityBasePDFToImagesAndSplit tool = openTool(R.id.add_pass_layout_id, true);
        pickAndStart(tool, makePdf("plain.pdf", "secret text"));
        // Picking opens the password dialog at once, titled Add Password.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Add Password", ((TextView) dialog.findViewById(R.id.title_id)).getText().toString());
        // Each case is password, confirmation and expected toast; an empty password and a mismatch
        // both keep the dialog open.
        String[][] cases = {{"", "abc", "Please add password "}, {"abc", "abd", "Passwords not matching "}};
        for (String[] c : cases) {
            ((EditText) dialog.findViewById(R.id.add_pass_edit_text_id)).setText(c[0]);
            ((EditText) dialog.findViewById(R.id.confirm_pass_edit_text_id)).setText(c[1]);
            click(dialog.findViewById(R.id.add_pass_okay_btn_id));
            assertEquals(c[2], toast());
            assertTrue(dialog.isShowing());
        }
        ((EditText) dialog.findViewById(R.id.add_pass_edit_text_id)).setText("s3cret");
        ((EditText) dialog.findViewById(R.id.confirm_pass_edit_text_id)).setText(" s3cret ");
        click(dialog.findViewById(R.id.add_pass_okay_btn_id));
        assertFalse(dialog.isShowing());

        List<File> locked = outputs("Encrypted_Files");
        assertEquals(1, locked.size());
        // Opening with no password must throw BadPasswordException, which proves a user password
        // is set.
        try {
            new PdfReader(locked.get(0).getPath());
            throw new AssertionError("opened without a password");
        } catch (BadPasswordException expected) {
            // the user password is needed
        }
        PdfReader reader = new PdfReader(locked.get(0).getPath(), "s3cret".getBytes());
        // The lock uses AES with 128-bit keys.
        assertEquals(PdfWriter.ENCRYPTION_AES_128, reader.getCryptoMode());
        assertTrue(PdfTextExtractor.getTextFromPage(reader, 1).contains("secret text"));
        reader.close();
        // The owner password is the app's stored master password. Opening with it lets iText
        // compute the user password, which must be s3cret.
        String master = MyPrefHelper.getPrefIns(context()).getMasterPassword();
        reader = new PdfReader(locked.get(0).getPath(), master.getBytes());
        assertEquals("s3cret", new String(reader.computeUserPassword()));
        reader.close();
        assertEquals(1, list(tool).getAdapter().getItemCount());

        // A locked PDF is refused when picked.
        File copy = new File(context().getFilesDir(), "Images/locked.pdf");
        java.nio.file.Files.copy(locked.get(0).toPath(), copy.toPath());
        click(tool.findViewById(R.id.select_pdf_btn_id));
        answerPick(tool, contentUri(copy));
        assertEquals("This PDF is Encrypted, Please Select another", toast());
    }

    @Test
    public void removePasswordPicksFromTheLockedFilesAndNeedsTheRightPassword() throws Exception {
        // A file locked as the add-password job locks it: user password, the app's master password.
        File dir = new File(Environment.getExternalStorageDirectory(), APP + "Encrypted_Files");
        dir.mkdirs();
        File locked = new File(dir, "report_encrypted.pdf");
        PdfStamper stamper = new PdfStamper(new PdfReader(makePdf("report.pdf", "inside").getPath()),
                new FileOutputStream(locked));
        stamper.setEncryption("pw1".getBytes(), MyPrefHelper.getPrefIns(context()).getMasterPassword().getBytes(),
                PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
        stamper.close();

        ActivityBasePDFToImagesAndSplit tool = openTool(R.id.remove_pass_layout_id, true);
        click(tool.findViewById(R.id.select_pdf_btn_id));
        // The remove tool does not open a system picker; it starts the app's PDF list with
        // fromRemovePass set, and the test builds that activity from the same intent.
        Intent request = shadowOf(tool).getNextStartedActivityForResult().intent;
        assertTrue(request.getBooleanExtra("fromRemovePass", false));
        AllPDFsActivityBase picker = Robolectric.buildActivity(AllPDFsActivityBase.class, request).setup().get();
        RecyclerView rows = picker.findViewById(R.id.all_pdfs_recyclerview);
        waitUntil(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        // A manual measure and layout create the row views so their texts and holders can be read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(List.of("report_encrypted.pdf"), shownTexts(rows).subList(0, 1));
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to the tool by hand as the answer to the request, and
        // that sets the shown file name.
        shadowOf(tool).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("report_encrypted.pdf",
                ((TextView) tool.findViewById(R.id.tvTitleFileName)).getText().toString());

        // The wrong password runs first and raises the decrypt error toast. pw1 then writes the
        // unlocked file without a toast of its own, so the latest toast read afterwards is still
        // the error.
        for (String password : new String[]{"wrong", "pw1"}) {
            click(tool.findViewById(R.id.select_pdf_layout_id));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Remove Password", ((TextView) dialog.findViewById(R.id.title_id)).getText().toString());
            ((EditText) dialog.findViewById(R.id.add_pass_edit_text_id)).setText(password);
            ((EditText) dialog.findViewById(R.id.confirm_pass_edit_text_id)).setText(password);
            click(dialog.findViewById(R.id.add_pass_okay_btn_id));
        }
        assertEquals(" Error while Decrypting File ", toast());
        List<File> unlocked = outputs("Decrypted");
        assertEquals(1, unlocked.size());
        PdfReader reader = new PdfReader(unlocked.get(0).getPath());
        // The decrypted copy has no encryption and keeps the page text.
        assertFalse(reader.isEncrypted());
        reader.close();
        assertTrue(text(unlocked.get(0), 1).contains("inside"));
        assertEquals(1, list(tool).getAdapter().getItemCount());
    }

    @Test
    public void resultListOpensSharesDeletesAndSwitchesToGrid() throws Exception {
        // A file already in WaterMarkedFiles is listed when the watermark tool opens, with no job
        // run.
        File dir = new File(Environment.getExternalStorageDirectory(), APP + "WaterMarkedFiles");
        dir.mkdirs();
        File saved = new File(dir, "old_watermarked.pdf");
        java.nio.file.Files.copy(makePdf("old.pdf", "x").toPath(), saved.toPath());
        ActivityBasePDFToImagesAndSplit tool = openTool(R.id.add_watermark_layout_id, true);
        RecyclerView rows = list(tool);
        assertEquals(1, rows.getAdapter().getItemCount());

        // The grid and list icons swap the layout manager on the same RecyclerView.
        click(tool.findViewById(R.id.icon_grid_view_id));
        assertTrue(rows.getLayoutManager() instanceof GridLayoutManager);
        click(tool.findViewById(R.id.icon_list_view_id));
        assertFalse(rows.getLayoutManager() instanceof GridLayoutManager);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertTrue(shownTexts(row.itemView).contains("old_watermarked.pdf"));

        click(row.itemView);
        Intent open = shadowOf(tool).getNextStartedActivity();
        assertEquals(ActivityBasePDFViewer.class.getName(), open.getComponent().getClassName());
        // The row opens the app's PDF viewer with the file path as a string extra, and sharing
        // sends a uri whose path is that same file.
        assertEquals(saved.getPath(), open.getStringExtra("path"));
        click(row.itemView.findViewById(R.id.merged_item_share_icon_id));
        Intent share = shadowOf(tool).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(saved.getPath(), ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        // Delete asks first; the positive button removes both the file and its row.
        click(row.itemView.findViewById(R.id.merged_item_delete_icon_id));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(saved.exists());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void imageFoldersTabOpensTheImagesAndTheViewerDeletesAndShares() throws Exception {
        // Two 20 by 30 PNG images are written into a folder named like the tool's image output
        // folders.
        File folder = new File(Environment.getExternalStorageDirectory(), APP + "PDFToImages/Folder7");
        folder.mkdirs();
        for (String name : new String[]{"1converted.png", "2converted.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        ActivityBaseMainDashBoard home = launch();
        click(home.findViewById(R.id.icon_files_id));
        ((TabLayout) home.findViewById(R.id.tab_layout_id)).getTabAt(4).select();
        idle();
        RecyclerView folders = home.findViewById(R.id.folders_recycler_view_id);
        waitUntil(() -> folders.getAdapter() != null && folders.findViewHolderForAdapterPosition(0) != null);
        assertTrue(shownTexts(folders).contains("Folder7"));
        long bytes = Arrays.stream(folder.listFiles()).mapToLong(File::length).sum();
        // The folder size is the sum of its file lengths in whole KB, by integer division.
        assertTrue(shownTexts(folders).contains(bytes / 1024 + " KB"));
        click(folders.findViewHolderForAdapterPosition(0).itemView);
        ActivityImages images = follow(home, ActivityImages.class);
        RecyclerView grid = images.findViewById(R.id.images_recycler_view_id);
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // The second image: delete must act on it, not on the strip's first entry.
        click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_saved_item_id));
        // Tapping an image finishes the images screen and starts the viewer.
        assertTrue(images.isFinishing());

        ActivityImageViewer viewer = follow(images, ActivityImageViewer.class);
        String shown = ((TextView) viewer.findViewById(R.id.toolbar_text_id)).getText().toString();
        // The viewer shows the second image, so its expected name is the second entry of the
        // folder listing.
        assertEquals(folder.list()[1], shown);
        assertNotNull(((ImageView) viewer.findViewById(R.id.image_view_id)).getDrawable());
        click(viewer.findViewById(R.id.share_icon_id));
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Deleting one of two images keeps the viewer open and shows the remaining one; deleting
        // the last finishes the viewer with RESULT_OK and isDeleteAll set.
        click(viewer.findViewById(R.id.delete_icon_id));
        assertFalse(new File(folder, shown).exists());
        assertFalse(viewer.isFinishing());
        String other = folder.list()[0];
        assertEquals(other, ((TextView) viewer.findViewById(R.id.toolbar_text_id)).getText().toString());
        click(viewer.findViewById(R.id.delete_icon_id));
        assertEquals(0, folder.list().length);
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("isDeleteAll", false));

        // An image whose folder is gone (a recent entry) still opens the viewer, with an empty strip.
        assertTrue(folder.delete());
        // Constants.openFile on a PNG path starts the image viewer from Home.
        Constants.openFile(home, new File(folder, other).getPath());
        viewer = follow(home, ActivityImageViewer.class);
        assertEquals(other, ((TextView) viewer.findViewById(R.id.toolbar_text_id)).getText().toString());
        assertEquals(0, ((RecyclerView) viewer.findViewById(R.id.all_images_recycler_view_id)).getAdapter().getItemCount());
    }
}
