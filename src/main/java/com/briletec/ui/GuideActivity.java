/*
 * Shows four full-screen guide images in a ViewPager. onCreate decodes each image into bitmaps,
 * inflates one ImageView per bitmap into pageViews, and gives the pager a GuidePagerAdapter and a
 * GuidePageListener built on this activity. goToMain opens MainActivity, finishes this screen and
 * stores "_version" as true in AppPreferences. onDestroy recycles all four bitmaps.
 */
package com.briletec.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.briletec.R;
import com.briletec.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import org.zw.android.framework.app.AppPreferences;

public final class GuideActivity extends BaseActivity {

	ViewPager viewPager;

	/**
	 * The bitmaps are kept here so onDestroy can recycle them. The ImageViews show these same
	 * bitmaps, so they must not be drawn after that.
	 */
	final Bitmap[] bitmaps = new Bitmap[4];

	/**
	 * Filled in the order 0 to 3, with each view showing the bitmap at the same index.
	 */
	List<View> pageViews = new ArrayList<>();

	int currentPage;

	void onPageChanged(int position) {

	}

	final void goToMain() {
		this.startActivityAndFinish(MainActivity.class);
		// The flag is written after the switch has been requested. startActivityAndFinish only
		// starts the new screen and calls finish, so this line still runs.
		AppPreferences.getPreferences().putBoolean("_version", true);
		System.gc();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen flag is set before setContentView so the guide is laid out without the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.setContentView(R.layout.ac_guide_layout);

		viewPager = (ViewPager) findViewById(R.id.view_pager);

		bitmaps[0] = BitmapUtil.loadBitmap(this, R.mipmap.ic_g_1);
		bitmaps[1] = BitmapUtil.loadBitmap(this, R.mipmap.ic_g_2);
		bitmaps[2] = BitmapUtil.loadBitmap(this, R.mipmap.ic_g_3);
		bitmaps[3] = BitmapUtil.loadBitmap(this, R.mipmap.ic_g_4);

		ImageView guide1 = (ImageView) getLayoutInflater().inflate(R.layout.view_guide_layout, null);
		guide1.setImageBitmap(bitmaps[0]);
		pageViews.add(guide1);

		ImageView guide2 = (ImageView) getLayoutInflater().inflate(R.layout.view_guide_layout, null);
		guide2.setImageBitmap(bitmaps[1]);
		pageViews.add(guide2);

		ImageView guide3 = (ImageView) getLayoutInflater().inflate(R.layout.view_guide_layout, null);
		guide3.setImageBitmap(bitmaps[2]);
		pageViews.add(guide3);

		ImageView guide4 = (ImageView) getLayoutInflater().inflate(R.layout.view_guide_layout, null);
		guide4.setImageBitmap(bitmaps[3]);
		pageViews.add(guide4);

		GuidePagerAdapter adapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(adapter);

		viewPager.addOnPageChangeListener(new GuidePageListener(this));
		this.onPageChanged(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (Bitmap bitmap:bitmaps) {
			BitmapUtil.recycle(bitmap);
		}
	}
}
