/*
 * Shows a camera's live preview on a SurfaceView. It registers itself as its own holder's
 * callback, points the camera at the surface and starts the preview when the surface exists, then
 * stops the preview when the surface is destroyed.
 */
package com.image.pdf.converter.viewer.compressor.tools.myutils;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera's preview: starts it when the surface is created and stops it when the surface
 * goes away.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Supplied by the caller. This view only starts and stops its preview and never opens or
     * releases it.
     */
    private final Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        // Surface callbacks arrive only after this registration, so the preview starts once the
        // view's surface is first created.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Any failure here is swallowed, leaving the surface blank with no error shown.
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    /**
     * Size and format changes are ignored, and the preview is not restarted for them.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // Stopping on destroy keeps the camera from drawing into a surface that no longer
            // exists. A failure is swallowed.
            camera.stopPreview();
        } catch (RuntimeException ignored) {
        }
    }
}
