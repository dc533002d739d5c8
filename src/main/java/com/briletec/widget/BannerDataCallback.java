/*
 * Data callback for the banner request. A non-null result replaces the whole banner list, and only
 * after that is the pager adapter set up, so it sees the new count.
 */
package com.briletec.widget;

import com.briletec.entity.BannerEntity;

import java.util.List;

import org.zalvoria.lib.rxjava.DataCallback;

/**
 * Fills the banners and sets the pager up.
 */
class BannerDataCallback implements DataCallback {

    final BannerView bannerView;

    BannerDataCallback(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void callback(Object data) {
        // Null data leaves the previous banners in place.
        if (data != null) {
            bannerView.banners.clear();
            bannerView.banners.addAll((List<BannerEntity>) data);
            bannerView.setupAdapter();
        }
    }
}
