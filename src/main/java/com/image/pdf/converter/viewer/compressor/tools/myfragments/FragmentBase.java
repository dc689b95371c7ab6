/*
 * Base fragment that, in onCreate, stores the host as an AppCompatActivity and fetches
 * MyPrefHelper for it, so subclasses can use both fields from onCreate onward. A host that is not
 * an AppCompatActivity fails the cast.
 */
package com.image.pdf.converter.viewer.compressor.tools.myfragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.image.pdf.converter.viewer.compressor.tools.myutils.MyPrefHelper;

public class FragmentBase extends Fragment {
    public MyPrefHelper prefHelper;
    public AppCompatActivity appCompatActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appCompatActivity = (AppCompatActivity) getActivity();

        prefHelper = MyPrefHelper.getPrefIns(appCompatActivity);
    }
}
