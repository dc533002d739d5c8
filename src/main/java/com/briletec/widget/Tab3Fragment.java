/*
 * Shows a refreshable list. The adapter is made once per fragment and handed to each newly
 * inflated PullRefreshView, and every resume asks it to refresh its data.
 */
package com.briletec.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briletec.R;
import com.umeng.analytics.MobclickAgent;

public class Tab3Fragment extends BaseFragment {

    @Bind(R.id.pull_view)
    PullRefreshView pullRefreshView;

    DiscoverListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_tab_3, container, false);
        ButterKnife.bind(this, view);

        // Created only once per fragment; later view creations reuse the same adapter instance.
        if (adapter == null) {
            adapter = new DiscoverListAdapter(this);
        }
        pullRefreshView.setRecyclerAdapter(adapter);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume that happens before any adapter exists.
        if(adapter != null){
            adapter.refreshData();
        }
        MobclickAgent.onResume(getActivity());
    }
}
