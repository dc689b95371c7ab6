/*
 * Crop and rotate screen for one image held in app-private storage at
 * Images/Cropped/<counter>.jpg. It loads the image through a FileProvider URI into a CropImageView
 * and turns camera images 90° once they load. The ratio and rotate buttons edit the crop frame.
 * Okay crops and saves into the same folder under the counter name, then opens
 * ActivityBaseMergedScanned for a result. Result code 101, or the retake button, asks the host
 * through IReplaceFragListener to swap in the "retake_image" fragment; any other result finishes
 * the host activity.
 */
package com.image.pdf.converter.viewer.compressor.tools.myfragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBaseMergedScanned;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

public class FragmentBaseEditImageNew extends FragmentBase implements View.OnClickListener {

    private CropImageView cropImageView;
    /**
     * Path fixed in onViewCreated from the cropped-image counter; the retake button deletes this
     * file.
     */
    File editImageFile;
    private File finalDir;
    /**
     * uri points at the source image, finalUri at the saved crop. Both use the package name as
     * FileProvider authority, so the manifest provider must declare that authority and cover this
     * folder.
     */
    private Uri uri, finalUri;
    /**
     * Set only when the host activity implements the interface and cleared on detach; every call
     * site checks it for null.
     */
    private FragmentBaseCamScannerNew.IReplaceFragListener iReplaceFragListener;

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment is started. 101 is a custom code from the next screen, distinct from RESULT_OK
     * (-1).
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == 101) {
            Log.d("TAG", " Result_OK ");
            deleteCurrentFileAndReload(false);
        } else {
            // Any other result, including the user backing out (RESULT_CANCELED), closes the host
            // activity.
            appCompatActivity.finish();
        }
    });

    public FragmentBaseEditImageNew() {
    }

    /**
     * Stays false unless the factory's arguments set it; false means the image came from the
     * camera and gets the load-time rotation.
     */
    boolean fromGallery = false;

    /**
     * The flag goes into the arguments rather than a field so it survives the fragment being
     * recreated by the framework.
     */
    public static FragmentBaseEditImageNew getInstance(boolean isFromGallery) {
        FragmentBaseEditImageNew fragment = new FragmentBaseEditImageNew();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromGallery", isFromGallery);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        finalDir = new File(appCompatActivity.getFilesDir() + "/Images/Cropped");
        // The file is named from the counter's current value, so it must match the name under
        // which the image was written before this fragment opened.
        editImageFile = new File(finalDir, prefHelper.getCroppedImageCounter() + ".jpg");
        // getUriForFile throws IllegalArgumentException if the path is outside the provider's
        // configured paths.
        uri = FileProvider.getUriForFile(appCompatActivity, appCompatActivity.getPackageName(), editImageFile);

        Bundle mBundle = getArguments();
        if (mBundle != null) {
            this.fromGallery = mBundle.getBoolean("fromGallery");
        }
        // Loading is asynchronous: the rotation is applied in onSuccess once the bitmap is in the
        // view, and a load error is only logged, leaving the view empty.
        cropImageView.load(uri)
                .execute(new LoadCallback() {
                    @Override
                    public void onSuccess() {
                        if (!fromGallery)
                            cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                        Log.d("TAG", "onSuccess: true");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("TAG", "onErrorEditImage " + e.getMessage());
                    }
                });
    }

    private void initViews(View view) {
        cropImageView = view.findViewById(R.id.cropImageView);
        view.findViewById(R.id.square_txt_btn_id).setOnClickListener(this);
        view.findViewById(R.id.ratio_3_4_txt).setOnClickListener(this);
        view.findViewById(R.id.ratio_4_3_txt).setOnClickListener(this);
        view.findViewById(R.id.ratio_9_16_txt).setOnClickListener(this);
        view.findViewById(R.id.ratio_16_9_txt).setOnClickListener(this);
        view.findViewById(R.id.okay_btn).setOnClickListener(this);
        view.findViewById(R.id.right_rotate_layout_id).setOnClickListener(this);
        view.findViewById(R.id.left_rotate_layout_id).setOnClickListener(this);
        view.findViewById(R.id.retake_layout_id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Each ratio button only changes the crop frame's shape; nothing is cropped until okay is
        // pressed.
        if(id == R.id.square_txt_btn_id) {
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        } else if(id == R.id.ratio_3_4_txt) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
        } else if(id == R.id.ratio_4_3_txt) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
        } else if(id == R.id.ratio_9_16_txt) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
        } else if(id == R.id.ratio_16_9_txt) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
        } else if(id == R.id.right_rotate_layout_id) {
            cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        } else if(id == R.id.left_rotate_layout_id) {
            // ROTATE_M90D turns the image counter-clockwise, undoing one right rotation.
            cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
        } else if(id == R.id.retake_layout_id) {
            // Retake deletes the source file before asking the host to show the retake fragment.
            deleteCurrentFileAndReload(true);
        } else if(id == R.id.okay_btn) {
            saveBitmapInAppFolder();
        }
    }

    /**
     * delete is true for the retake button and false when the next screen returns 101, so in that
     * case the saved file is kept.
     */
    private void deleteCurrentFileAndReload(boolean delete) {
        if (delete) {
            try {
                // File.delete reports failure by returning false, which is ignored here; the catch
                // only covers thrown exceptions.
                editImageFile.delete();
            } catch (Exception e) {
                android.util.Log.d("TAG", "deleteCurrentFileAndReload: " + e.getMessage());
            }
        }
        if (iReplaceFragListener != null)
            iReplaceFragListener.replaceFrag("retake_image", false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface only gets a log line; the listener
            // stays null and retake requests are dropped.
            iReplaceFragListener = ((FragmentBaseCamScannerNew.IReplaceFragListener) context);
        } catch (ClassCastException exception) {
            android.util.Log.d("TAG", "onAttach: " + exception.getMessage());
        }
    }

    private void saveBitmapInAppFolder() {
        // The counter is read again; if it has not changed since onViewCreated, this is the same
        // file being edited and the crop overwrites it.
        File finalFilePath = new File(finalDir, prefHelper.getCroppedImageCounter() + ".jpg");
        // Created ahead of saving, and an IOException here is only printed; the save is still
        // attempted.
        if (!finalFilePath.exists()) {
            try {
                finalFilePath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Assigned on this thread before the crop starts, and read later inside the save
                // callback.
                finalUri = FileProvider.getUriForFile(appCompatActivity, appCompatActivity.getPackageName(), finalFilePath);
                try {
                    // Crops the image from the source uri using the current frame and rotation,
                    // then saves the bitmap to finalUri. A RejectedExecutionException from the
                    // library's executor is only logged, and the user sees nothing.
                    cropImageView.crop(uri)
                            .execute(new CropCallback() {
                                @Override
                                public void onSuccess(Bitmap cropped) {
                                    cropImageView.save(cropped)
                                            .execute(finalUri, new SaveCallback() {
                                                @Override
                                                public void onSuccess(Uri outputUri) {
                                                    Toast.makeText(appCompatActivity, outputUri.toString(), Toast.LENGTH_SHORT).show();
                                                    // The next screen is launched once the save has
                                                    // written the file, which it reads.
                                                    if (getActivity() != null) {
                                                        getActivity().runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Intent mergedScannedIntent = new Intent(appCompatActivity, ActivityBaseMergedScanned.class);
                                                                // Marks the host as cancelled before the next screen
                                                                // opens, so if the host then finishes without
                                                                // another setResult, its caller receives
                                                                // RESULT_CANCELED.
                                                                appCompatActivity.setResult(Activity.RESULT_CANCELED);
                                                                // The outcome comes back to activityResultLauncher
                                                                // above, which either reloads for a retake or
                                                                // finishes the host.
                                                                activityResultLauncher.launch(mergedScannedIntent);
                                                            }
                                                        });
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    Toast.makeText(appCompatActivity, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A crop failure is only logged; no toast is shown and the
                                    // next screen does not open.
                                    android.util.Log.d("TAG", "onError: " + e.getMessage());
                                }
                            });

                } catch (RejectedExecutionException e) {
                    Log.d("TAG", "run: ");
                }
            }
        }).start();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a late result or click does not call into an activity this fragment has
        // left.
        iReplaceFragListener = null;
    }

}
