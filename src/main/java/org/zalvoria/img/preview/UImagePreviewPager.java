/*
 * Shows a list of image paths as swipeable pages, one UImagePreviewer per path, each loaded
 * through the factory's strategy with this pager's placeholder and error images. Each loadDatas or
 * removeCurrent call builds a fresh adapter. The adapter reads the pager's path list, holders and
 * tap listener whenever it creates a page, so changes to them reach only pages created afterwards.
 * Page selections reach the OnImagePageSelectedListener through a single ViewPager listener, added
 * the first time a non-null listener is set.
 */
package org.zalvoria.img.preview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.library.res.DrawableRes;
import com.library.res.StyleableRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvoria.img.loader.ImageDisplayOptions;
import org.zalvoria.img.loader.ImageLoaderFactory;
import org.zalvoria.img.loader.OnImageLoadListener;

public class UImagePreviewPager extends ViewPager {

    private ImagePagerAdapter mAdapter;
    int placeHolder;
    int errorHolder;
    List<String> mImagePaths;
    OnImagePageSelectedListener mPageSelectedListener;
    OnImageTapedListener mOnImageTapedListener;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public UImagePreviewPager(Context context) {
        this(context, null);
    }

    public UImagePreviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers the Glide strategy on first use, so pages can load without prior setup.
        ImageLoaderFactory.getInstance().registerDefault(context);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.UImagePreviewPager);
            // Attributes left unset fall back to the library's loading and load-failed drawables,
            // the same pair used when no attribute set is given.
            placeHolder = ta.getResourceId(StyleableRes.UImagePreviewPager_uipp_placeHolder, DrawableRes.uoko_lib__ic_image_loading);
            errorHolder = ta.getResourceId(StyleableRes.UImagePreviewPager_uipp_error, DrawableRes.uoko_lib__ic_image_load_failed);
            ta.recycle();
        } else {
            placeHolder = DrawableRes.uoko_lib__ic_image_loading;
            errorHolder = DrawableRes.uoko_lib__ic_image_load_failed;
        }
    }

    public Bitmap getCurrentBitmap() {
        return null;
    }

    public String getCurrentCache() {
        return null;
    }

    public String getCurrentUrl() {
        return null;
    }

    public OnImagePageSelectedListener getOnImagePageSelectedListener() {
        return mPageSelectedListener;
    }

    public void loadData(String path) {
        if (path == null || path.trim().length() == 0) return;
        loadDatas(new String[]{path});
    }

    public void loadDatas(List<String> imagePaths) {
        loadDatas(imagePaths, 0);
    }

    /**
     * The list is kept by reference, not copied, so removeCurrent removes from the caller's list;
     * an empty list is accepted and gives zero pages, while an empty array is rejected.
     */
    public void loadDatas(List<String> imagePaths, int selectedIndex) {
        if (imagePaths == null) return;
        mImagePaths = imagePaths;
        // Keeps one page on each side of the current one alive, so neighbouring images load before
        // they are swiped to.
        setOffscreenPageLimit(1);//prefetch中间
        mAdapter = new ImagePagerAdapter(this);
        setAdapter(mAdapter);
        setCurrentItem(selectedIndex);
        mAdapter.notifyDataSetChanged();
    }

    public void loadDatas(String[] imagePaths) {
        if (imagePaths == null || imagePaths.length == 0) return;
        loadDatas(imagePaths, 0);
    }

    public void loadDatas(String[] imagePaths, int selectedIndex) {
        if (imagePaths == null || imagePaths.length == 0) return;
        // Arrays.asList is fixed-size, so its contents are copied into an ArrayList that
        // removeCurrent can shrink.
        loadDatas(new ArrayList<>(Arrays.asList(imagePaths)), selectedIndex);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The page-change listener added earlier stays registered after this; only the field is
        // cleared, so selections go unreported until a listener is set again.
        mPageSelectedListener = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // An IllegalArgumentException from the base interception is swallowed and treated as
            // not intercepting, so the event stays with the page's views.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public void removeCurrent() {
        if (mImagePaths == null || mImagePaths.size() <= 0) return;
        try {
            // Removes the entry at the current position; if the removal fails, the pager is still
            // rebuilt from the list as it stands.
            mImagePaths.remove(getCurrentItem());
        } catch (Exception e) {
        }

        // The pager always restarts at the first page. Example: with paths a, b, c and c showing,
        // the list becomes a, b, page a shows and (a, 0) goes to the selection listener; removing
        // the last path reports nothing and leaves no pages.
        mAdapter = new ImagePagerAdapter(this);
        setAdapter(mAdapter);
        setCurrentItem(0);
        mAdapter.notifyDataSetChanged();

        if (mPageSelectedListener != null && !mImagePaths.isEmpty()) {
            mPageSelectedListener.onPageSelected(mImagePaths.get(getCurrentItem()), getCurrentItem());
        }
    }

    public void setErrorHolder(int errorHolder) {
        this.errorHolder = errorHolder;
    }

    /**
     * 设置Page变换监听
     */
    public void setOnImagePageSelectedListener(OnImagePageSelectedListener pageSelectedListener) {
        // The first non-null call adds the one page-change listener. It reads
        // mPageSelectedListener at selection time.
        this.mPageSelectedListener = pageSelectedListener;
        if (this.mPageSelectedListener != null && mPageChangeListener == null) {
            this.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int newState) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The path is looked up in the current list at selection time, so after
                    // removeCurrent it matches the rebuilt pages.
                    if (mPageSelectedListener != null) mPageSelectedListener.onPageSelected(mImagePaths.get(position), position);
                }
            });
        }
    }

    public void setOnImageTapedListener(OnImageTapedListener onImageTapedListener) {
        this.mOnImageTapedListener = onImageTapedListener;
    }

    public void setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
    }

    private static class ImagePagerAdapter extends PagerAdapter {

        private final UImagePreviewPager pager;

        ImagePagerAdapter(UImagePreviewPager pager) {
            this.pager = pager;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pager.mImagePaths != null ? pager.mImagePaths.size() : 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each position gets a new previewer, and the tap listener is copied now, so
            // setOnImageTapedListener reaches only pages created later.
            final UImagePreviewer previewer = new UImagePreviewer(container.getContext());
            previewer.setOnImageTapedListener(pager.mOnImageTapedListener);
            container.addView(previewer);
            String uri = pager.mImagePaths.get(position);
            // The load listener only hides the previewer's progress bar, on error, on finish and
            // on stop; onStart leaves the bar as the layout inflated it.
            ImageDisplayOptions options = ImageDisplayOptions.builder()
                    .withHolder(pager.placeHolder)
                    .withError(pager.errorHolder)
                    .withListener(new OnImageLoadListener() {
                        @Override
                        public void onError(Exception e) {
                            previewer.getProgressBar().setVisibility(GONE);
                        }

                        @Override
                        public void onFinish() {
                            previewer.getProgressBar().setVisibility(GONE);
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onStop() {
                            previewer.getProgressBar().setVisibility(GONE);
                        }
                    });
            ImageLoaderFactory.getInstance().displayImageView(previewer.getPhotoView(), uri, options);
            return previewer;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check
            // matches it and destroyItem can cast the key back to a View.
            return view == object;
        }
    }

    /**
     * 页面变换接口
     */
    public interface OnImagePageSelectedListener {
        void onPageSelected(final String url, final int index);
    }

    public interface OnImageTapedListener {
        void onImageTaped();
    }
}
