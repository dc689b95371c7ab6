/*
 * Shows a list of names as grid cards with a fixed PDF icon, hiding the size, date and dot views
 * that the card layout also holds. Rows only display; no click handling is attached.
 */
package com.image.pdf.converter.viewer.compressor.tools.myadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.image.pdf.converter.viewer.compressor.tools.R;

import java.util.ArrayList;
import java.util.List;

public class MergeRecentUriAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<String> list;

    public MergeRecentUriAdapterNew(List<String> list) {

        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.merged_pdf_item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecentViewHolder recentViewHolder = (RecentViewHolder) holder;
        recentViewHolder.imageView.setImageResource(R.drawable.icon_pdf_new);
        // These views are hidden on every bind because the strings carry no size or date.
        recentViewHolder.pdfSize.setVisibility(View.GONE);
        recentViewHolder.pdfCreateDate.setVisibility(View.GONE);
        // Each string is shown as given, capped at two lines.
        recentViewHolder.name.setText(list.get(position));
        recentViewHolder.name.setMaxLines(2);
        recentViewHolder.iconDot.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list is replaced by an empty one, so later calls see a list object rather than
        // null.
        if (list == null)
            list = new ArrayList<>();
        return list.size();

    }

    public class RecentViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private ImageView imageView, iconDot;
        TextView  pdfCreateDate, pdfSize;

        public RecentViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder; onBindViewHolder resets their visibility and
            // content on every bind, so recycled cards show the right state.
            imageView = itemView.findViewById(R.id.merged_item_icon_id);
            iconDot = itemView.findViewById(R.id.icon_dot_id);
            name = itemView.findViewById(R.id.merged_pdf_name_txt_id);
            pdfCreateDate = itemView.findViewById(R.id.creation_date_txt_id);
            pdfSize = itemView.findViewById(R.id.file_size_txt_id);
        }

    }

}
