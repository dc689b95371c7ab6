/*
 * Lists folders of converted files, showing each folder's name, its last-modified date as MM/dd/yy
 * and the total size of the files directly inside it. Items come from ConvertedFilesModel paths
 * given at construction or appended one at a time. Tapping a row opens ActivityImages with that
 * folder's path.
 */
package com.image.pdf.converter.viewer.compressor.tools.myadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityImages;
import com.image.pdf.converter.viewer.compressor.tools.mymodel.ConvertedFilesModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FolderAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount treats null as empty, and addSingleFile creates the list on first
     * use.
     */
    private List<ConvertedFilesModel> list;
    private final Context context;

    public FolderAdapterNew(Context mContext, List<ConvertedFilesModel> list) {
        this.context=mContext;
        this.list=list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderViewHolder=(FolderViewHolder) holder;

        // create a File object for the item's path
        ConvertedFilesModel model=list.get(position);
        File folder = new File(model.getPath());
        // File.lastModified returns 0 for a missing path, so such a row shows the epoch date.
        Date date = new Date(folder.lastModified());
        folderViewHolder.folderName.setText(folder.getName());
        folderViewHolder.folderCreationDate.setText(new SimpleDateFormat("MM/dd/yy").format(date));
        // The sum of the folder's files, in KB by integer division: 5,120 bytes gives 5 and 1,023 gives 0.
        long size=0;
        // listFiles returns null when the path is not a readable directory, which leaves size at
        // 0; only direct children are summed, and nested folders are not walked.
        File[] files=folder.listFiles();
        if (files!=null) for (File file : files) size+=file.length();
        folderViewHolder.folderSize.setText(size/1024+" KB");
    }

    /**
     * Appends one item and rebinds every row through notifyDataSetChanged.
     */
    public void addSingleFile(ConvertedFilesModel model) {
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

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView folderName, folderCreationDate, folderSize;
        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            folderName=itemView.findViewById(R.id.folder_name_txt_id);
            folderCreationDate=itemView.findViewById(R.id.folder_creation_txt_id);
            folderSize=itemView.findViewById(R.id.folder_size_txt_id);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the path matches the row's
                    // current position.
                    context.startActivity(new Intent(context, ActivityImages.class).putExtra("path",list.get(getAdapterPosition()).getPath()));
                }
            });
        }
    }
}
