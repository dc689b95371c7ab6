/*
 * Files screen that pairs a ViewPager2 with a TabLayout to show five tabs of produced files:
 * converted, compressed, merged, scanned and PDF-to-images. The tab titles come from fragName by
 * position, which must stay in step with the adapter's page order. After the mediator attaches,
 * each tab view gets fixed pixel margins.
 */
package com.image.pdf.converter.viewer.compressor.tools.myfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.image.pdf.converter.viewer.compressor.tools.databinding.FragmentFilesBinding;

public class FragmentBaseFilesNew extends FragmentBase  {
    FragmentFilesBinding binding;
    /**
     * Index i names page i of fragArray, so any reordering has to be made in both arrays.
     */
    private final String[] fragName = {"Converted", "Compressed", "Merged", "Scanned", "PDFToImages"};
    public FragmentBaseFilesNew() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFilesBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built with the activity, so FragmentStateAdapter keeps the pages in the activity's
        // fragment manager and lifecycle.
        binding.filesViewpager2.setAdapter(new ViewPagerAdapter(appCompatActivity));
        // attach must follow setAdapter, because the mediator throws IllegalStateException when
        // the pager has no adapter; attaching creates one tab per page.
        new TabLayoutMediator(binding.tabLayoutId, binding.filesViewpager2, (tab, position) -> tab.setText(fragName[position])).attach();
        for (int i = 0; i < binding.tabLayoutId.getTabCount(); i++) {
            // Child 0 of the TabLayout is its inner strip holding the tab views. The margins are
            // raw pixels (10 left and right, 5 top and bottom), not dp, so their visible size
            // varies with screen density.
            View tab = ((ViewGroup) binding.tabLayoutId.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(10, 5, 10, 5);
            tab.requestLayout();
        }
    }

    //for viewPager2 Adapter
    public class ViewPagerAdapter extends FragmentStateAdapter {
        /**
         * The page classes by position: createFragment returns a new instance of its position's
         * class every time, as the pager may ask again for a page it removed or restored.
         */
        private final Fragment[] fragArray = {
                new FragmentBaseConvertedTabNew(),
                new FragmentBaseCompressedTabNew(),
                new FragmentBaseMergedTabNew(),
                new FragmentBaseScannedTabNew(),
                new FragmentBasePDFToImagesTabNew()
        };

        public ViewPagerAdapter(FragmentActivity fragActivity) {
            super(fragActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Only the class of each template is used; the factory creates the page through the
            // class's no-argument constructor.
            Class<? extends Fragment> type = fragArray[position].getClass();
            return getChildFragmentManager().getFragmentFactory().instantiate(type.getClassLoader(), type.getName());
        }

        @Override
        public int getItemCount() {
            // Five pages, matching the five names in fragName.
            return fragArray.length;
        }
    }
}
