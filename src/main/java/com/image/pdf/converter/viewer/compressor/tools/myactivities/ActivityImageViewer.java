/*
 * Shows one image full size from a "path" extra, with a horizontal strip of every file in the same
 * folder below it. Tapping a thumbnail makes that file current by updating imagePath and
 * deleteShareImagePosition. Delete and share act on whichever file is current. Delete removes the
 * file from disk and from the strip, and when none remain it returns RESULT_OK with isDeleteAll
 * set. isFromImage decides whether going back reports RESULT_OK.
 */
package com.image.pdf.converter.viewer.compressor.tools.myactivities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.databinding.ActivityImageViewerBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityImageViewer extends AppCompatActivity {
    private ActivityImageViewerBinding binding;
    /**
     * Stays "/path" when the intent has no extras; with extras but no "path" it becomes null and
     * nothing is loaded.
     */
    private String imagePath = "/path";
    private String folderPath;
    private ImageViewerAdapter adapter;
    /**
     * Index of the current image in the adapter list. It is -1 when indexOf cannot find the opened
     * path in the folder listing.
     */
    private int deleteShareImagePosition = 0;
    /**
     * Starts from the intent extra and turns true after any delete, so the caller is told to
     * refresh.
     */
    private boolean isFromImage = false;
    private boolean isDeleteAll = false;

    List<String> allImagesList;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent().getExtras() != null) {
            imagePath = getIntent().getStringExtra("path");

            try {
                isFromImage = getIntent().getBooleanExtra("isFromImage", false);
            } catch (Exception e) {
                isFromImage = false;
            }

        }

        if (imagePath != null) {
            File file = new File(imagePath);
            binding.imageViewId.setImageURI(Uri.fromFile(file));
            binding.toolbarTextId.setText(file.getName());
            folderPath = file.getParent();
            Log.d("TAG", "onCreate: " + folderPath);
            fetchAllImages();
        }

        // Deletes the current file, drops its strip entry and marks the change. An empty list ends
        // the screen with isDeleteAll=true; any exception is ignored.
        binding.deleteIconId.setOnClickListener(view -> {
            try {
                if (imagePath != null) {
                    File file = new File(imagePath);
                    file.delete();
                }
                adapter.removeItemAtPosition(deleteShareImagePosition);
                isFromImage = true;
                if (adapter.paths.size() == 0) {
                    isDeleteAll = true;
                    Intent intent = new Intent();
                    intent.putExtra("isDeleteAll", isDeleteAll);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } catch (Exception e) {

            }

        });
        binding.shareIconId.setOnClickListener(view -> {
            shareImageForIntent();
        });

        findViewById(R.id.icon_back_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });
    }

    @Override
    public void onBackPressed() {
        if (isFromImage) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    private void shareImageForIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (imagePath != null) {
            File file = new File(imagePath);
            Uri contentUri = Uri.fromFile(file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType("image/*");
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                startActivity(Intent.createChooser(shareIntent, "Share Internal Files"));
            } catch (ActivityNotFoundException ignored) {

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Adds every entry of the folder, of any type, in listFiles order, then builds the strip and
     * its adapter.
     */
    private void fetchAllImages() {
        allImagesList = new ArrayList<>();
        File parentDirectory = new File(folderPath);
        File[] files = parentDirectory.listFiles();
        // listFiles returns null when the folder cannot be listed; the strip then stays empty.
        if (files != null) {
            for (File file : files) {
                allImagesList.add(file.getPath());
            }
        }
        // Delete acts on the opened file's entry until another one is tapped.
        deleteShareImagePosition = allImagesList.indexOf(new File(imagePath).getPath());
        binding.allImagesRecyclerViewId.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ImageViewerAdapter(allImagesList);
        binding.allImagesRecyclerViewId.setAdapter(adapter);
    }

    /**
     * Adapter for the thumbnail strip; it shares allImagesList, so removals here change that list
     * too.
     */
    private class ImageViewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<String> paths;

        private ImageViewerAdapter(List<String> paths) {
            this.paths = paths;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_viewer_item_, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageViewHolder.imageView.setImageURI(Uri.parse(paths.get(position)));

        }

        @Override
        public int getItemCount() {
            // A null list is replaced by an empty one, giving a count of zero.
            if (paths == null) {
                paths = new ArrayList<>();
            }
            return paths.size();
        }

        /**
         * Removes the entry and shows the item that now sits at pos, or the last one if pos was
         * last. For example, removing index 1 of 3 shows the former index 2, now at index 1.
         */
        void removeItemAtPosition(int pos) {
            if (paths != null) {
                notifyItemRemoved(pos);
                paths.remove(pos);
                // after removing the last item, show the new last one
                if (paths.size() != 0) setImageResourceToView(Math.min(pos, paths.size() - 1));
            }
            notifyDataSetChanged();
        }

        private class ImageViewHolder extends RecyclerView.ViewHolder {
            private final ImageView imageView;

            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image_item_id);
                // The tapped holder's current adapter position picks the file to display.
                imageView.setOnClickListener(view -> {
                    setImageResourceToView(getAdapterPosition());
                });
            }

        }

        /**
         * Updates the main image and title, and moves imagePath and deleteShareImagePosition to
         * this entry so delete and share follow it.
         */
        private void setImageResourceToView(int adapterPosition) {
            File file = new File(paths.get(adapterPosition));
            binding.imageViewId.setImageURI(Uri.fromFile(file));
            binding.toolbarTextId.setText(file.getName());
            imagePath = file.getPath();
            deleteShareImagePosition = adapterPosition;
        }
    }

}
