/*
 * A banner carousel that inflates an auto-scrolling pager and a page indicator, and fetches banner
 * entries only when needed. startAutoScroll either resumes scrolling or, when no banners are held
 * and no fetch is marked as running, starts Api.fetchBanners with a task listener and a data
 * callback that both receive this view. setupAdapter attaches a BannerAdapter, sizes the indicator
 * to the banner count and starts scrolling at a 3000 ms interval.
 */
package com.briletec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.entity.BannerEntity;
import com.briletec.widget.autoviewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    private AutoScrollViewPager viewPager;
    PagerIndicator indicator;
    List<BannerEntity> banners = new ArrayList<>();
    boolean loading; // 标记是否在载入数据

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_banner, this, true);
        viewPager = (AutoScrollViewPager) findViewById(R.id.banner_auto_view_pager);
        indicator = (PagerIndicator) findViewById(R.id.banner_pager_indicator);
        viewPager.setScrollFactor(2);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new BannerPageListener(this));
    }

    final void setupAdapter() {
        viewPager.setAdapter(new BannerAdapter(this));
        indicator.setCount(banners.size());
        viewPager.setInterval(3000);
        viewPager.startAutoScroll(3000);
    }

    /**
     * Clearing loading lets startAutoScroll fetch again if banners is empty; if banners are
     * already held, it only resumes scrolling.
     */
    public void reload() {
        loading = false;
        startAutoScroll();
    }

    /**
     * Synchronized calls check and set loading one at a time, so when two calls race, only one of
     * them can see loading as false and start a fetch.
     */
    public synchronized void startAutoScroll() {
        // Returns early in the layout editor preview, so no fetch starts there.
        if (isInEditMode()) {
            return;
        }
        // While a fetch is marked as running, only the pager is resumed. Setting loading to true
        // below is what blocks a second request.
        if (loading) {
            viewPager.startAutoScroll();
        } else {
            if (banners.isEmpty()) {
                loading = true;
                Api.fetchBanners().
                    setTaskListener(new BannerTaskListener(this)).
                    setDataCallback(new BannerDataCallback(this)).
                    execute();
            } else {
                viewPager.startAutoScroll();
            }
        }
    }

}
