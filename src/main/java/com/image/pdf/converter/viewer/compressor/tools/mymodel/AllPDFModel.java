/*
 * Holds one PDF entry: its path, name, size and modified date, all as strings, plus a checked
 * flag. The four text fields are set only in the constructor and then only read. The checked flag
 * is the one value that can change after construction.
 */
package com.image.pdf.converter.viewer.compressor.tools.mymodel;

public class AllPDFModel {

    String pdfPath;
    String pdfName;
    String pdfSize;
    String pdfDateModified;
    boolean isChecked;

    public AllPDFModel(String pdfPath, String pdfName, String pdfSize, String pdfDateModified, boolean isChecked) {
        this.pdfPath = pdfPath;
        this.pdfName = pdfName;
        this.pdfSize = pdfSize;
        this.pdfDateModified = pdfDateModified;
        this.isChecked = isChecked;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public String getPdfName() {
        return pdfName;
    }

    public String getPdfSize() {
        return pdfSize;
    }

    public String getPdfDateModified() {
        return pdfDateModified;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The only setter, so selection can be toggled in place on an existing entry.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
