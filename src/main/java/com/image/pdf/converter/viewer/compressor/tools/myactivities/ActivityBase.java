/*
 * Base activity that fetches the shared preference helper in onCreate, so subclasses can use
 * prefHelper only after calling super.onCreate.
 */
package com.image.pdf.converter.viewer.compressor.tools.myactivities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.image.pdf.converter.viewer.compressor.tools.myutils.MyPrefHelper;

public class ActivityBase extends AppCompatActivity {
    protected MyPrefHelper prefHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefHelper = MyPrefHelper.getPrefIns(this);
    }
}
