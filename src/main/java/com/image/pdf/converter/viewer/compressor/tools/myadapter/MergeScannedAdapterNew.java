/*
 * Shows scanned image pages with their file names, plus an add tile marked by the literal entry
 * "add" in the same path list. getItemViewType maps that entry to type 1 and every other entry to
 * type 2. onCreateViewHolder picks the layout from that type, and onBindViewHolder fills only type
 * 2 rows. Tapping the add tile calls back into the hosting context through IActivityLauncher.
 */
package com.image.pdf.converter.viewer.compressor.tools.myadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.image.pdf.converter.viewer.compressor.tools.R;

import java.util.List;

public class MergeScannedAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> pathList;
    private final IActivityLauncher iActivityLauncher;

    public MergeScannedAdapterNew(Context context, List<String> pathList) {
        this.context = context;
        this.pathList = pathList;
        // The context must implement IActivityLauncher; otherwise this cast throws
        // ClassCastException when the adapter is built.
        this.iActivityLauncher = (IActivityLauncher) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 1)
            return new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_new_item, parent, false));
        else
            return new ScannedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cropped_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Add tiles have nothing to bind; their click handler is set in the holder constructor.
        if (holder.getItemViewType() != 1) {
            ScannedViewHolder scannedViewHolder = (ScannedViewHolder) holder;
            // BitmapFactory.decodeFile returns null when the file cannot be decoded. The result is
            // handed to Glide as an in-memory bitmap rather than as a path.
            Bitmap bitmap = BitmapFactory.decodeFile(pathList.get(position));
            Glide.with(holder.itemView.getContext()).load(bitmap)
                    .into(scannedViewHolder.imageView);

            // Takes the text after the last slash, so "/scans/page1.jpg" gives "page1.jpg".
            scannedViewHolder.title.setText(pathList.get(position).substring(pathList.get(position).lastIndexOf("/") + 1));
        }

    }

    @Override
    public int getItemCount() {
        return pathList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The match is exact and case-sensitive, so "Add" would be treated as an image path.
        if (pathList.get(position).equals("add"))
            return 1;
        else
            return 2;
    }

    public interface IActivityLauncher {
        public void launchActivity();
    }

    public class ScannedViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView title;

        public ScannedViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.cropped_image_item_id);
            title = itemView.findViewById(R.id.cropped_txt_item_id);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(view -> {
                if (iActivityLauncher != null)
                    iActivityLauncher.launchActivity();
            });
        }
    }
}
