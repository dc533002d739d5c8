/*
 * Binds a grid of square photo cells, sized so that columnSize of them fill the screen width, with
 * an optional camera cell first. In selection mode 0, tapping a photo reports that single path. In
 * other modes each photo shows a check box and mask, and a tap opens a preview over the paths of
 * all photos. Check changes go through onSelectCheckLogic, which lets the OnPhotoItemSelector
 * accept or refuse each change before the bean and views are updated.
 */
package org.zalvoria.img.selector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.library.res.DrawableRes;
import com.library.res.IdRes;
import com.library.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

import org.zalvoria.img.PhotoActivity;
import org.zalvoria.img.PhotoBean;
import org.zalvoria.img.loader.ImageDisplayOptions;
import org.zalvoria.img.preview.UltraImageView;
import org.zalvoria.img.recyclerview.BaseImageRecyclerAdapter;
import org.zalvoria.img.recyclerview.BaseViewHolder;

public class PhotoDirItemAdapter extends BaseImageRecyclerAdapter<PhotoBean, PhotoDirItemAdapter.DirItemViewHolder> {


    /**
     * Paths of all photos in mData, built on the first preview tap and cleared by setData so that
     * they match the current list.
     */
    ArrayList<String> mPreDatas;
    int mSelectionMode;
    OnPhotoItemSelector mSelector;
    private FrameLayout.LayoutParams lp;
    private int columnSize;
    private ImageDisplayOptions displayOption;

    public PhotoDirItemAdapter(Context context, int selectionMode, boolean hasCamera, int columnSize) {
        this.mSelectionMode = selectionMode;
        this.hasCamera = hasCamera;
        this.columnSize = columnSize;
        // Cell side in pixels: a 1080-pixel screen with 4 columns gives 270-pixel squares. A
        // columnSize of 0 throws ArithmeticException here.
        int imageWH = PhotoActivity.SCR_WIDTH / columnSize;
        lp = new FrameLayout.LayoutParams(imageWH, imageWH);
        displayOption = ImageDisplayOptions.builder()
                .withError(DrawableRes.uoko_lib__ic_image_load_failed)
                .withHolder(DrawableRes.uoko_lib__ic_image_loading)
                .withSize(imageWH, imageWH);
    }

