package org.zalvoria.img.selector;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.library.res.IdRes;

import org.zalvoria.img.preview.UltraImageView;
import org.zalvoria.img.recyclerview.BaseViewHolder;

/**
 * One holder serves both view types, so fields whose ids are absent from the inflated layout stay
 * null. Only the camera fields are used for the camera type, and only the photo fields otherwise.
 */
class PhotoDirItemAdapter$DirItemViewHolder extends BaseViewHolder {
    FrameLayout mRootLayout;
    UltraImageView mUltraImageView;
    View mMaskView;
    CheckBox mCheckBox;
    final PhotoDirItemAdapter adapter;

    FrameLayout mCameraLayout;
    TextView mCameraText;

    public PhotoDirItemAdapter$DirItemViewHolder(PhotoDirItemAdapter adapter,View itemView) {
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
