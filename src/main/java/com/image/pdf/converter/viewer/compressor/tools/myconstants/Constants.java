/*
 * Static helpers shared across screens: toasts, Firebase event logging, PDF encryption checks
 * through iText's PdfReader, upkeep of the internal Images/Cropped folder, and opening a file by
 * its extension. The methods keep no shared state. The cropped-image helpers and the capture
 * screen share only the folder path under getFilesDir(). Most helpers swallow exceptions and fall
 * back to a default result, so callers get false, true or no action instead of a crash.
 */
package com.image.pdf.converter.viewer.compressor.tools.myconstants;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFViewer;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityImageViewer;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Constants {
    static public final int NO_ERROR = 0;
    static public final int ERROR_PAGE_NUMBER = 1;
    static public final int ERROR_PAGE_RANGE = 2;
    static public final int ERROR_INVALID_INPUT = 3;


    public static void showToast(Context context, String message) {

        // WindowManager.BadTokenException is swallowed, so a failed toast does not crash the
        // caller.
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (WindowManager.BadTokenException e) {
        }

    }

    public static void setAnalytics(Context context, String value) {
        // Logs one SELECT_CONTENT event whose ITEM_NAME parameter carries value.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, value);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public static boolean isPDFEncrypted(String path) {
        // Starts as true, so a file that cannot be opened or parsed, for any exception, reports as
        // encrypted.
        boolean encrypted = true;
        PdfReader reader = null;
        try {
            reader = new PdfReader(path);
            encrypted = reader.isEncrypted();
        } catch (IOException | NullPointerException | ClassCastException e) {

        } catch (Exception e) {
        } finally {

            if (reader != null) {
                reader.close();
            }
        }
        return encrypted;
    }


    public static boolean isPDFUriEncrypted(InputStream inputStream) {
        // Same rule as isPDFEncrypted: the result is true unless the stream parses. Here only
        // IOException, NullPointerException and ClassCastException are caught, so other exceptions
        // reach the caller.
        boolean encrypted = true;
        PdfReader reader = null;
        try {
            reader = new PdfReader(inputStream);
            encrypted = reader.isEncrypted();
        } catch (IOException | NullPointerException | ClassCastException e) {
        } finally {

            if (reader != null) {
                reader.close();
            }
        }
        return encrypted;
    }

    public static String[] getFontArray() {
        // Returns the strings "1" to "100". Index i holds i + 1, so strings[0] is "1" and
        // strings[99] is "100".
        String[] strings = new String[100];
        for (int i = 0; i < 100; i++) {
            strings[i] = String.valueOf(i + 1);
        }
        return strings;
    }

    public static void deleteAllCroppedCacheFiles(final Context context) {
        try {
            String imgFolderPath = (context.getFilesDir() + "/Images/Cropped");
            File imgFolder = new File(imgFolderPath);
            // listFiles returns null when the folder is missing. The loop then throws, and the
            // catch only logs, so nothing is deleted. Only direct entries are removed, and a
            // non-empty subfolder fails delete.
            File[] files = imgFolder.listFiles();
            for (File file : files) {
                Log.d("deletecheck", "deleteAllCroppedCacheFiles: Deleting " + file.getName());
                if (file.delete()) Log.d("deletecheck", "deleteAllCroppedCacheFiles: Deleted");
            }
        } catch (Exception e) {
            Log.d("deletecheck", "deleteAllCroppedCacheFiles: " + e.toString());
        }
    }

    public static boolean areImagesAvailable(final Context context) {
        boolean available = false;
        try {
            String imgFolderPath = (context.getFilesDir() + "/Images/Cropped");
            File imgFolder = new File(imgFolderPath);
            // True only when the folder exists and holds at least one entry. A missing folder
            // gives a null array, the exception is ignored and false is returned.
            if (imgFolder.listFiles().length > 0) available = true;
        } catch (Exception ignored) {
        }
        return available;
    }

    public static void deletePDF(final String filePath) {
        try {
            File file = new File(filePath);
            // The boolean result of delete is ignored, so a missing or undeletable file passes
            // silently.
            file.delete();
        } catch (Exception e) {
        }
    }


    public static void openFile(Activity context, String filePath) {
        Intent intent = null;
        // Matching is on the exact, case-sensitive suffix, so "file.PDF" matches no branch.
        if (filePath.endsWith(".doc")) {
            intent = new Intent(Intent.ACTION_VIEW);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/msword");
        } else if (filePath.endsWith(".pptx")) {
            intent = new Intent(Intent.ACTION_VIEW);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        } else if (filePath.endsWith(".xlsx")) {
            intent = new Intent(Intent.ACTION_VIEW);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        } else if (filePath.endsWith(".pdf")) {
            // PDFs and PNGs open in in-app viewers that read the path from the "path" extra. The
            // other types go to any app that handles their MIME type.
            intent = new Intent(context, ActivityBasePDFViewer.class);
            intent.putExtra("path", filePath);
            intent.putExtra("filename", new File(filePath).getName());
        } else if (filePath.endsWith(".png")) {
            intent = new Intent(context, ActivityImageViewer.class);
            intent.putExtra("path", filePath);
        }
        try {
            // An unmatched extension leaves intent null. That failure and a missing handler app
            // are only logged.
            context.startActivity(intent);
        } catch (ActivityNotFoundException | NullPointerException e) {
            Log.d("TAG", "MergedViewHolder: " + e.getMessage());
        }
    }
}
