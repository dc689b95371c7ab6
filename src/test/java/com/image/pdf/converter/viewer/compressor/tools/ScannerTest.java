/*
 * Robolectric tests of the document scanner: camera capture or gallery pick, crop modes, rotation,
 * retake, the merged page list, PDF creation behind a rename dialog, the saved-scans lists,
 * missing-camera and permission handling, and back navigation. Before each test, the app is given
 * the CAMERA permission, the camera feature and one back-facing camera, so the preview can open.
 * openScanner taps the dashboard tile. cropAndOk picks a crop mode, waits for the crop to be saved
 * and follows to the merged screen. addPage goes back to the camera through the list's last tile.
 * Cropped pages are kept as numbered JPEGs in the order taken until a PDF is made from them.
 */
package com.image.pdf.converter.viewer.compressor.tools;

import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.answerPick;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.click;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.context;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.contentUri;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.follow;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.launch;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.waitUntil;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.shownTexts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBase1PDFScanner;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBaseMainDashBoard;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBaseMergedScanned;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFViewer;
import com.image.pdf.converter.viewer.compressor.tools.myfragments.FragmentBaseCamScannerNew;
import com.image.pdf.converter.viewer.compressor.tools.myfragments.FragmentBaseEditImageNew;
import com.image.pdf.converter.viewer.compressor.tools.myutils.CameraPreview;
import com.google.android.material.tabs.TabLayout;
import com.isseiaoki.simplecropview.CropImageView;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStream;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    private static File cropped(String name) {
        // An empty name gives the Cropped folder itself, which tests list to check that it was
        // emptied.
        return new File(context().getFilesDir(), "Images/Cropped/" + name);
    }

    @Before
    public void deviceWithABackCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as back-facing; the third test clears this to simulate a device
        // whose camera can't be found.
        ShadowCamera.addCameraInfo(0, back);
    }

    private static ActivityBase1PDFScanner openScanner() {
        ActivityBaseMainDashBoard home = launch();
        click(home.findViewById(R.id.scanner_layout_id));
        return follow(home, ActivityBase1PDFScanner.class);
    }

    private static Fragment shown(ActivityBase1PDFScanner scanner) {
        return scanner.getSupportFragmentManager().findFragmentById(R.id.scanner_frag_container_id);
    }

    /** Chooses the crop mode, taps OK and follows to the merged screen once the crop is saved. */
    private static ActivityBaseMergedScanned cropAndOk(ActivityBase1PDFScanner scanner, int modeId) {
        click(scanner.findViewById(modeId));
        click(scanner.findViewById(R.id.okay_btn));
        // The crop is saved before the merged screen starts, so polling for a queued activity
        // start waits until the save is done rather than following too early.
        waitUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        ActivityBaseMergedScanned merged = follow(scanner, ActivityBaseMergedScanned.class);
        // Runs main-looper work posted up to 50 ms ahead, so the merged screen's list has its
        // items before the test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return merged;
    }

    private static int[] size(File jpeg) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so outWidth and outHeight are filled without decoding pixels;
        // decodeFile returns null in this mode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(jpeg.getPath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private static File jpeg(String name, int width, int height) throws Exception {
        File file = new File(context().getFilesDir(), name);
        // A blank bitmap is enough, since the tests compare only its size and its bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The merged screen's last tile, "add": back to the camera for one more page. */
    private static void addPage(ActivityBase1PDFScanner scanner, ActivityBaseMergedScanned merged) {
        RecyclerView list = merged.findViewById(R.id.cropped_recycler_view_id);
        // Measuring and laying out the list makes it bind view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // The last adapter position is the add tile, so with one page the adapter holds two items.
        click(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView);
        assertTrue(merged.isFinishing());
        // The merged screen's own intent identifies the request being answered, with result code
        // 101 and no data. The scanner should then swap back to the camera fragment.
        shadowOf(scanner).receiveResult(merged.getIntent(), 101, null);
        AppTestSupport.idle();
        assertTrue(shown(scanner) instanceof FragmentBaseCamScannerNew);
    }

    @Test
    public void cameraAndGalleryPagesCroppedToTheirModesMakeAPdfInTheOrderTaken() throws Exception {
        ActivityBase1PDFScanner scanner = openScanner();
        FrameLayout frame = scanner.findViewById(R.id.camera_frame_id);
        // The live preview is placed as the first child of the camera frame.
        assertTrue(frame.getChildAt(0) instanceof CameraPreview);
        click(scanner.findViewById(R.id.captur_btn_id));
        assertTrue(shown(scanner) instanceof FragmentBaseEditImageNew);
        // The 640x480 frame is turned upright on load, then cropped to 16:9.
        ActivityBaseMergedScanned merged = cropAndOk(scanner, R.id.ratio_16_9_txt);
        // The upright frame is 480 wide, and a 16:9 crop of that width is 480 × 9 / 16 = 270 high.
        assertArrayEquals(new int[]{480, 270}, size(cropped("1.jpg")));

        RecyclerView list = merged.findViewById(R.id.cropped_recycler_view_id);
        // One cropped page plus the add tile.
        assertEquals(2, list.getAdapter().getItemCount());
        addPage(scanner, merged);

        click(scanner.findViewById(R.id.gallery_btn_id));
        File picked = jpeg("picked.jpg", 300, 500);
        answerPick(scanner, contentUri(picked));
        // Removes the picker's start from the queue, so later checks see only the starts that
        // follow.
        shadowOf(scanner).getNextStartedActivity();
        // The gallery image is stored byte for byte as 2.jpg before it is edited.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(cropped("2.jpg").toPath()));
        assertTrue(shown(scanner) instanceof FragmentBaseEditImageNew);
        // A square crop of the 300x500 pick keeps the full width, giving 300x300.
        merged = cropAndOk(scanner, R.id.square_txt_btn_id);
        list = merged.findViewById(R.id.cropped_recycler_view_id);
        assertEquals(3, list.getAdapter().getItemCount());
        // Rows show the page file names in the order taken.
        assertTrue(shownTexts(list).containsAll(List.of("1.jpg", "2.jpg")));
        // Three more camera pages, each cropped to another shape.
        for (int mode : new int[]{R.id.ratio_3_4_txt, R.id.ratio_4_3_txt, R.id.ratio_9_16_txt}) {
            addPage(scanner, merged);
            click(scanner.findViewById(R.id.captur_btn_id));
            merged = cropAndOk(scanner, mode);
        }

        click(merged.findViewById(R.id.create_document_btn_id));
        Dialog rename = ShadowDialog.getLatestDialog();
        click(rename.findViewById(R.id.yes_btn_id));
        // Confirming with no name is refused, and the dialog stays open.
        assertEquals("Please rename the file", ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        ((EditText) rename.findViewById(R.id.rename_et_id)).setText("Receipts");
        click(rename.findViewById(R.id.yes_btn_id));
        // The wait ends when a new dialog with a yes button appears after the PDF is written.
        waitUntil(() -> ShadowDialog.getLatestDialog() != rename
                && ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn_id) != null);
        // The Cropped folder is emptied once the PDF is made.
        assertEquals(0, cropped("").listFiles().length);

        File folder = new File(Environment.getExternalStorageDirectory(), "Download/PDF_Converter_SmartApp/ScannedFiles");
        File[] pdfs = folder.listFiles();
        assertEquals(1, pdfs.length);
        // Only the prefix is checked because the stored name can carry a suffix, as the comment
        // further down explains.
        assertTrue(pdfs[0].getName().startsWith("Receipts"));
        PdfReader reader = new PdfReader(pdfs[0].getPath());
        assertEquals(5, reader.getNumberOfPages());
        List<String> ratios = new ArrayList<>();
        for (int page = 1; page <= 5; page++) {
            // Every page is A4 width, 595 points, within a 1-point tolerance, whatever the image
            // shape.
            assertEquals(595f, reader.getPageSize(page).getWidth(), 1f);
            // Each page carries its own footer text, "Page n of 5".
            assertTrue(PdfTextExtractor.getTextFromPage(reader, page).contains("Page " + page + " of 5"));
            PdfDictionary xObjects = reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
            // The first XObject on the page is taken as the page image, and its Width and Height
            // entries give the pixel size.
            PdfStream image = (PdfStream) PdfReader.getPdfObject(xObjects.get(xObjects.getKeys().iterator().next()));
            ratios.add(image.getAsNumber(PdfName.WIDTH).intValue() + "x" + image.getAsNumber(PdfName.HEIGHT).intValue());
        }
        reader.close();
        // Sizes follow the order taken. The upright 480x640 frame gives 480x270 at 16:9, 480x640
        // at 3:4, 480x360 at 4:3 and 360x640 at 9:16, and the 300x500 pick gives 300x300 square.
        assertEquals(List.of("480x270", "300x300", "480x640", "480x360", "360x640"), ratios);

        // The yes button of the success dialog opens the viewer on the new file.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn_id));
        Intent viewer = shadowOf(merged).getNextStartedActivity();
        assertEquals(ActivityBasePDFViewer.class.getName(), viewer.getComponent().getClassName());
        // The file MediaStore wrote (on the host always renamed, as a device does when the name is taken).
        assertEquals(pdfs[0].getPath(), viewer.getStringExtra("path"));
    }

    @Test
    public void rotateTurnsThePictureTheModeSetsTheCropAndRetakeDeletesIt() {
        ActivityBase1PDFScanner scanner = openScanner();
        click(scanner.findViewById(R.id.captur_btn_id));
        // A dialog was shown during capture and has been dismissed by the time the editor is up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File page = cropped("1.jpg");
        click(scanner.findViewById(R.id.retake_layout_id));
        // Retake deletes the saved capture and returns to the camera.
        assertFalse(page.exists());
        assertTrue(shown(scanner) instanceof FragmentBaseCamScannerNew);

        click(scanner.findViewById(R.id.captur_btn_id));
        CropImageView crop = scanner.findViewById(R.id.cropImageView);
        List<Integer> widths = new ArrayList<>(List.of(crop.getDrawable().getIntrinsicWidth()));
        for (int id : new int[]{R.id.right_rotate_layout_id, R.id.left_rotate_layout_id, R.id.left_rotate_layout_id}) {
            click(scanner.findViewById(id));
            widths.add(crop.getDrawable().getIntrinsicWidth());
        }
        // The upright 480-wide picture is 640 wide after a right turn, back to 480 after a left
        // turn and 640 after another left turn.
        assertEquals(List.of(480, 640, 480, 640), widths);
        cropAndOk(scanner, R.id.ratio_3_4_txt);
        // The last rotation leaves a 640x480 picture, and a 3:4 crop at full 480 height is 360
        // wide, giving 360x480.
        assertArrayEquals(new int[]{360, 480}, size(page));
    }

    /** All Files › Scanned, once its worker has listed the folder. */
    private static RecyclerView scannedTab(ActivityBaseMainDashBoard home) {
        click(home.findViewById(R.id.icon_files_id));
        ((TabLayout) home.findViewById(R.id.tab_layout_id)).getTabAt(3).select();
        // The list and its adapter exist only after the background listing finishes, so the test
        // polls for both.
        waitUntil(() -> home.findViewById(R.id.scanned_recycler_view_id) != null
                && ((RecyclerView) home.findViewById(R.id.scanned_recycler_view_id)).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return home.findViewById(R.id.scanned_recycler_view_id);
    }

    private static void assertRowOpensViewer(Activity activity, RecyclerView list, File pdf) {
        // Tapping the first row should start the viewer with the file's full path as the "path"
        // extra.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityBasePDFViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(pdf.getPath(), viewer.getStringExtra("path"));
    }

    @Test
    public void savedScansAndTheScannedTabListTheFolderOrShowTheirEmptyViews() throws Exception {
        ActivityBase1PDFScanner scanner = openScanner();
        click(scanner.findViewById(R.id.saved_pdf_btn_id));
        // With no scanned PDFs, the saved-scans screen shows its empty view.
        assertTrue(scanner.findViewById(R.id.no_pdfs).isShown());
        ActivityBaseMainDashBoard home = launch();
        assertEquals(0, scannedTab(home).getAdapter().getItemCount());
        assertTrue(home.findViewById(R.id.tvNodataDound).isShown());

        File pdf = new File(Environment.getExternalStorageDirectory(), "Download/PDF_Converter_SmartApp/ScannedFiles/Scan.pdf");
        // renameTo returns false instead of throwing, so the assert catches a failed move into the
        // scanned folder.
        assertTrue(AppTestSupport.makePdf("Scan.pdf", "page").renameTo(pdf));
        scanner = openScanner();
        click(scanner.findViewById(R.id.saved_pdf_btn_id));
        RecyclerView saved = scanner.findViewById(R.id.img_to_pdf_recyler_view_id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The single row shows only the file name.
        assertEquals(List.of("Scan.pdf"), shownTexts(saved));
        assertFalse(scanner.findViewById(R.id.no_pdfs).isShown());
        assertRowOpensViewer(scanner, saved, pdf);

        home = launch();
        RecyclerView tab = scannedTab(home);
        assertEquals(1, tab.getAdapter().getItemCount());
        assertFalse(home.findViewById(R.id.tvNodataDound).isShown());
        assertRowOpensViewer(home, tab, pdf);
    }

    @Test
    public void noCameraOrOneThatFailsToOpenIsToldAndTheTileAsksForThePermissionFirst() {
        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        ActivityBase1PDFScanner scanner = openScanner();
        // With the camera feature off, opening the scanner shows a toast. Capture then does
        // nothing, and no preview is added.
        assertEquals("Can't find Camera ", ShadowToast.getTextOfLatestToast());
        click(scanner.findViewById(R.id.captur_btn_id));
        assertTrue(shown(scanner) instanceof FragmentBaseCamScannerNew);
        assertEquals(0, ((FrameLayout) scanner.findViewById(R.id.camera_frame_id)).getChildCount());

        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowCamera.clearCameraInfo();
        openScanner();
        // With the feature on but no camera registered, a different toast is shown.
        assertEquals("Error to find a Camera", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityBaseMainDashBoard home = launch();
        click(home.findViewById(R.id.scanner_layout_id));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // Clears any start queued by the tap, so the assertNull below checks only what the denied
        // result does.
        shadowOf(home).getNextStartedActivity();
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows an explanation dialog and starts nothing. A later grant for the same
        // request starts the scanner.
        assertEquals("Please grant Camera permission for creating PDF from Images",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        follow(home, ActivityBase1PDFScanner.class);
    }

    @Test
    public void backGoesToTheCameraThenToTheWaitingPagesWhichAskBeforeDroppingThem() {
        ActivityBase1PDFScanner scanner = openScanner();
        // Reads the fragment's mCamera field through reflection, so the test can check afterwards
        // that capture released it.
        Camera camera = ReflectionHelpers.getField(shown(scanner), "mCamera");
        click(scanner.findViewById(R.id.captur_btn_id));
        // The camera screen is gone: its camera is free for the next one.
        assertTrue(shadowOf(camera).isReleased());
        scanner.onBackPressed();
        AppTestSupport.idle();
        // Back from the editor returns to the camera and keeps the captured page.
        assertTrue(shown(scanner) instanceof FragmentBaseCamScannerNew);
        assertTrue(cropped("1.jpg").exists());

        scanner.onBackPressed();
        AppTestSupport.idle();
        // With pages waiting, back from the camera opens the merged screen instead of finishing.
        assertFalse(scanner.isFinishing());
        ActivityBaseMergedScanned merged = follow(scanner, ActivityBaseMergedScanned.class);
        merged.onBackPressed();
        AlertDialog lost = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("All Images will be lost", shadowOf(lost).getMessage().toString());
        click(lost.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(merged.isFinishing());
        // Confirming the warning finishes the merged screen and deletes every cropped page.
        assertEquals(0, cropped("").listFiles().length);

        scanner.onBackPressed();
        // With no pages left, back from the camera finishes the scanner.
        assertTrue(scanner.isFinishing());
    }
}
