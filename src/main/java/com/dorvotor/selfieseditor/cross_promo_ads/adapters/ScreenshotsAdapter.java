/*
 * Feeds a pager with one page per screenshot. getItem builds a new ScreenshotFragment for each
 * position and passes the drawable id in its arguments bundle, and the fragment turns that id into
 * a centred image view. The id travels in arguments rather than a field because the fragment
 * manager recreates fragments from their arguments.
 */
package com.dorvotor.selfieseditor.cross_promo_ads.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvotor.selfieseditor.R;

/**
 * Pages through the promoted app's screenshots, one fragment each.
 */
public class ScreenshotsAdapter extends FragmentPagerAdapter {

    /**
     * The array order is the page order, and getCount follows its length, so adding a drawable
     * here adds a page.
     */
    private static final int[] SCREENSHOTS = {R.drawable.screenshot_1, R.drawable.screenshot_2, R.drawable.screenshot_3};

    public ScreenshotsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        // The pager asks only for positions below getCount(), so the index stays within
        // SCREENSHOTS.
        arguments.putInt(ScreenshotFragment.KEY_SCREENSHOT, SCREENSHOTS[position]);
        ScreenshotFragment fragment = new ScreenshotFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return SCREENSHOTS.length;
    }

    public static class ScreenshotFragment extends Fragment {
        /**
         * getItem writes this key and onCreateView reads it.
         */
        static final String KEY_SCREENSHOT = "screenshot";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView screenshot = new ImageView(inflater.getContext());
            // FIT_CENTER shows the whole screenshot inside the page with its proportions kept.
            screenshot.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Depends on the arguments set in getItem. No layout file is needed because the page
            // is this single image view.
            screenshot.setImageResource(getArguments().getInt(KEY_SCREENSHOT));
            return screenshot;
        }
    }
}
