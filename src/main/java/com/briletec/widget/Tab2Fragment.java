/*
 * Passes a product filter to the AllFragment nested in product_fg, holding it back while this
 * fragment has no view. setFilter forwards the filter at once when viewReady is true; otherwise it
 * stores the pair, and onCreateView forwards it after inflating. onDestroyView clears viewReady
 * again.
 */
package com.briletec.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.briletec.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 产品
 */
public class Tab2Fragment extends BaseFragment {
    private boolean viewReady;
    private String pendingKey;
    private String pendingValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_tab_2, container, false);
        ButterKnife.bind(this, view);
        viewReady = true;
        // The stored pair is not cleared after forwarding, so each later view creation forwards it
        // again.
        if (pendingKey != null) {
            forwardToAllFragment(pendingKey, pendingValue);
        }
        return view;
    }

    private void forwardToAllFragment(String key, String value) {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.product_fg);
        // A missing child, or one of another type, fails this check and the filter is dropped
        // without notice.
        if (fragment instanceof AllFragment) {
            ((AllFragment) fragment).selectTab(key, value);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    public void setFilter(String key, String value) {
        // Any error while forwarding is caught and only printed, so callers never see it.
        try {
            if (viewReady) {
                forwardToAllFragment(key, value);
            } else {
                pendingKey = key;
                pendingValue = value;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
