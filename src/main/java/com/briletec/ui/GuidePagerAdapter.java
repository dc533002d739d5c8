/*
 * Serves the guide screen's pages to a ViewPager straight from GuideActivity's pageViews list. A
 * page view is added when the pager asks for it and removed when it leaves.
 */
package com.briletec.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {

	private final GuideActivity activity;

	GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is its own view, so identity comparison matches a page to its object.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.pageViews.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.pageViews.get(position), 0);
		// The view returned here is the same object later checked in isViewFromObject.
		return activity.pageViews.get(position);
	}
}
