/*
 * Single-method callback that hands an implementer one boolean flag, isEmpty.
 */
package com.image.pdf.converter.viewer.compressor.tools.myinterfaces;

public interface IShowEmpty {
    void EmptyImage(boolean isEmpty);
}
