/*
 * Lists PDF file paths by file name only, and opens ActivityBasePDFViewer with the full path and
 * the name when a row is tapped. It reuses the all-PDF row layout with its checkbox hidden, and
 * the list reference is fixed at construction.
 */
package com.image.pdf.converter.viewer.compressor.tools.myadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFViewer;

import java.util.List;

public class ImgToPDFAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> list;
    private final Context context;

    public ImgToPDFAdapterNew(Context mContext, List<String> list) {
        this.context=mContext;
        this.list=list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PDFViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_pdf_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PDFViewHolder pdfViewHolder=(PDFViewHolder) holder;
        // Keeps the text after the last slash, so "/docs/a.pdf" shows "a.pdf". A path with no
        // slash gives index -1 + 1 = 0, so the whole string shows.
        pdfViewHolder.pdfName.setText(list.get(position).substring(list.get(position).lastIndexOf("/")+1));
    }

    @Override
    public int getItemCount() {
        return list==null ? 0:list.size();
    }

    public class PDFViewHolder extends RecyclerView.ViewHolder {
        TextView pdfName;
        AppCompatCheckBox compatCheckBox;
        public PDFViewHolder(@NonNull View itemView) {
            super(itemView);
            pdfName=itemView.findViewById(R.id.pdf_title_txt_id);
            compatCheckBox=itemView.findViewById(R.id.merge_pdf_check_box_id);
            // The shared row layout carries a merge checkbox, which this list does not use.
            compatCheckBox.setVisibility(View.GONE);
            itemView.setOnClickListener(view -> {
                int position=getAdapterPosition();
                Intent intent=new Intent(context, ActivityBasePDFViewer.class);
                intent.putExtra("path",list.get(position));
                // Derives the name the same way as onBindViewHolder and sends it as the viewer's
                // filename extra.
                intent.putExtra("filename",list.get(position).substring(list.get(position).lastIndexOf("/")+1));
                context.startActivity(intent);
            });
        }
    }
}
