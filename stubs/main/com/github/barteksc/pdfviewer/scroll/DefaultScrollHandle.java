// Stand-in for AndroidPdfViewer's DefaultScrollHandle: the renderer's build needs Android-only native code (PdfiumAndroid).
// The stand-in viewer does not scroll, so the handle only has to exist.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
