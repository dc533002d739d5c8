/*
 * Pager adapter over bannerView.banners. Each page is a new image view that shows its banner's
 * photo. The view is tagged with that banner and uses this adapter as its click listener, so
 * onClick reads the banner back from the tapped view.
 */
package com.briletec.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briletec.IntentBuilder;
import com.briletec.entity.BannerEntity;
import com.briletec.ui.H5Activity;
import com.briletec.ui.ProductDetailActivity;

import org.zalvoria.img.preview.UltraImageView;
import org.zalvoria.util.NsUtils;

/**
 * One picture a banner; a tap opens its link: a web page, or else a product id.
 */
class BannerAdapter extends PagerAdapter implements View.OnClickListener {

    final BannerView bannerView;

    BannerAdapter(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public int getCount() {
        return bannerView.banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerEntity banner = bannerView.banners.get(position);
        UltraImageView imageView = new UltraImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.display(banner.getPhoto());
        imageView.setTag(banner);
        imageView.setOnClickListener(this);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Nothing is cached. A page the pager drops is removed, and a revisited page is built
        // again.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        BannerEntity banner = (BannerEntity) v.getTag();
        String url = banner.getLinkUrl();
        // A banner without a link does nothing when tapped.
        if (url == null) {
            return;
        }
        // Only a lowercase http or https scheme at the very start counts as a web link; anything
        // else is read as a product id.
        if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
            H5Activity.start(v.getContext(), url, banner.getName());
        } else {
            int pid = NsUtils.toInt(url);
            // Ids that do not come out positive are ignored. For example, a link of 1234 opens the
            // product detail screen with _pid 1234.
            if (pid > 0) {
                IntentBuilder.create(v.getContext(), ProductDetailActivity.class)
                        .putIntExtra("_pid", pid)
                        .start();
            }
        }
    }
}
