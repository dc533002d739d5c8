/*
 * Lists photo directories with their cover, name and file count, and shows an index icon on the
 * one flagged as checked. A row click goes to the registered listener with the holder, position
 * and directory. updateCheckedChange moves the checked flag to a new row and refreshes only the
 * rows that changed. The camera flag is never set here, so positions map straight to mData.
 */
package org.zalvoria.img.selector;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.res.IdRes;
import com.library.res.LayoutRes;

import org.zalvoria.img.PhotoDirectory;
import org.zalvoria.img.loader.ImageDisplayOptions;
import org.zalvoria.img.preview.UltraImageView;
import org.zalvoria.img.recyclerview.BaseImageRecyclerAdapter;
import org.zalvoria.img.recyclerview.BaseViewHolder;
import org.zalvoria.img.recyclerview.OnRecyclerItemClickListener;

public class PhotoDirAdapter extends BaseImageRecyclerAdapter<PhotoDirectory, PhotoDirAdapter.DirViewHolder> {

    OnRecyclerItemClickListener<PhotoDirectory> mItemClickListener;
    private ImageDisplayOptions displayOption = ImageDisplayOptions
            .builder();

    @Override
    protected void onBind(final DirViewHolder holder, final int position) {
        // Reads mData directly because there is no camera cell, so the position equals the data
        // index.
        final PhotoDirectory dir = mData.get(position);
        holder.tvName.setText(dir.getName());
        holder.tvCount.setHint(dir.getFiles().size() + "张");
        holder.ivIndex.setVisibility(dir.isCheck() ? View.VISIBLE : View.GONE);
        holder.ivAlbum.display(dir.getCover(), displayOption);

        // The listener captures the position and directory of this binding, and it is replaced
        // each time a recycled holder is rebound.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder, position, dir);
                }
            }
        });
    }

    @Override
    protected DirViewHolder onCreate(ViewGroup parent, int viewType) {
        View rootView = layoutInflater.inflate(LayoutRes.uoko_lib__item_photo_dir, parent, false);
        return new DirViewHolder(this,rootView);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener<PhotoDirectory> listener) {
        mItemClickListener = listener;
    }

    public void updateCheckedChange(int newPosition) {
        int oldPosition = -1;
        for (int i = 0; i < mData.size(); i++) {
            // Keeps the first row that was checked before this call. It reads isCheck before
            // setCheck in the same pass, so the old state is what counts. For example, with row 1
            // checked and newPosition 3, oldPosition becomes 1 and rows 1 and 3 are refreshed.
            oldPosition = oldPosition < 0 ? (mData.get(i).isCheck() ? i : -1) : oldPosition;
            if (i == newPosition) {
                mData.get(i).setCheck(true);
            } else {
                mData.get(i).setCheck(false);
            }
        }
        // Skipped when no row was checked before; if the old and new rows are the same, that row
        // is notified twice.
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition);
        }
        notifyItemChanged(newPosition);
    }

    /**
     * Holder for one directory row; its child views are looked up once, at construction.
     */
    static class DirViewHolder extends BaseViewHolder {


        LinearLayout rootLayout;
        UltraImageView ivAlbum;
        ImageView ivIndex;
        TextView tvName;
        TextView tvCount;
        final PhotoDirAdapter adapter;
        public DirViewHolder(PhotoDirAdapter adapter,View itemView) {
            super(itemView);
            this.adapter = adapter;
            rootLayout = findView(IdRes.uoko_lib_item_photo_dir_root_layout);
            ivAlbum = findView(IdRes.iv_album_la);
            ivIndex = findView(IdRes.iv_index_la);
            tvName = findView(IdRes.tv_name_la);
            tvCount = findView(IdRes.tv_count_la);
        }
    }
}
