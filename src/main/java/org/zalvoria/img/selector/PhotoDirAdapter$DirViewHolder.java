package org.zalvoria.img.selector;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.res.IdRes;

import org.zalvoria.img.preview.UltraImageView;
import org.zalvoria.img.recyclerview.BaseViewHolder;

/**
 * Views are looked up once here. An id missing from the inflated layout leaves its field null.
 */
class PhotoDirAdapter$DirViewHolder extends BaseViewHolder {


    LinearLayout rootLayout;
    UltraImageView ivAlbum;
    ImageView ivIndex;
    TextView tvName;
    TextView tvCount;
    final PhotoDirAdapter adapter;
    public PhotoDirAdapter$DirViewHolder(PhotoDirAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        rootLayout = findView(IdRes.uoko_lib_item_photo_dir_root_layout);
        ivAlbum = findView(IdRes.iv_album_la);
        ivIndex = findView(IdRes.iv_index_la);
        tvName = findView(IdRes.tv_name_la);
        tvCount = findView(IdRes.tv_count_la);
    }
}
