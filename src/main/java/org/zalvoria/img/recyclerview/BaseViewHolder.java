/*
 * View holder that caches child views by id, so repeated findView calls search the item view's
 * hierarchy only once per id.
 */
package org.zalvoria.img.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    /**
     * Ids that are not found are not cached and are searched again on each call; the cast to V is
     * unchecked.
     */
    public <V extends View> V findView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = this.itemView.findViewById(id);
            if (view != null) {
                mViews.put(id, view);
            }
        }
        return (V) view;
    }

}
