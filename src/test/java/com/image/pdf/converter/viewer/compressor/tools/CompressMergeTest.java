/*
 * Robolectric end-to-end checks that drive the compressor, merger, device PDF list and dashboard
 * file tabs by clicking views. They then inspect the files written under
 * Download/PDF_Converter_SmartApp, the latest toast and list row counts. Input PDFs come from
 * iText through AppTestSupport.makePdf. They reach the app either as FileProvider Uris in faked
 * picker results or as MediaStore entries. Outputs are read back page by page. Compress and merge
 * finish off the main thread, so each step that starts one is followed by a waitUntil poll on a
 * toast, a button state or an adapter being set.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBaseMainDashBoard;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFCompressor;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFViewer;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.AllPDFsActivityBase;
import com.image.pdf.converter.viewer.compressor.tools.myutils.MyPrefHelper;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Compress a PDF, merge PDFs (from the compressor and from the device's PDF list), the Compressed and Merged tabs. */
@RunWith(RobolectricTestRunner.class)
public class CompressMergeTest {
    /**
     * Relative to the external storage root. outputs appends the Compressed or Merged subfolder,
     * and publish uses the same string as a MediaStore RELATIVE_PATH.
     */
    private static final String OUT = "Download/PDF_Converter_SmartApp/";

    /**
     * Only the most recent toast is visible, so checks compare right after the action that should
     * raise it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The files the app wrote into Download/PDF_Converter_SmartApp/{sub}. */
    private static File[] outputs(String sub) {
        // listFiles returns null when the folder does not exist yet, for example before any
        // output. That becomes an empty array, so count checks read 0 instead of failing.
        File[] files = new File(Environment.getExternalStorageDirectory(), OUT + sub).listFiles();
        return files == null ? new File[0] : files;
    }

