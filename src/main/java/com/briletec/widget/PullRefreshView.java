/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and lets a BaseListAdapter supply the list content.
 * The constructor sets up a vertical LinearLayoutManager, a PullRefreshListener for swipe
 * gestures, a PullRefreshAdapter as the RecyclerView's actual adapter, and a
 * LoadMoreScrollListener for scrolling, each given this view. setRecyclerAdapter stores the
 * BaseListAdapter, asks it to load data, and adds an optional empty-state view that
 * updateEmptyView later shows or hides.
 */
package com.briletec.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.briletec.R;

/**
 * 调用方法
 * 1.在布局中加此控件
 * 2.创建BaseListAdapter (BaseListAdapter.loadData)
 * 3.绑定给控件 (setRecyclerAdapter)
 * 4.加载 adapter.notifyDataChanged();
 */
public class PullRefreshView extends FrameLayout {
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    BaseListAdapter adapter;
    RecyclerView.Adapter recyclerAdapter;
    LinearLayoutManager layoutManager;
    private View emptyView;
    LayoutInflater inflater;

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without a parent and then added as a child, so the findViewById
        // calls below reach its views through this one.
        View root = LayoutInflater.from(context).inflate(R.layout.pull_refresh_view, null);
        addView(root);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.pony_green));
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        inflater = LayoutInflater.from(context);
        // 布局
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        recyclerAdapter = new PullRefreshAdapter(this);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    /**
     * 列表为空时显示空视图
     */
    final void updateEmptyView() {
        // With no empty layout, nothing happens. With one, it is shown when no adapter is set or
        // the adapter reports empty, and hidden otherwise.
        if (emptyView != null) {
            if (adapter != null && !adapter.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    // recycler view
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        if (this.adapter != null) {
            // loadData is handed this view and runs before the empty view exists, so
            // updateEmptyView does nothing until that view is added.
            this.adapter.loadData(this);
            // The empty view is created only when getEmptyLayoutId() is nonzero. It sits centered
            // over the list and stays hidden until updateEmptyView runs.
            if (adapter.getEmptyLayoutId() != 0) {
                emptyView = inflater.inflate(adapter.getEmptyLayoutId(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                addView(emptyView, params);
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
