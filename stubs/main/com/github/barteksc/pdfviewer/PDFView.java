// Stand-in for AndroidPdfViewer's PDFView: the renderer's build needs Android-only native code (PdfiumAndroid).
// It renders no pages; load() opens the document with iText's PdfReader to check it and to count its pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    private static final String TAG = "PDFView";

    /** The page count of the document last loaded, 0 while none could be read (as the library). */
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageCount() {
        return pageCount;
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(null, uri);
    }

    /**
     * Opens the document and returns its page count. The reader is closed again.
     */
    private int countPages(File file, Uri uri) throws IOException {
        PdfReader reader;
        if (file != null) {
            reader = new PdfReader(file.getAbsolutePath());
        } else {
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            try {
                reader = new PdfReader(in);
            } finally {
                in.close();
            }
        }
        try {
            return reader.getNumberOfPages();
        } finally {
            reader.close();
        }
    }

    public class Configurator {

        private final File file;
        private final Uri uri;
        private int defaultPage = 0;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file, Uri uri) {
            this.file = file;
            this.uri = uri;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * Reads the document and reports the starting page with the page count. A document that
         * cannot be read (missing, damaged, or needing a password) is only logged: no error
         * listener can be set, and the view stays empty.
         */
        public void load() {
            pageCount = 0;
            try {
                pageCount = countPages(file, uri);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "load pdf error", e);
                return;
            }
            int page = Math.max(0, Math.min(defaultPage, pageCount - 1));
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(page, pageCount);
            }
        }
    }
}
