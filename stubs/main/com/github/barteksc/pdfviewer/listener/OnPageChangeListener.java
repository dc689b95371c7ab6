// Stand-in for AndroidPdfViewer's OnPageChangeListener: the renderer's build needs Android-only native code (PdfiumAndroid).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    /**
     * @param page      the page now shown, from 0
     * @param pageCount the document's number of pages
     */
    void onPageChanged(int page, int pageCount);
}
