/*
 * Shows three tool tiles, and each tap records an analytics event and opens
 * ActivityBasePDFToImagesAndSplit. A string extra under the key "hint" names the requested
 * operation, so one activity serves adding a password, removing a password and adding a watermark.
 * Listeners are attached once the view exists, and onClick tells the tiles apart by view id.
 */
package com.image.pdf.converter.viewer.compressor.tools.myfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.image.pdf.converter.viewer.compressor.tools.databinding.FragmentToolsNewBinding;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFToImagesAndSplit;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;

public class FragmentBaseToolsNew extends FragmentBase implements View.OnClickListener {
    private FragmentToolsNewBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentToolsNewBinding.inflate(inflater, container,false);
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setListeners();
    }

    /**
     * All three tiles share this fragment as their listener, so onClick must check the id to tell
     * them apart.
     */
    private void setListeners(){
        binding.addPassLayoutId.setOnClickListener(this);
        binding.removePassLayoutId.setOnClickListener(this);
        binding.addWatermarkLayoutId.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch logs its own event name through Constants.setAnalytics before starting the
        // activity.
        if (id == binding.addPassLayoutId.getId()) {
            Constants.setAnalytics(appCompatActivity, "ad_pass_act_btn");
            // The value "addpassword" under the "hint" key is all that distinguishes this launch
            // from the other two tiles, which send "removepassword" or "addwatermark".
            startActivity(new Intent(appCompatActivity, ActivityBasePDFToImagesAndSplit.class).putExtra("hint", "addpassword"));
        } else if (id == binding.removePassLayoutId.getId()) {
            Constants.setAnalytics(appCompatActivity, "removepass_act_btn");
            startActivity(new Intent(appCompatActivity, ActivityBasePDFToImagesAndSplit.class).putExtra("hint", "removepassword"));
        } else if (id == binding.addWatermarkLayoutId.getId()) {
            Constants.setAnalytics(appCompatActivity, "ad_wtrmrk_act_btn");
            startActivity(new Intent(appCompatActivity, ActivityBasePDFToImagesAndSplit.class).putExtra("hint", "addwatermark"));
        }
    }
}
