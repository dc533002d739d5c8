/*
 * Recycler adapter behind PullRefreshView. It shows the bound list adapter's items and, when that
 * adapter has items and reports more data, one extra footer row at the end. View type 0 inflates
 * the list adapter's item layout and binds it through bindItem. Type 1 inflates the shared
 * load-more layout and is never bound.
 */
package com.briletec.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.briletec.R;

class PullRefreshAdapter extends RecyclerView.Adapter {
    final PullRefreshView view;

    PullRefreshAdapter(PullRefreshView view) {
        this.view = view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // header or footer
        if (position >= view.adapter.getDataCount() || !(holder instanceof ItemViewHolder)) {
            return;
        }
        if (view.adapter != null) {
            view.adapter.bindItem((ItemViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = view.adapter != null ? view.adapter.getDataCount() : 0;

        // add one for more
        if (itemCount > 0 && view.adapter.hasMoreData()) {
            // Example: 10 items with more data give 11 rows, and 0 items give 0, so an empty list
            // shows no footer.
            itemCount++;
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // load more at the last position
        if (view.adapter != null && view.adapter.hasMoreData()
                && getItemCount() > 0 && position == getItemCount() - 1) {
            return 1;
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;

        if (viewType == 0) {
            if (view.adapter != null && view.adapter.getLayoutId() != 0) {
                itemView = view.inflater.inflate(view.adapter.getLayoutId(), parent, false);
            }
        } else {
            itemView = view.inflater.inflate(R.layout.item_more_layout, parent, false);
        }

        return itemView != null ? new ItemViewHolder(itemView) : null;
    }
}
