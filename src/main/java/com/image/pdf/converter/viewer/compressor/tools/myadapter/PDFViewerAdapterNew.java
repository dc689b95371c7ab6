/*
 * Builds one RecyclerView row per PDF page. The item count is the page count given at
 * construction. Each row inflates the each_page binding. Binding a row asks the IShowPage callback
 * for the bitmap at that position and puts it into the row's image, so all page rendering lives in
 * the callback and this adapter only places its results.
 */
package com.image.pdf.converter.viewer.compressor.tools.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.image.pdf.converter.viewer.compressor.tools.databinding.EachPageBinding;
import com.image.pdf.converter.viewer.compressor.tools.myinterfaces.IShowPage;

/**
 * One item a page: each binds each_page and shows the bitmap that IShowPage gives for its
 * position.
 */
public class PDFViewerAdapterNew extends RecyclerView.Adapter<PDFViewerAdapterNew.PageViewHolder> {
    private final Context context;
    private final IShowPage showPage;
    /**
     * Final and returned as is by getItemCount, so the row count stays fixed for this adapter's
     * life; a different page count needs a new adapter.
     */
    private final int pageCount;

    public PDFViewerAdapterNew(Context context, IShowPage showPage, int pageCount) {
        this.context = context;
        this.showPage = showPage;
        this.pageCount = pageCount;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds and removes row views itself.
        return new PageViewHolder(EachPageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        // Runs again whenever a recycled holder is reused for another position, so showPage can be
        // asked for the same page many times while scrolling. Whatever it returns replaces the
        // bitmap of the page the holder showed before.
        holder.binding.image.setImageBitmap(showPage.showPage(position));
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so binding a row reaches the image view without a findViewById lookup.
         */
        final EachPageBinding binding;

        PageViewHolder(EachPageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
