/*
 * Inflates the pull_refresh layout into this frame and connects its PullRefreshView to a
 * CreditCardAdapter that holds this layout. refresh loads data the first time it is called and
 * only notifies the adapter after that.
 */
package com.briletec.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briletec.R;

public class CreditCardLayout extends FrameLayout {

    @Bind(R.id.pull_view)
    PullRefreshView refreshView;

    Context context;

    CreditCardAdapter adapter;

    public CreditCardLayout(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pull_refresh, null);
        addView(view);
        // Binding has to follow inflation and come before setRecyclerAdapter, which uses
        // refreshView.
        ButterKnife.bind(this, view);
        this.context = context;
        adapter = new CreditCardAdapter(this);
        refreshView.setRecyclerAdapter(adapter);
    }

    /**
     * Once the adapter holds items, calling refresh again does not reload; it only tells the
     * adapter to redraw.
     */
    public void refresh() {
        if (adapter.isEmpty()) {
            adapter.loadInitialData();
        } else {
            adapter.notifyDataChanged();
        }
    }

}
