package org.zalvoria.img.recyclerview;

/**
 * Click on one row of a BaseImageRecyclerAdapter, with the row's data.
 */
public interface OnRecyclerItemClickListener<T> {

    void onItemClick(BaseViewHolder holder, int position, T data);
}
