/*
 * Immutable pair of an int image value and a path string, set once in the constructor and exposed
 * only through getters.
 */
package com.image.pdf.converter.viewer.compressor.tools.mymodel;

public class ConvertedFilesModel {

    private int image;
    private String path;

    public ConvertedFilesModel(int image, String path) {
        this.image = image;
        this.path = path;
    }

    public int getImage() {
        return image;
    }

    public String getPath() {
        return path;
    }
}
