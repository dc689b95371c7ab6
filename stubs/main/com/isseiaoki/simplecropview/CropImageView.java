// Stand-in for SimpleCropView's CropImageView: not served by the registry.
// A small working replacement: it shows the image, rotates it in quarter turns, crops to the largest centred frame of that ratio, and saves the result as JPEG.
// The work runs on the calling thread; callbacks come on the main thread (at once when already on it).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Load requests decode the uri and, on the main thread, make the bitmap both the held image and
 * the shown one; rotateImage replaces that held image with a turned copy. Crop requests cut
 * frameRect's centred frame out of the held image, using the chosen mode or the whole image when
 * none is set. Save requests write the bitmap they were given to the uri as JPEG. Failures reach
 * the callback's onError instead of being thrown.
 */
public class CropImageView extends ImageView {

    private static final int JPEG_QUALITY = 90;

    public enum CropMode {
        SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9);

        final int ratioW;
        final int ratioH;

        CropMode(int ratioW, int ratioH) {
            this.ratioW = ratioW;
            this.ratioH = ratioH;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Bitmap bitmap;
    /** Null until a mode is chosen: the frame is then the whole image. */
    private volatile CropMode cropMode;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(sourceUri);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }

    /**
     * Turns the held image; call on the main thread, as it updates the view.
     */
    public void rotateImage(RotateDegrees degrees) {
        Bitmap current = bitmap;
        if (current == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        showBitmap(Bitmap.createBitmap(current, 0, 0, current.getWidth(), current.getHeight(), matrix, true));
    }

    /**
     * Crops the image held by the view (as loaded and rotated); the uri is not read again.
     */
    public CropRequest crop(Uri sourceUri) {
        return new CropRequest();
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(image);
    }

    private void showBitmap(Bitmap newBitmap) {
        bitmap = newBitmap;
        setImageBitmap(newBitmap);
    }

    private void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * The largest rectangle of the mode's aspect ratio centred in a width x height image.
     */
    private static Rect frameRect(int width, int height, CropMode mode) {
        if (mode == null) {
            return new Rect(0, 0, width, height);
        }
        int frameW;
        int frameH;
        if ((long) width * mode.ratioH > (long) height * mode.ratioW) {
            frameH = height;
            frameW = (int) ((long) height * mode.ratioW / mode.ratioH);
        } else {
            frameW = width;
            frameH = (int) ((long) width * mode.ratioH / mode.ratioW);
        }
        frameW = Math.max(1, frameW);
        frameH = Math.max(1, frameH);
        int left = (width - frameW) / 2;
        int top = (height - frameH) / 2;
        return new Rect(left, top, left + frameW, top + frameH);
    }

    private Bitmap decode(Uri uri) throws IOException {
        Bitmap decoded;
        try (InputStream in = openInput(uri)) {
            decoded = BitmapFactory.decodeStream(in);
        }
        if (decoded == null) {
            throw new IOException("Cannot decode image " + uri);
        }
        return decoded;
    }

    private InputStream openInput(Uri uri) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    public class LoadRequest {

        private final Uri sourceUri;

        private LoadRequest(Uri sourceUri) {
            this.sourceUri = sourceUri;
        }

        /**
         * SimpleCropView's own request runs the decoding off the calling thread, so a caller that
         * relies on that never blocks; this stub decodes before returning.
         */
        public void execute(LoadCallback callback) {
            Bitmap loaded;
            try {
                loaded = decode(sourceUri);
            } catch (IOException | RuntimeException e) {
                onMainThread(() -> callback.onError(e));
                return;
            }
            onMainThread(() -> {
                showBitmap(loaded);
                callback.onSuccess();
            });
        }
    }

    public class CropRequest {

        private CropRequest() {
        }

        public void execute(CropCallback callback) {
            Bitmap source = bitmap;
            if (source == null) {
                onMainThread(() -> callback.onError(new IllegalStateException("No image loaded")));
                return;
            }
            Bitmap cropped;
            try {
                Rect frame = frameRect(source.getWidth(), source.getHeight(), cropMode);
                cropped = Bitmap.createBitmap(source, frame.left, frame.top, frame.width(), frame.height());
            } catch (RuntimeException e) {
                onMainThread(() -> callback.onError(e));
                return;
            }
            onMainThread(() -> callback.onSuccess(cropped));
        }
    }

    public class SaveRequest {

        private final Bitmap image;

        private SaveRequest(Bitmap image) {
            this.image = image;
        }

        public void execute(Uri saveUri, SaveCallback callback) {
            try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri, "wt")) {
                if (out == null) {
                    throw new IOException("Cannot open " + saveUri);
                }
                if (!image.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("Cannot encode image");
                }
            } catch (IOException | RuntimeException e) {
                onMainThread(() -> callback.onError(e));
                return;
            }
            onMainThread(() -> callback.onSuccess(saveUri));
        }
    }
}