    @Override
    protected void onBind(final DirItemViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_CAMERA_FLAG) {
            holder.mCameraLayout.setLayoutParams(lp);
            holder.mCameraLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mSelector != null) {
                        mSelector.onCamera();
                    }
                }
            });

        } else {
            final PhotoBean item = getItem(position);
            holder.mRootLayout.setLayoutParams(lp);
            // Columns other than the first get 1dp of left padding as a gap. The test uses the
            // adapter position, which counts the camera cell; with 4 columns, positions 0, 4 and 8
            // get no left padding.
            if (position % columnSize > 0) {
                holder.mRootLayout.setPadding(PhotoActivity.dp2px(1), 0, 0, PhotoActivity.dp2px(1));
            } else {
                holder.mRootLayout.setPadding(0, 0, 0, PhotoActivity.dp2px(1));
            }

            holder.mUltraImageView.display(item.getPath(), displayOption);
            // Detaches the listener left by an earlier binding of this recycled holder, so that
            // the setChecked below does not fire it for the wrong photo.
            holder.mCheckBox.setOnCheckedChangeListener(null);
            // selection mode 0 is single selection: no check box
            if (mSelectionMode == 0) {
                holder.mCheckBox.setVisibility(View.INVISIBLE);
            } else {
                holder.mCheckBox.setChecked(item.isCheck());
                holder.mMaskView.setVisibility(item.isCheck() ? View.VISIBLE : View.INVISIBLE);
                holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // the box cleared after a refusal already matches the bean: nothing to ask
                        if (isChecked != item.isCheck()) onSelectCheckLogic(holder.mMaskView, holder.mCheckBox, item);
                    }
                });
            }
            holder.mUltraImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mSelector != null) {
                        if (mSelectionMode == 0) {
                            mSelector.onSingle(item.getPath());
                        } else {
                            // The list holds only photo paths and excludes the camera cell, so the
                            // index is found by path rather than by adapter position; with
                            // duplicate paths, indexOf gives the first.
                            if (mPreDatas == null) {
                                mPreDatas = new ArrayList<>();
                                for (PhotoBean bean : mData) {
                                    mPreDatas.add(bean.getPath());
                                }
                            }
                            mSelector.onPreview(mPreDatas, mPreDatas.indexOf(item.getPath()));
                        }
                    }
                }
            });
        }

    }

    /**
     * Changes a photo's selection only if the selector accepts it. On acceptance the bean, mask
     * and box all take the new state. On refusal, or when no selector is set, the mask is hidden
     * and the box cleared while the bean keeps its state.
     */
    final void onSelectCheckLogic(View mask, CheckBox checkBox, PhotoBean bean) {
        boolean check = !bean.isCheck();
        boolean result = mSelector != null && mSelector.onSelector(check, bean.getPath());
        if (result) {
            bean.setCheck(check);
            mask.setVisibility(check ? View.VISIBLE : View.INVISIBLE);
            checkBox.setChecked(check);
        } else {
            mask.setVisibility(View.INVISIBLE);
            checkBox.setChecked(false);
        }
    }

    @Override
    protected DirItemViewHolder onCreate(ViewGroup parent, int viewType) {
        // The camera view type gets its own layout; every other type uses the photo cell layout.
        View rootView = viewType == TYPE_CAMERA_FLAG ? layoutInflater.inflate(LayoutRes.uoko_lib__item_photo_dir_camera, parent, false)
                : layoutInflater.inflate(LayoutRes.uoko_lib__item_photo_dir_item, parent, false);

        return new DirItemViewHolder(this,rootView);
    }

    public void setPhotoSelector(OnPhotoItemSelector selector) {
        this.mSelector = selector;
    }

    @Override
    public void setData(List<PhotoBean> mData) {
        super.setData(mData);
        // Forces the preview path list to be rebuilt from the new data on the next tap.
        this.mPreDatas = null;
    }

    /**
     * 照相选择的帮助类
     */
    public interface OnPhotoItemSelector {

        /**
         * 选择照相的起始逻辑
         */
        public boolean onSelector(boolean isAdd, String path);

        /**
         * Receives the cached list of all photo paths and the index of the tapped photo.
         */
        public void onPreview(ArrayList<String> mPreDatas, int pos);

        public void onCamera();

        /**
         * Called in selection mode 0 with the tapped photo's path.
         */
        public void onSingle(String path);
    }

    /**
     * Used for both cell types. Ids that are missing from the inflated layout leave their fields
     * null, so onBind uses only the fields of the current type.
     */
    static class DirItemViewHolder extends BaseViewHolder {
        FrameLayout mRootLayout;
        UltraImageView mUltraImageView;
        View mMaskView;
        CheckBox mCheckBox;
        final PhotoDirItemAdapter adapter;

        FrameLayout mCameraLayout;
        TextView mCameraText;

        public DirItemViewHolder(PhotoDirItemAdapter adapter,View itemView) {
            super(itemView);
            this.adapter = adapter;
            mCameraLayout = findView(IdRes.uoko_lib__photo_dir_item_camera_layout);
            mCameraText = findView(IdRes.uoko_lib__photo_dir_camera_text);

            mRootLayout = findView(IdRes.uoko_lib__photo_dir_item_root_layout);
            mUltraImageView = findView(IdRes.uoko_lib__photo_dir_item_ultra_img);
            mMaskView = findView(IdRes.uoko_lib__photo_dir_item_mask);
            mCheckBox = findView(IdRes.uoko_lib__photo_dir_item_ck_box);
        }
    }
}
