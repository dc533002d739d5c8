/*
 * Forwards page selections to the guide activity, and counts settled scroll callbacks on page
 * index 3 to decide when to leave for the main screen.
 */
package com.briletec.ui;

import android.support.v4.view.ViewPager;

class GuidePageListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each callback that reports page 3 fully settled adds one to the count, and any other
        // callback resets it to 0. Starting from 0, the fourth such callback makes the count 4,
        // which resets it and calls goToMain.
        if (position == 3 && positionOffset == 0) {
            activity.currentPage++;
            if (activity.currentPage > 3) {
                activity.currentPage = 0;
                activity.goToMain();
            }
        } else {
            activity.currentPage = 0;
        }
    }

    @Override
    public void onPageSelected(int i) {
        activity.onPageChanged(i);
    }

}
