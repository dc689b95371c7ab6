/*
 * Wires the five rows of the More tab to one click handler that tells them apart by view id.
 * Rating opens a dialog whose submit button leads to the store page. Share sends plain text with
 * the store link, feedback opens an email composer, privacy shows a dialog, and more apps opens
 * the store page directly. Every outside launch goes through start, which turns a missing handler
 * app into a toast.
 */
package com.image.pdf.converter.viewer.compressor.tools.myfragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.image.pdf.converter.viewer.compressor.tools.BuildConfig;
import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.databinding.FragmentSettingsBinding;
import com.image.pdf.converter.viewer.compressor.tools.databinding.PrivacyPolicyBinding;
import com.image.pdf.converter.viewer.compressor.tools.databinding.RatingDialougBinding;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;

/**
 * The dashboard's More tab. The store links are built from the application id alone.
 */
public class FragmentBaseSettingsNew extends FragmentBase implements View.OnClickListener {
    /**
     * A market: scheme URI that store apps handle. The same string is the rating target, the
     * more-apps target and the link put into the share text.
     */
    private static final String STORE_PAGE = "market://details?id=" + BuildConfig.APPLICATION_ID;
    private FragmentSettingsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fragment listens to all five rows, and onClick decides what to do from the clicked
        // view's id.
        binding.llRatingApp.setOnClickListener(this);
        binding.llShareApp.setOnClickListener(this);
        binding.llFeedbackApp.setOnClickListener(this);
        binding.llPrivacyApp.setOnClickListener(this);
        binding.llMoreApp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compared against each binding row's id in turn, and a click from any other view falls
        // through all branches and does nothing.
        int id = v.getId();
        // Used as the subject for share and feedback and as the first line of the shared text.
        String appName = getString(R.string.app_name);
        if (id == binding.llRatingApp.getId()) {
            RatingDialougBinding rating = RatingDialougBinding.inflate(getLayoutInflater());
            // appCompatActivity is the host activity field inherited from FragmentBase.
            AlertDialog dialog = new AlertDialog.Builder(appCompatActivity).setView(rating.getRoot()).create();
            // Only the submit button leads on to the store. Closing the dialog any other way opens
            // nothing.
            rating.submit.setOnClickListener(view -> {
                // The dialog is dismissed before the store launch, so it is gone when the user
                // comes back.
                dialog.dismiss();
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)));
            });
            dialog.show();
        } else if (id == binding.llShareApp.getId()) {
            start(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, appName)
                    .putExtra(Intent.EXTRA_TEXT, appName + "\n" + STORE_PAGE));
        } else if (id == binding.llFeedbackApp.getId()) {
            // ACTION_SENDTO with a bare mailto: URI lets only email apps answer. No recipient is
            // set, so the user fills it in.
            start(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, appName));
        } else if (id == binding.llPrivacyApp.getId()) {
            PrivacyPolicyBinding privacy = PrivacyPolicyBinding.inflate(getLayoutInflater());
            // The OK button has no listener and only closes the dialog.
            new AlertDialog.Builder(appCompatActivity).setView(privacy.getRoot())
                    .setPositiveButton("OK", null).show();
        } else if (id == binding.llMoreApp.getId()) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)));
        }
    }

    /**
     * Every outside launch goes through here. If no installed app handles the intent, for example
     * no store app for the market: URI, the user sees a toast instead of the app crashing.
     */
    private void start(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Constants.showToast(appCompatActivity, "No app found to open this");
        }
    }
}
