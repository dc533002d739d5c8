/*
 * Hosts three tabs, each backed by a layout object that is built once and then reused when the
 * view is recreated. onCreateView binds the views, creates any missing layout and registers the
 * tab and apply-button listeners. switchTab puts the matching layout into tabContent, refreshes
 * it, and shows the apply button only for the second tab. selectTab chooses a tab from a kind
 * code, and onDestroyView detaches the reused layouts.
 */
package com.briletec.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briletec.R;

public class AllFragment extends BaseFragment {

    /**
     * The labels also act as tab identifiers: switchTab and selectTab compare against these exact
     * strings, so the order of the array decides which layout each tab shows.
     */
    static String[] tabNames = {"线上极速贷", "信贷经理", "信用卡"};
    @Bind(R.id.tab_selector)
    TabSelector tabSelector;
    @Bind(R.id.tab_content)
    FrameLayout tabContent;
    @Bind(R.id.bnt_apply)
    ImageButton bntApply;

    /**
     * These are kept across onCreateView calls and outlive each inflated view, so their loaded
     * content survives a view rebuild.
     */
    ProductLayout productLayout;
    ManagerLayout managerLayout;
    CreditCardLayout creditCardLayout;

    /**
     * Kinds other than 1, 2 or 3 are ignored. tagId is only used for kind 1.
     */
    public void selectTab(String kind, String tagId) {
        // Only valid after onCreateView, because tabSelector and productLayout are null before
        // then.
        if ("1".equals(kind)) {
            tabSelector.selectTab(tabNames[0]);
            productLayout.setSelectedTagId(tagId);
        } else if ("2".equals(kind)) {
            tabSelector.selectTab(tabNames[1]);
        } else if ("3".equals(kind)) {
            tabSelector.selectTab(tabNames[2]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_all, container, false);
        ButterKnife.bind(this, view);
        // The null checks keep layouts from an earlier view instead of replacing them.
        if (productLayout == null) {
            productLayout = new ProductLayout(getActivity());
        }
        if (managerLayout == null) {
            managerLayout = new ManagerLayout(getActivity());
        }
        if (creditCardLayout == null) {
            creditCardLayout = new CreditCardLayout(getActivity());
        }
        tabSelector.setTabs(tabNames, new AllFragmentTabListener(this));
        bntApply.setOnClickListener(new AllApplyClickListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reused layouts leave the old view, so the next one can take them.
        tabContent.removeAllViews();
    }

    final void switchTab(String tab) {
        // Removing the current child first keeps a single tab visible and detaches a layout before
        // it is added again, because addView rejects a child that already has a parent. An unknown
        // tab name leaves the content empty.
        tabContent.removeAllViews();
        if (tabNames[0].equals(tab)) {
            tabContent.addView(productLayout);
            productLayout.refresh();
            bntApply.setVisibility(View.GONE);
        } else if (tabNames[1].equals(tab)) {
            tabContent.addView(managerLayout);
            managerLayout.refresh();
            bntApply.setVisibility(View.VISIBLE);
        } else if (tabNames[2].equals(tab)) {
            tabContent.addView(creditCardLayout);
            creditCardLayout.refresh();
            bntApply.setVisibility(View.GONE);
        }
    }

}
