/*
 * Robolectric tests of the PDF viewer screen, reached either through Constants.openFile from a
 * launched dashboard or through a VIEW intent that the package manager resolves from the manifest.
 * Helpers build password-locked copies with iText and read the toolbar title and the PDFView page
 * count. For an encrypted file, the viewer shows no pages and an unlock dialog. Only a password
 * that decrypts the file closes the dialog, writes an unencrypted copy to the app's temp path and
 * shows its pages. Wrong or empty input leaves the dialog open with a toast.
 */
package com.image.pdf.converter.viewer.compressor.tools;

import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.click;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.context;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.contentUri;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.follow;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.launch;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.makePdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBaseMainDashBoard;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFViewer;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;
import com.image.pdf.converter.viewer.compressor.tools.myutils.MyPrefHelper;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {

    /** A copy of the PDF locked with the user password, the owner password as given. */
    private static File lock(File pdf, String user, String owner) throws Exception {
        // The copy sits beside the source with a "locked-" prefix, so locking the same file twice
        // overwrites the earlier copy.
        File locked = new File(pdf.getParent(), "locked-" + pdf.getName());
        PdfReader reader = new PdfReader(pdf.getPath());
        PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(locked));
        // The user password opens the file, and the owner password grants full rights. AES-128 is
        // used, with only printing and copying allowed to user-password readers.
        stamper.setEncryption(user.getBytes(), owner.getBytes(),
                PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128);
        // The stamper is closed first because its close writes the encrypted output while still
        // reading pages through the reader.
        stamper.close();
        reader.close();
        return locked;
    }

    /** Opens the file as the app's lists and result dialogs do. */
    private static ActivityBasePDFViewer openFile(File pdf) {
        ActivityBaseMainDashBoard home = launch();
        Constants.openFile(home, pdf.getPath());
        return follow(home, ActivityBasePDFViewer.class);
    }

    /** Starts the viewer with a VIEW intent as another app sends it, resolved through the manifest. */
    private static ActivityBasePDFViewer openFromOtherApp(File pdf) {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(contentUri(pdf), "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Flags 0 resolve against the manifest's intent filters, so the assertion proves the
        // viewer is declared for application/pdf content URIs.
        ResolveInfo target = context().getPackageManager().resolveActivity(view, 0);
        assertEquals(ActivityBasePDFViewer.class.getName(), target.activityInfo.name);
        // Making the intent explicit lets buildActivity start that same component with the
        // original data, type and grant flag.
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        ActivityBasePDFViewer viewer = Robolectric.buildActivity(ActivityBasePDFViewer.class, view).setup().get();
        // Lets queued main-looper work, such as loading the document, finish before the title or
        // page count is read.
        AppTestSupport.idle();
        return viewer;
    }

    private static int shownPages(Activity viewer) {
        // The count is 0 while no document is loaded, which the encrypted cases use to show that
        // nothing is displayed before unlocking.
        return ((PDFView) viewer.findViewById(R.id.pdfView)).getPageCount();
    }

    private static String title(Activity viewer) {
        return ((TextView) viewer.findViewById(R.id.toolbar_text_id)).getText().toString();
    }

    /** Types the password into the unlock dialog and taps Open. */
    private static void unlock(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.unlock_pdf_et_id)).setText(password);
        click(dialog.findViewById(R.id.unlock_pdf_okay_btn));
    }

    private static File tempCopy() {
        // The fixed location of the decrypted copy under the app's files directory; tests check it
        // is absent after a failed attempt and readable after a successful one.
        return new File(context().getFilesDir(), "Images/tempImages/temp.pdf");
    }

    private static void assertDecryptedCopy(int pages) throws Exception {
        // Opening without any password and finding isEncrypted false proves the copy is fully
        // decrypted, and the page count proves it holds the whole document.
        PdfReader copy = new PdfReader(tempCopy().getPath());
        assertFalse(copy.isEncrypted());
        assertEquals(pages, copy.getNumberOfPages());
        copy.close();
    }

    @Test
    public void openFileShowsTheNamedPdfWithItsPagesAndBackFinishes() throws Exception {
        ActivityBasePDFViewer viewer = openFile(makePdf("report.pdf", "one", "two", "three"));
        // The title is the bare file name, without its folder.
        assertEquals("report.pdf", title(viewer));
        assertEquals(3, shownPages(viewer));

        click(viewer.findViewById(R.id.iconback));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void fileLockedByTheAppOpensWithItsPasswordOnly() throws Exception {
        // Using the app's master password as the owner password makes this a file the app itself
        // locked, yet only the user password 1234 is accepted below.
        String master = MyPrefHelper.getPrefIns(context()).getMasterPassword();
        ActivityBasePDFViewer viewer = openFile(lock(makePdf("secret.pdf", "one", "two"), "1234", master));
        assertEquals("File Encrypted", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, shownPages(viewer));

        // An empty entry is turned down with a toast before any decrypt is tried. The wrong
        // password 4321 is then rejected, the dialog stays open and no temp copy is written.
        unlock(dialog, "");
        assertEquals("Please insert ranges ", ShadowToast.getTextOfLatestToast());
        unlock(dialog, "4321");
        assertEquals(" Error while Decrypting File ", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(tempCopy().exists());

        unlock(dialog, "1234");
        assertEquals("File Decrypted", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertDecryptedCopy(2);
        assertEquals(2, shownPages(viewer));
    }

    @Test
    public void foreignLockedFileOpensWithItsOwnPasswordAndCancelFinishes() throws Exception {
        // The owner password here is not the master one, so this checks that the file's own owner
        // password also unlocks it.
        File locked = lock(makePdf("foreign.pdf", "one", "two", "three"), "user", "owner");
        ActivityBasePDFViewer viewer = openFile(locked);
        unlock(ShadowDialog.getLatestDialog(), "owner");
        assertEquals("File Decrypted", ShadowToast.getTextOfLatestToast());
        assertDecryptedCopy(3);
        assertEquals(3, shownPages(viewer));

        // Reopening the same locked file shows a fresh unlock dialog, and cancelling it finishes
        // the viewer instead of leaving an empty screen.
        viewer = openFile(locked);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.unlock_pdf_cancel_btn_id));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewIntentFromAnotherAppShowsThePdfAndUnlocksAnEncryptedOne() throws Exception {
        File plain = makePdf("shared.pdf", "one", "two");
        ActivityBasePDFViewer viewer = openFromOtherApp(plain);
        // The title comes from the content URI's file name, the same as for a direct path.
        assertEquals("shared.pdf", title(viewer));
        assertEquals(2, shownPages(viewer));

        String master = MyPrefHelper.getPrefIns(context()).getMasterPassword();
        // The locked copy, locked-shared.pdf, is written beside the plain file and shared through
        // its own content URI.
        viewer = openFromOtherApp(lock(plain, "1234", master));
        assertEquals("File Encrypted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shownPages(viewer));
        unlock(ShadowDialog.getLatestDialog(), "1234");
        assertEquals("File Decrypted", ShadowToast.getTextOfLatestToast());
        assertDecryptedCopy(2);
        assertEquals(2, shownPages(viewer));
    }
}
