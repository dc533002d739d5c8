/*
 * Shows a list of managers fetched from the API, one inflated row per entry. onCreateView inflates
 * fg_sub_2, binds the container and calls loadManagers with no region. loadManagers picks the
 * briletec value, requests with 1 and 5, and hands the results to a Sub2DataCallback holding this
 * fragment. Each row has one listener for the row and a separate one for its phone button, both
 * holding that row's entity. onClick calls MainActivity.selectTab2 with "2" for bnt_more.
 */
package com.briletec.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.entity.ManagerEntity;
import com.briletec.entity.RegionEntity;
import com.briletec.ui.MainActivity;

import java.util.List;

import org.zalvoria.img.preview.UltraImageView;

public class Sub2Fragment extends BaseFragment {
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * 显示理财经理列表
     */
    void showManagers(List<ManagerEntity> array) {
        // A null list keeps the existing rows; an empty list clears them.
        if (array == null) {
            return;
        }
        // remove all
        container.removeAllViews();
        // load
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int count = array.size();
        for (int i = 0; i < count; i++) {
            ManagerEntity bean = array.get(i);
            View tagView = inflater.inflate(R.layout.item_manager_layout, null);
            tagView.setOnClickListener(new ManagerClickListener(this, bean));
            // 取出子view
            UltraImageView img = (UltraImageView) tagView.findViewById(R.id.item_icon);
            TextView name = (TextView) tagView.findViewById(R.id.item_name);
            TextView range = (TextView) tagView.findViewById(R.id.item_range);
            TextView desc = (TextView) tagView.findViewById(R.id.item_desc);
            name.setText(bean.getName());
            range.setText(bean.getShortRange());
            desc.setText(bean.getDescription());
            // 点击事件
            View btnPhone = tagView.findViewById(R.id.right_phone);
            // Because the phone button has its own click listener, Android delivers taps on it to
            // the button rather than to the row.
            btnPhone.setOnClickListener(new ManagerCallClickListener(this, bean));
            // 图片
            img.options().withError(R.mipmap.ic_def_header_m).withHolder(R.mipmap.ic_def_header_m);
            img.displayCircle(bean.getPhoto());
            // 加到容器
            container.addView(tagView);
        }
    }

    /**
     * 加载理财经理
     */
    public void loadManagers(RegionEntity region) {
        // With no region, the fixed value "360" is sent instead of region.getBriletec().
        String briletec = (region != null) ? region.getBriletec() : "360";
        Api.fetchManagers(briletec, 1, 5).setDataCallback(new Sub2DataCallback(this)).execute();
    }


    @OnClick(R.id.bnt_more)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bnt_more:
                MainActivity.selectTab2("2", null);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fg_sub_2, container, false);
        ButterKnife.bind(this, rootView);
        // load data
        loadManagers(null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
