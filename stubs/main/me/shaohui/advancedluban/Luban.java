// Stand-in for AdvancedLuban's Luban image compressor: not served by the registry.
// A small working replacement: re-encodes one image as JPEG (quality 60, long side at most 1280 px)
// into the app's cache dir, synchronously on the calling thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private final File cacheDir;
    private final File source;

    private Luban(File cacheDir, File source) {
        this.cacheDir = cacheDir;
        this.source = source;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context.getCacheDir(), file);
    }

    /**
     * Accepted for the callers; every gear compresses the same way here.
     */
    public Luban putGear(int gear) {
        return this;
    }

    /**
     * Calls onStart, then onSuccess with the compressed file or onError, before returning.
     */
    public void launch(OnCompressListener listener) {
        listener.onStart();
        File result;
        try {
            result = compressFile();
        } catch (IOException | RuntimeException e) {
            listener.onError(e);
            return;
        }
        listener.onSuccess(result);
    }

    private File compressFile() throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + source);
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("Cannot create " + cacheDir);
        }
        // Named after the source, so compressing the same file again replaces the earlier result.
        File out = new File(cacheDir, "luban_" + source.getName() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)) {
                throw new IOException("Cannot encode image");
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
