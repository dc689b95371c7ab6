/*
 * Camera screen that shows a live preview and turns a captured photo or a gallery pick into a JPEG
 * in the app's Images/Cropped folder, then asks the host to switch to the edit fragment.
 * onViewCreated wires the buttons, opens the camera, adds a CameraPreview and registers the
 * gallery result launcher; onDestroyView releases the camera. Captured bytes are written to disk
 * and compressed with Luban, and the compressed result is copied back over the same file. The host
 * activity, cast in onAttach and cleared in onDetach, receives every navigation request through
 * IReplaceFragListener.
 */
package com.image.pdf.converter.viewer.compressor.tools.myfragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.databinding.FragmentCamScannerBinding;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;
import com.image.pdf.converter.viewer.compressor.tools.myutils.CameraPreview;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class FragmentBaseCamScannerNew extends FragmentBase implements View.OnClickListener {

    /**
     * Opened in onViewCreated and released in onDestroyView. It stays null when there is no camera
     * or the camera could not be opened.
     */
    private Camera mCamera;
    private CameraPreview mPreview;
    /**
     * Set from the binding in setListeners, which must run before the preview is added to it.
     */
    private FrameLayout camFramPreview;
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Null when the host does not implement IReplaceFragListener or after onDetach, so every
     * caller checks it first.
     */
    private IReplaceFragListener fragListener;

    private FragmentCamScannerBinding binding;

    public FragmentBaseCamScannerNew() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCamScannerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, because it assigns camFramPreview, which the preview is added to below.
        setListeners();

        if (checkIsCameraAvailable()) {
            // FEATURE_CAMERA covers a back-facing camera. The open can still fail, for example
            // when another app holds the camera, hence the null check.
            mCamera = getCameraInstance();
            if (mCamera != null) {
                mPreview = new CameraPreview(appCompatActivity, mCamera);
                camFramPreview.addView(mPreview);
            } else {
                Constants.showToast(appCompatActivity, "Error to find a Camera");
            }
        } else {
            Constants.showToast(appCompatActivity, "Can't find Camera ");
        }

        // Registration happens here, before the fragment is started, as the Activity Result API
        // requires. openGalleryIntent relies on resultLauncher having been set here.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() != null) {
                    // Only a non-null result Intent is handled. The edit screen is requested with
                    // isFromGallery = true after the copy.
                    copyAndSaveImage(result.getData().getData());
                    if (fragListener != null)
                        fragListener.replaceFrag("edit_frag", true);
                }
            }
        });
    }


    void copyAndSaveImage(Uri intentUri) {
        InputStream inputStream = null;
        // Same folder that the capture callback writes to and that
        // Constants.deleteAllCroppedCacheFiles clears.
        File croppedDir = new File(appCompatActivity.getFilesDir().toString(), "Images/Cropped");
        try {
            // If the Uri cannot be opened, inputStream stays null. The read loop below then
            // throws, the catch prints the error and the created file is left empty.
            inputStream = appCompatActivity.getContentResolver().openInputStream(intentUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (!croppedDir.exists()) {
            croppedDir.mkdirs();
        }
        // The name is the counter value plus ".jpg", so 4 gives 4.jpg. FileOutputStream truncates,
        // so an existing file with that name is overwritten.
        File imageFile = new File(croppedDir, prefHelper.getCroppedImageCounter() + ".jpg");
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        camFramPreview = binding.cameraFrameId;
        binding.capturBtnId.setOnClickListener(this);
        binding.galleryBtnId.setOnClickListener(this);
        binding.savedPdfBtnId.setOnClickListener(this);
    }


    /**
     * Camera.open opens the first back-facing camera. Both its null result and any exception, such
     * as the camera being in use, end as null here.
     */
    public static Camera getCameraInstance() {
        Camera c = null;
        try {
            c = Camera.open();
        } catch (Exception e) {
            Log.d("TAG", "getCameraInstance: " + e.getMessage());
        }
        return c;
    }

    /**
     * Runs once per takePicture with the JPEG bytes and writes them to the same counter-named file
     * that a gallery pick would use.
     */
    private final Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                File croppedDir = new File(appCompatActivity.getFilesDir() + "/Images/Cropped");
                if (!croppedDir.exists()) croppedDir.mkdirs();
                File imageFile = new File(croppedDir, prefHelper.getCroppedImageCounter() + ".jpg");
                if (!imageFile.exists())
                    imageFile.createNewFile();
                try {
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    fos.write(data);
                    fos.close();
                    ProgressDialog progressDialog = new ProgressDialog(appCompatActivity);
                    progressDialog.setMessage("Compressing Image");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The compressed output arrives as a separate file in onSuccess, which copies
                    // it back over imageFile so later screens find it under the counter-named
                    // path.
                    Luban.compress(appCompatActivity, imageFile).putGear(3).launch(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            try {
                                FileChannel inChannel = null;
                                FileChannel outChannel = null;
                                // overwrite the captured image with the compressed one
                                try {
                                    inChannel = new FileInputStream(file).getChannel();
                                    outChannel = new FileOutputStream(imageFile).getChannel();
                                    // transferFrom starts at position 0 of the truncated target
                                    // and copies the whole compressed file.
                                    outChannel.transferFrom(inChannel, 0, inChannel.size());
                                } catch (Exception e) {
                                    progressDialog.dismiss();
                                    Log.d("TAG", "onSuccess: " + file.toString());
                                    Constants.showToast(appCompatActivity, "Error " + e.getMessage());
                                } finally {
                                    // Both channels are closed even after a failed copy. A failure
                                    // while closing reaches the outer IOException catch.
                                    if (inChannel != null) inChannel.close();
                                    if (outChannel != null) outChannel.close();
                                }
                                progressDialog.dismiss();
                                Log.d("TAG", "onSuccess: " + file.toString());
                            } catch (IOException e) {
                                Log.d("TAG", "onSuccess: " + e.getMessage());
                                Constants.showToast(appCompatActivity, "Error " + e.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure only closes the dialog, and the uncompressed
                            // capture stays in imageFile.
                            progressDialog.dismiss();
                        }
                    });
                    // Requests the edit screen with isFromGallery = false, unlike the gallery path,
                    // which passes true.
                    if (fragListener != null) fragListener.replaceFrag("edit_frag", false);
                } catch (FileNotFoundException e) {
                    Log.d("TAG", "File not found: " + e.getMessage());
                } catch (IOException e) {
                    Log.d("TAG", "Error accessing file: " + e.getMessage());
                }
            } catch (IOException e) {
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        try {
            // The host must implement IReplaceFragListener. Otherwise the cast fails quietly and
            // navigation requests are dropped.
            fragListener = (IReplaceFragListener) context;
        } catch (ClassCastException e) {
        }
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.captur_btn_id) {
            try {
                // When mCamera is null or takePicture throws, the exception is swallowed and the
                // click does nothing.
                mCamera.takePicture(null, null, mPicture);
            } catch (Exception e) {
            }
        } else if (id == R.id.gallery_btn_id) {
            openGalleryIntent();
        } else if (id == R.id.saved_pdf_btn_id) {
            if (fragListener != null) fragListener.replaceFrag("img_to_pdf", false);
        }
    }

    private void openGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);

        intent.setType("image/*");
        resultLauncher.launch(intent);
    }


    private boolean checkIsCameraAvailable() {
        try {
            // Any failure while querying the package manager counts as no camera.
            return appCompatActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The camera opened with the view is released with it, so the next camera screen and
        // other apps can open it.
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that callbacks arriving after detach, such as a late picture or gallery
        // result, do not call a departed host.
        fragListener = null;
    }

    /**
     * Implemented by the host activity. name picks the target fragment, e.g. "edit_frag" or
     * "img_to_pdf".
     */
    public interface IReplaceFragListener {
        void replaceFrag(String name, boolean isFromGallery);
    }
}
