/*
 * Base for the image-picker RecyclerView adapters. It holds the data list and an optional camera
 * cell at position 0. When the camera cell is on, it adds one to the item count, gives position 0
 * its own view type and shifts item lookup down by one. Subclasses create and bind the holders.
 * The inflater is taken from the parent in onCreateViewHolder just before onCreate runs, so
 * subclasses can use it there.
 */
package org.zalvoria.img.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseImageRecyclerAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int TYPE_CAMERA_FLAG = 0;
    public static final int TYPE_PHOTO_FLAG = 1;
    public List<T> mData;
    protected boolean hasCamera;
    protected LayoutInflater layoutInflater;

    /**
     * Maps an adapter position to a data index: with the camera on, position 3 reads mData.get(2).
     * Returns null for a null or empty list.
     */
    protected final T getItem(int pos) {
        if (null == mData || mData.size() <= 0) {
            return null;
        }
        // the camera cell occupies position 0
        if (hasCamera) {
            pos--;
        }
        return mData.get(pos);
    }

    public void setData(List<T> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = mData == null ? 0 : mData.size();
        if (hasCamera) {
            size++;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasCamera) {
            return position == 0 ? TYPE_CAMERA_FLAG : TYPE_PHOTO_FLAG;
        } else {
            return TYPE_PHOTO_FLAG;
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        return onCreate(parent, viewType);
    }

    protected abstract VH onCreate(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBind(holder, position);
    }

    protected abstract void onBind(VH holder, int position);
}
