/*
 * A horizontal row of text tabs that highlights one selected tab and reports changes. setTabs
 * stores the names and the listener and rebuilds the row, and each rebuild ends by selecting the
 * first name. selectTab recolours every tab by comparing its text with the given name. It calls
 * the listener only when that name differs from the previous selection.
 */
package com.briletec.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briletec.R;

import java.util.ArrayList;
import java.util.List;

import org.zw.android.framework.util.PixelUtil;

public class TabSelector extends LinearLayout {
    private String[] tabNames;
    private String selectedName;
    private int selectedColor;
    private int normalColor;
    private OnTabSelectedListener listener;

    private List<TextView> tabViews = new ArrayList<>();

    public TabSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        selectedColor = getResources().getColor(R.color.col_master);
        normalColor = getResources().getColor(R.color.col_normal);
        int padding = PixelUtil.dp2px(16);
        setPadding(padding, 0, padding, 0);
    }

    /**
     * names must hold at least one entry, since the rebuild ends with tabNames[0]. For three
     * names, the row holds five children: tab, divider, tab, divider, tab.
     */
    private void buildTabs(){
        TextView tabView;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        removeAllViews();
        tabViews.clear();
        // Reset so that the previous selection does not suppress the listener call for the first
        // tab after a rebuild.
        selectedName = "";

        int tabHeight = PixelUtil.dp2px(48);
        LayoutParams p;
        for (int i = 0; i < tabNames.length; i++){
            String key = tabNames[i];
            tabView = (TextView)inflater.inflate(R.layout.view_tab_tv, null);
            tabView.setText(tabNames[i]);
            tabView.setOnClickListener(new TabClickListener(this, key));
            tabViews.add(tabView);

            // a one-pixel divider between tabs
            if(getChildCount() > 0){
                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(R.color.col_line));
                addView(line, new LayoutParams(1, LayoutParams.MATCH_PARENT));
            }

            p = new LayoutParams(LayoutParams.MATCH_PARENT, tabHeight);
            p.leftMargin = PixelUtil.dp2px(16);
            p.rightMargin = PixelUtil.dp2px(16);
            p.weight = 1;
            addView(tabView, p);
        }

        selectTab(tabNames[0]);
    }

    /**
     * Tabs are matched by their displayed text. An unknown name leaves every tab unselected, yet
     * it still reaches the listener and becomes selectedName.
     */
    public void selectTab(String type){
        for (TextView tabView : tabViews){
            if(type.equals(tabView.getText().toString())){
                tabView.setTextColor(selectedColor);
                tabView.setBackgroundResource(R.drawable.bg_tab_uline);
            }else{
                tabView.setTextColor(normalColor);
                tabView.setBackgroundColor(Color.WHITE);
            }
        }

        if(listener != null && !selectedName.equals(type)){
            listener.onTabSelected(type);
        }

        selectedName = type;
    }

    public void setTabs(String[] names, OnTabSelectedListener listener){
        // A null array is ignored entirely, keeping the old listener and tabs.
        if(names == null){
            return;
        }

        this.listener = listener;
        tabNames = names;

        buildTabs();
    }
}
