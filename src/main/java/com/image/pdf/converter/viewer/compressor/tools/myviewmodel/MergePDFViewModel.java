/*
 * Keeps a list of path strings as observable state that survives configuration changes.
 */
package com.image.pdf.converter.viewer.compressor.tools.myviewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class MergePDFViewModel extends ViewModel {
    private final MutableLiveData<List<String>> filePath = new MutableLiveData<>();

    public void setFilePath(List<String> stringArrayList) {
        // setValue must be called on the main thread and notifies active observers.
        filePath.setValue(stringArrayList);
    }
    public LiveData<List<String>> getFilePath() {
        return filePath;
    }
}
