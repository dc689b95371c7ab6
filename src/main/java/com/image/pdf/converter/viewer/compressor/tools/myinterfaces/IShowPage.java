/*
 * Single-method callback that returns a Bitmap for an integer page position.
 */
package com.image.pdf.converter.viewer.compressor.tools.myinterfaces;

import android.graphics.Bitmap;

public interface IShowPage {
    Bitmap showPage(int position);
}
