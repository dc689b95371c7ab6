/*
 * Sets up a two-page ViewPager2 whose tabs are named from fragName. The pager adapter creates the
 * Conversion page at position 0 and the Tools page for any other position. A TabLayoutMediator
 * then ties the tab strip to the pager and labels each tab by its position.
 */
package com.image.pdf.converter.viewer.compressor.tools.myfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.image.pdf.converter.viewer.compressor.tools.databinding.FragmentHomeNewBinding;

/**
 * The dashboard's Home tab: the Conversion and Tools tiles in two tabs.
 */
public class FragmentBaseHomeNew extends FragmentBase {
    FragmentHomeNewBinding binding;
    /**
     * Its length is the pager's page count, and each entry is the label of the tab at the same
     * index.
     */
    private final String[] fragName = {"Conversion", "Tools"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeNewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this fragment makes the pages its child fragments, managed with its lifecycle.
        binding.viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Only position 0 is special, so a third title in fragName would show a second
                // Tools page rather than a new one.
                return position == 0 ? new FragmentBaseConversionNew() : new FragmentBaseToolsNew();
            }

            @Override
            public int getItemCount() {
                return fragName.length;
            }
        });
        // Runs after the adapter is set so the mediator can build one tab per page, each titled
        // fragName[position].
        new TabLayoutMediator(binding.tablayout, binding.viewPager2, (tab, position) -> tab.setText(fragName[position])).attach();
    }
}