    /** The text of each page, in order. */
    private static List<String> pages(File pdf) throws Exception {
        // iText numbers pages from 1. Trimming drops the whitespace the extractor adds, so pages
        // compare equal to the plain strings given to makePdf.
        PdfReader reader = new PdfReader(pdf.getPath());
        List<String> texts = new ArrayList<>();
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            texts.add(PdfTextExtractor.getTextFromPage(reader, i).trim());
        }
        reader.close();
        return texts;
    }

    /**
     * Writes plain.pdf and then an encrypted copy beside it, which drives the app's encrypted-file
     * branch.
     */
    private static File lockedPdf() throws Exception {
        File plain = makePdf("plain.pdf", "secret");
        File locked = new File(plain.getParent(), "locked.pdf");
        PdfStamper stamper = new PdfStamper(new PdfReader(plain.getPath()), new FileOutputStream(locked));
        // Separate user and owner passwords with permissions 0, so the copy opens only with a
        // password.
        stamper.setEncryption("user".getBytes(), "owner".getBytes(), 0, PdfWriter.STANDARD_ENCRYPTION_128);
        stamper.close();
        return locked;
    }

    /** Puts a PDF into the device's MediaStore under the folder (a RELATIVE_PATH). */
    private static void publish(String folder, String name, File pdf) throws Exception {
        ContentResolver resolver = context().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        // The DISPLAY_NAME has no .pdf extension. The new row's Uri is opened for writing and
        // receives the whole PDF's bytes.
        Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Files.copy(pdf.toPath(), out);
        }
    }

    /**
     * The compressor and merger tiles open the same activity, and the tile chosen decides its
     * mode. The wait covers the screen filling its output list in the background.
     */
    private static ActivityBasePDFCompressor openCompressor(int tile) {
        ActivityBaseMainDashBoard home = launch();
        click(home.findViewById(tile));
        ActivityBasePDFCompressor screen = follow(home, ActivityBasePDFCompressor.class);
        RecyclerView files = screen.findViewById(R.id.compressed_recycler_view_id);
        waitUntil(() -> files.getAdapter() != null);
        return screen;
    }

    /**
     * Taps select and then answers the picker it opened. contentUri resets FileProvider each time,
     * so the Uri resolves under this test's files folder.
     */
    private static void pick(Activity screen, File pdf) {
        click(screen.findViewById(R.id.select_pdf_btn_id));
        answerPick(screen, contentUri(pdf));
    }

    /**
     * Waits for both the success toast and the re-enabled button so the run has fully ended. The
     * toast is then reset so the next call cannot match this one's toast. The latest dialog at
     * that point is the result dialog.
     */
    private static AlertDialog compress(ActivityBasePDFCompressor screen, File pdf) {
        pick(screen, pdf);
        click(screen.findViewById(R.id.compress_pdf_btn_id));
        waitUntil(() -> "File Compressed".equals(toast()) && screen.findViewById(R.id.compress_pdf_btn_id).isEnabled());
        ShadowToast.reset();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * peek leaves the request queued. The check passes when nothing was requested or the next
     * request is not a GET_CONTENT picker.
     */
    private static void assertNoPicker(Activity screen) {
        ShadowActivity.IntentForResult next = shadowOf(screen).peekNextStartedActivityForResult();
        assertTrue(next == null || !Intent.ACTION_GET_CONTENT.equals(next.intent.getAction()));
    }

    private static int rows(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * With nothing selected, compress only toasts.
     */
    @Test
    public void compressWritesACompressedCopyWithEveryPageAndListsIt() throws Exception {
        ActivityBasePDFCompressor screen = openCompressor(R.id.compressor_layout_id);
        View compress = screen.findViewById(R.id.compress_pdf_btn_id);
        click(compress);
        assertEquals("Please Select a File", toast());

        // An encrypted pick is refused and the selected-file row stays hidden.
        pick(screen, lockedPdf());
        assertEquals("This PDF is Encrypted, Please Select another", toast());
        assertFalse(screen.findViewById(R.id.selectedFileLayout).isShown());

        // Document.compress is a static iText switch. Turning it off gives the input uncompressed
        // streams that the app can shrink, and the finally block restores it because every later
        // PDF in the process would see it.
        Document.compress = false; // its streams stored uncompressed
        File report;
        try {
            report = makePdf("report.pdf", "one", "two", "three");
        } finally {
            Document.compress = true;
        }
        pick(screen, report);
        assertEquals("report.pdf", ((TextView) screen.findViewById(R.id.tvTitleFileName)).getText().toString());
        // With a file already selected, select is refused and no picker opens.
        click(screen.findViewById(R.id.select_pdf_btn_id));
        assertEquals("Please remove the selected file", toast());
        assertNoPicker(screen);
        // Removing the selection hides its row, so compress below starts by picking the file
        // again.
        click(screen.findViewById(R.id.icondelFile));
        assertFalse(screen.findViewById(R.id.selectedFileLayout).isShown());

        AlertDialog result = compress(screen, report);
        File[] out = outputs("Compressed");
        assertEquals(1, out.length);
        assertEquals(List.of("one", "two", "three"), pages(out[0]));
        // The single output keeps all three pages in order and is smaller than the input.
        assertTrue(out[0].length() < report.length());
        assertTrue(result.isShowing());
        assertTrue(shownTexts(result.getWindow().getDecorView()).contains("File Compressed Successfully"));
        // The new output is the only row in the compressed list, and the selection is cleared
        // after compressing.
        assertEquals(1, rows(screen, R.id.compressed_recycler_view_id));
        assertFalse(screen.findViewById(R.id.selectedFileLayout).isShown());
    }

    @Test
    @Config(qualifiers = "h800dp") // the five picks show in two rows
    public void mergerTileMergesTwoToFivePicksInPickOrder() throws Exception {
        ActivityBasePDFCompressor screen = openCompressor(R.id.merger_layout_id);
        View merge = screen.findViewById(R.id.compress_pdf_btn_id);
        // One pick is not enough, and merge only toasts.
        pick(screen, makePdf("a.pdf", "a1", "a2"));
        click(merge);
        assertEquals("Please select more than one File", toast());

        // Four more picks make five, which is the limit.
        for (String name : List.of("b", "c", "d", "e")) {
            pick(screen, makePdf(name + ".pdf", name + "1"));
        }
        // The picks list shows file names in the order they were picked.
        assertEquals(List.of("a.pdf", "b.pdf", "c.pdf", "d.pdf", "e.pdf"),
                shownTexts(screen.findViewById(R.id.recent_added_recycler_view_id)));
        // A sixth select is refused without a picker.
        click(screen.findViewById(R.id.select_pdf_btn_id));
        assertEquals("You can ad maximum 5 Files", toast());
        assertNoPicker(screen);

        // the tap returns at once, under the progress dialog, while the PDFs are merged
        merge.performClick();
        // No idle has run since the tap, so the dialog shown during the tap itself is still the
        // latest one.
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.findViewById(R.id.customProgress) != null && progress.isShowing());
        waitUntil(merge::isEnabled);
        File[] out = outputs("Merged");
        assertEquals(1, out.length);
        // Pages follow pick order, with a's two pages first and then one page each from b to e.
        assertEquals(List.of("a1", "a2", "b1", "c1", "d1", "e1"), pages(out[0]));
        assertFalse(progress.isShowing());
        // The progress dialog has closed and a newer dialog, the result, is showing. The merge
        // output is the one row in the output list, and the picks list is now empty.
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertEquals(1, rows(screen, R.id.compressed_recycler_view_id));
        assertEquals(0, rows(screen, R.id.recent_added_recycler_view_id));
        assertProgressStopped();

        // a second merge starts from an empty selection
        pick(screen, makePdf("f.pdf", "f1"));
        // Two picks are enough for a merge, and the second merge must add a second file instead of
        // replacing the first.
        pick(screen, makePdf("g.pdf", "g1"));
        click(merge);
        waitUntil(merge::isEnabled);
        assertEquals(2, outputs("Merged").length);

        // a merge that fails (a pick gone since) says so and can be tried again
        File gone = makePdf("h.pdf", "h1");
        // The Uri is handed over while h.pdf exists and the file is deleted before merging, so the
        // merge hits a missing input.
        pick(screen, gone);
        pick(screen, makePdf("i.pdf", "i1"));
        gone.delete();
        click(merge);
        waitUntil(() -> "Issue while merging".equals(toast()));
        // After the failure the button is enabled again, so the merge can be retried.
        assertTrue(merge.isEnabled());
    }

    /** Checks the box of the one row that the search for the name leaves. */
    private static void tick(AllPDFsActivityBase screen, String name) {
        ((EditText) screen.findViewById(R.id.search_edit_text_id)).setText(name);
        // Lets the search filter run before the rows are read.
        idle();
        RecyclerView rows = screen.findViewById(R.id.all_pdfs_recyclerview);
        // The search must leave exactly one row, so the box ticked belongs to that name.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        // Row titles start with the published name followed by "-".
        assertTrue(((TextView) row.findViewById(R.id.pdf_title_txt_id)).getText().toString().startsWith(name + "-"));
        // Each click toggles the box, so ticking the same name twice unchecks it.
        click(row.findViewById(R.id.merge_pdf_check_box_id));
    }

    @Test
    public void deviceListMergesTheCheckedPdfsInCheckOrder() throws Exception {
        List<String> names = List.of("first", "second", "third", "fourth", "fifth", "sixth");
        for (String name : names) {
            // Six two-page PDFs in Downloads, each page text naming its file and page.
            publish(Environment.DIRECTORY_DOWNLOADS, name, makePdf(name + ".pdf", name + " 1", name + " 2"));
        }
        // An encrypted PDF in Documents. The later count of six shows it is not listed.
        publish(Environment.DIRECTORY_DOCUMENTS, "locked", lockedPdf());

        // the dashboard starts the merge list when the system grants its storage request (code 12)
        ActivityBaseMainDashBoard home = launch();
        // The permission is granted on the shadow application before the result callback, so the
        // dashboard sees it as held.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(12, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        AllPDFsActivityBase screen = follow(home, AllPDFsActivityBase.class);
        RecyclerView rows = screen.findViewById(R.id.all_pdfs_recyclerview);
        waitUntil(() -> rows.getAdapter() != null);
        // The six Downloads PDFs are listed and the locked one is not.
        assertEquals(6, rows.getAdapter().getItemCount());
        View merge = screen.findViewById(R.id.merge_button_id);

        // With one box checked the merge button stays hidden. A second check shows it, and
        // unchecking third takes it back to one and hides it again.
        tick(screen, "third");
        assertFalse(merge.isShown());
        tick(screen, "first");
        assertTrue(merge.isShown());
        tick(screen, "third");
        assertFalse(merge.isShown());
        click(merge); // hidden, its own check answers too
        assertEquals("Select minimum two files to merge", toast());

        // Together with first, these make five checked, in this order.
        for (String name : List.of("fifth", "second", "fourth", "sixth")) {
            tick(screen, name);
        }
        // A sixth check is refused with a toast, and the box of the one row left by the search
        // stays unchecked.
        tick(screen, "third");
        assertEquals("You can not add more than 5 files", toast());
        assertFalse(((CompoundButton) rows.getChildAt(0).findViewById(R.id.merge_pdf_check_box_id)).isChecked());
        ((EditText) screen.findViewById(R.id.search_edit_text_id)).setText("");
        idle();
        // Clearing the search brings all six rows back without losing the checks.
        assertEquals(6, rows.getAdapter().getItemCount());

        click(merge);
        // The merge button becoming clickable again marks the end of the merge.
        waitUntil(() -> merge.isClickable());
        File[] out = outputs("Merged");
        assertEquals(1, out.length);
        List<String> expected = new ArrayList<>();
        // Expected pages follow check order, first, fifth, second, fourth, sixth, not list order,
        // with two pages per file.
        for (String name : List.of("first", "fifth", "second", "fourth", "sixth")) {
            expected.addAll(List.of(name + " 1", name + " 2"));
        }
        assertEquals(expected, pages(out[0]));
    }

    /** Selects the All Files tab and returns its list once its folder is read. */
    private static RecyclerView filesTab(ActivityBaseMainDashBoard home, int tab, int list) {
        ((TabLayout) home.findViewById(R.id.tab_layout_id)).getTabAt(tab).select();
        // Moves the main looper's clock two seconds so delayed posts from the tab switch run
        // before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The list view may not exist until its tab is built, so both the view and its adapter are
        // awaited.
        waitUntil(() -> home.findViewById(list) != null && ((RecyclerView) home.findViewById(list)).getAdapter() != null);
        return home.findViewById(list);
    }

    private static Set<String> names(RecyclerView list) {
        // Only rows currently laid out are read. A TreeSet sorts and drops duplicates so the
        // comparison with the files on disk ignores order.
        Set<String> names = new TreeSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.merged_pdf_name_txt_id)).getText().toString());
        }
        return names;
    }

    private static Set<String> names(File[] files) {
        // File names only, sorted, for comparison with the names shown in a list.
        Set<String> names = new TreeSet<>();
        for (File file : files) {
            names.add(file.getName());
        }
        return names;
    }

    @Test
    public void compressedAndMergedTabsListOpenShareAndDeleteTheOutputs() throws Exception {
        // Two files in the Compressed folder and one in the Merged folder, placed through
        // MediaStore.
        publish(OUT + "Compressed", "small", makePdf("small.pdf", "s"));
        publish(OUT + "Compressed", "tiny", makePdf("tiny.pdf", "t"));
        publish(OUT + "Merged", "joined", makePdf("joined.pdf", "j1", "j2"));
        ActivityBaseMainDashBoard home = launch();
        click(home.findViewById(R.id.icon_files_id));
        // Tab index 1 holds the compressed outputs.
        RecyclerView list = filesTab(home, 1, R.id.compressed_recycler_view_id);
        assertEquals(2, list.getAdapter().getItemCount());
        // The rows show exactly the names of the files in the folder.
        assertEquals(names(outputs("Compressed")), names(list));

        // The grid icon swaps in a GridLayoutManager and the list icon swaps it back out.
        click(home.findViewById(R.id.icon_grid_view_id));
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        click(home.findViewById(R.id.icon_list_view_id));
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);

        View row = list.getChildAt(0);
        // The absolute path is rebuilt from the folder and the row's shown name, which must match
        // the path the viewer is given.
        String path = new File(new File(Environment.getExternalStorageDirectory(), OUT + "Compressed"),
                ((TextView) row.findViewById(R.id.merged_pdf_name_txt_id)).getText().toString()).getPath();
        click(row);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityBasePDFViewer.class.getName(), open.getComponent().getClassName());
        assertEquals(path, open.getStringExtra("path"));
        // The share icon sends the file as the FileProvider Uri for that same path.
        click(row.findViewById(R.id.merged_item_share_icon_id));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(contentUri(new File(path)), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // In the dot menu, item 0 shares and item 1 deletes. The popup is looked up again after
        // the second tap because each tap shows a new one.
        click(row.findViewById(R.id.icon_dot_id));
        ListView menu = (ListView) shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        idle();
        assertEquals(Intent.ACTION_SEND, shadowOf(home).getNextStartedActivity().getAction());
        click(row.findViewById(R.id.icon_dot_id));
        menu = (ListView) shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 1, 1);
        idle();
        // Delete from the menu removes the file and its row, leaving one of each.
        assertFalse(new File(path).exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, outputs("Compressed").length);

        // Tab index 2 holds the merged outputs.
        RecyclerView merged = filesTab(home, 2, R.id.merged_recycler_view_id);
        assertEquals(names(outputs("Merged")), names(merged));
        click(merged.getChildAt(0).findViewById(R.id.merged_item_delete_icon_id));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels the delete and the file stays.
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, outputs("Merged").length);
        click(merged.getChildAt(0).findViewById(R.id.merged_item_delete_icon_id));
        // Confirming deletes the only merged file. The list empties and the no-data view beside it
        // shows.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, outputs("Merged").length);
        assertEquals(0, merged.getAdapter().getItemCount());
        assertTrue(((View) merged.getParent()).findViewById(R.id.tvNodataDound).isShown());
    }

    @Test
    public void resultDialogClosesSharesShowsAndDeletesTheFile() throws Exception {
        ActivityBasePDFCompressor screen = openCompressor(R.id.compressor_layout_id);
        File pdf = makePdf("doc.pdf", "d1", "d2");

        // The cancel button only closes the result dialog.
        AlertDialog dialog = compress(screen, pdf);
        click(dialog.findViewById(R.id.btn_cancel));
        assertFalse(dialog.isShowing());

        // Sharing closes the dialog, and the shared Uri ends with the file name the dialog shows.
        dialog = compress(screen, pdf);
        String shown = ((TextView) dialog.findViewById(R.id.tv_filename)).getText().toString();
        click(dialog.findViewById(R.id.icon_shareFile));
        assertFalse(dialog.isShowing());
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(shown, ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // Show file opens the viewer with the absolute path of the shown name in the Compressed
        // folder.
        dialog = compress(screen, pdf);
        shown = ((TextView) dialog.findViewById(R.id.tv_filename)).getText().toString();
        click(dialog.findViewById(R.id.btn_showFile));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityBasePDFViewer.class.getName(), open.getComponent().getClassName());
        assertEquals(new File(Environment.getExternalStorageDirectory(), OUT + "Compressed/" + shown).getPath(),
                open.getStringExtra("path"));

        dialog = compress(screen, pdf);
        String path = new File(Environment.getExternalStorageDirectory(), OUT + "Compressed/"
                + ((TextView) dialog.findViewById(R.id.tv_filename)).getText()).getPath();
        // Each of the four compress runs adds one row, so there are four rows before the delete.
        assertEquals(4, rows(screen, R.id.compressed_recycler_view_id));
        click(dialog.findViewById(R.id.icon_deletefile));
        // Confirming the delete from the result dialog removes one row.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(3, rows(screen, R.id.compressed_recycler_view_id));
        // The seven recent slots each store an entry beginning with a path and "@@@". None may
        // still begin with the deleted file's path.
        MyPrefHelper prefs = MyPrefHelper.getPrefIns(screen);
        for (String recent : Arrays.asList(prefs.getRecentItem1(), prefs.getRecentItem2(), prefs.getRecentItem3(),
                prefs.getRecentItem4(), prefs.getRecentItem5(), prefs.getRecentItem6(), prefs.getRecentItem7())) {
            assertFalse(recent.startsWith(path + "@@@"));
        }
        assertEquals(4, outputs("Compressed").length);
    }
}
