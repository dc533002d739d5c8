/*
 * Task listener whose only job is clearing bannerView.loading. Both error callbacks and
 * onCompleted reset it, while onStart leaves it as it is.
 */
package com.briletec.widget;

import org.zalvoria.lib.rxjava.AsyncTaskListener;
import org.zalvoria.lib.rxjava.TransferObject;

/**
 * Ends the banners' loading state, however the request ends.
 */
class BannerTaskListener implements AsyncTaskListener {

    final BannerView bannerView;

    BannerTaskListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(TransferObject response) {
        bannerView.loading = false;
    }

    @Override
    public void onError(Throwable e) {
        bannerView.loading = false;
    }

    @Override
    public void onCompleted() {
        bannerView.loading = false;
    }
}
