/*
 * Adds nothing to AppCompatImageView beyond its two constructors, which pass straight to the
 * parent.
 */
package com.image.pdf.converter.viewer.compressor.tools.myutils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The ImageView that shows one page in each_page.
 */
public class PDFZoomImageView extends AppCompatImageView {
    public PDFZoomImageView(Context context) {
        super(context);
    }

    /**
     * The AttributeSet form is the one used when the view is inflated from a layout.
     */
    public PDFZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
