/*
 * Row holder that caches child views by id, so findViewById runs once per id per holder. Lookups
 * that find nothing are not cached and are tried again next time; the cast to V is unchecked.
 */
package com.briletec.widget;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<View>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }

        return (V) view;
    }
}
