/*
 * Holds the item list behind a PullRefreshView's recycler and drives its loads. loadData binds the
 * view and calls refreshData, which starts loadInitialData only when the list is empty. Subclasses
 * fetch asynchronously, pass results to setItems or addItems, and call finishRefresh when done.
 * The loading field is shared with the scroll and pull listeners: 1 marks a load in flight, and
 * finishRefresh sets it back to 0.
 */
package com.briletec.widget;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> {

    protected final List<T> items = new ArrayList<T>();
    private PullRefreshView pullRefreshView;
    /**
     * 0 when idle and 1 while a load runs; it is package-visible so the listeners can read and set
     * it.
     */
    int loading;

    // bind the pull refresh view
    private final void bindRefreshView(PullRefreshView pullRefreshView) {
        this.pullRefreshView = pullRefreshView;
    }

    // bind the pull refresh view and start the first load
    public void loadData(PullRefreshView pullRefreshView) {
        bindRefreshView(pullRefreshView);
        refreshData();
    }

    // return the item layout id
    public abstract int getLayoutId();

    public T getItem(int position) {
        return items.get(position);
    }

    // bind the item at the position
    public abstract void bindItem(ItemViewHolder holder, int position);

    public void addItems(List<T> list) {
        if (null != list) {
            // check duplcate before adding
            for (T item : list) {
                // contains uses equals, so an item already present or repeated within list is
                // skipped; adding [a, b] to [b] gives [b, a].
                if (!items.contains(item)) {
                    items.add(item);
                }
            }

        }
        // Runs even when list is null, so the empty view and the recycler still refresh.
        if (pullRefreshView != null) {
            pullRefreshView.updateEmptyView();
        }
        notifyDataChanged();
    }

    public void setItems(List<T> list, boolean refresh) {
        if (refresh) {
            clearItems();
        }

        addItems(list);
    }

    // return the empty view layout id, or 0 for none
    public int getEmptyLayoutId() {
        // Base lists have no empty view.
        return 0;
    }

    public abstract void loadInitialData();

    public abstract boolean hasMoreData();

    public abstract boolean loadNextPage();

    public void notifyDataChanged() {
        if (pullRefreshView != null) {
            pullRefreshView.recyclerAdapter.notifyDataSetChanged();
        }
    }

    public int getDataCount() {
        return items.size();
    }

    public void finishRefresh() {
        loading = 0;
        if (pullRefreshView != null) {
            pullRefreshView.swipeRefreshLayout.setRefreshing(false);
        }
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clearItems() {
        items.clear();
        if (pullRefreshView != null) {
            pullRefreshView.recyclerAdapter.notifyDataSetChanged();
            pullRefreshView.updateEmptyView();
        }
    }
    public void refreshData() {
        if (isEmpty()) {
            loadInitialData();
            // Set after the request starts; until finishRefresh clears it, scroll and pull events
            // do not start another load.
            loading = 1;

        } else {
            notifyDataChanged();
        }
    }
}
