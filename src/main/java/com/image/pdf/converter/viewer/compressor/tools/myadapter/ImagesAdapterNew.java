/*
 * Shows saved images, each loaded by Glide from its file path. Tapping an image opens
 * ActivityImageViewer with that path and finishes the hosting activity. Rows come from
 * ConvertedFilesModel items passed in or appended with addSingleFile.
 */
package com.image.pdf.converter.viewer.compressor.tools.myadapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityImageViewer;
import com.image.pdf.converter.viewer.compressor.tools.mymodel.ConvertedFilesModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagesAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ConvertedFilesModel> list;
    /**
     * An activity rather than a plain Context is kept because the click handler calls finish on
     * it.
     */
    private final AppCompatActivity context;

    public ImagesAdapterNew(AppCompatActivity mContext, List<ConvertedFilesModel> list) {
        this.context=mContext;
        this.list=list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder=(ImageViewHolder) holder;
        ConvertedFilesModel model=list.get(position);
        // The path is wrapped as a file Uri for Glide, and Glide is bound to the activity so that
        // loads follow its lifecycle.
        Glide.with(context).load(Uri.fromFile(new File(model.getPath()))).into(imageViewHolder.imageView);
    }

    public void addSingleFile(ConvertedFilesModel model) {
        // A null list is created on first add; getItemCount reports 0 until then.
        if (list==null) {
            list=new ArrayList<>();
        }
            list.add(model);
            notifyDataSetChanged();

    }
    @Override
    public int getItemCount() {
        return list==null ? 0:list.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.image_saved_item_id);
            imageView.setOnClickListener(view -> {
                context.startActivity(new Intent(context, ActivityImageViewer.class).putExtra("path",list.get(getAdapterPosition()).getPath()));
                // Because this activity is finished, going back from the viewer does not return to
                // this screen.
                context.finish();
            });
        }
    }
}
