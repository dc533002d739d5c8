/*
 * Passes the selected page index straight to the indicator, so the pager and the indicator share
 * the same zero-based position.
 */
package com.briletec.widget;

import android.support.v4.view.ViewPager;

/**
 * Moves the banner indicator to the shown page.
 */
class BannerPageListener extends ViewPager.SimpleOnPageChangeListener {

    final BannerView bannerView;

    BannerPageListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onPageSelected(int position) {
        bannerView.indicator.setCurrentIndex(position);
    }
}
