/*
 * Shows credit cards fetched from the API, one inflated row per card. onCreateView inflates
 * fg_sub_3, binds the container and calls loadCreditCards. That method requests with the argument
 * 2 and passes the results to a Sub3DataCallback holding this fragment. Each row's listener holds
 * its card, and onClick calls MainActivity.selectTab2 with "3" for bnt_more.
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
import com.briletec.entity.CreditCardEntity;
import com.briletec.ui.MainActivity;

import java.util.List;

import org.zalvoria.img.preview.UltraImageView;
import org.zw.android.framework.util.PixelUtil;

public class Sub3Fragment extends BaseFragment {

    @Bind(R.id.container)
    LinearLayout container;
    /**
     * 加载信用卡
     */
    private void loadCreditCards() {
        Api.fetchCreditCards(2).setDataCallback(new Sub3DataCallback(this)).execute();
    }

    /**
     * 显示信用卡列表
     */
    void showCreditCards(List<CreditCardEntity> array) {
        // A null list keeps whatever rows are shown; an empty list clears them.
        if (array == null) {
            return;
        }
        // remove all
        container.removeAllViews();
        // load
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int count = array.size();
        for (int i = 0; i < count; i++) {
            CreditCardEntity bean = array.get(i);
            View tagView = inflater.inflate(R.layout.item_creditcard_layout, null);
            tagView.setOnClickListener(new CreditCardClickListener(this, bean));
            // 取出子view
            UltraImageView img = (UltraImageView) tagView.findViewById(R.id.item_icon);
            TextView name = (TextView) tagView.findViewById(R.id.item_name);
            TextView range = (TextView) tagView.findViewById(R.id.item_range);
            TextView desc = (TextView) tagView.findViewById(R.id.item_desc);
            name.setText(bean.getName());
            // The second line shows the apply count followed by a fixed suffix; for example, 12
            // becomes "12 人已经申请".
            range.setText(bean.getApplyCount() + " 人已经申请");
            desc.setText(bean.getMemo());
            // 图片
            img.options().withError(R.mipmap.ic_def_cc).withHolder(R.mipmap.ic_def_cc);
            // Card images get 6dp rounded corners, converted to pixels, instead of the circle crop
            // used for products and managers.
            img.displayRoundedCorners(bean.getPhoto(), PixelUtil.dp2px(6));
            // 加到容器
            container.addView(tagView);
        }
    }


    @OnClick(R.id.bnt_more)
    public void onClick(View view) {
        // Only bnt_more is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.bnt_more:
                MainActivity.selectTab2("3", null);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fg_sub_3, container, false);
        ButterKnife.bind(this, rootView);
        loadCreditCards();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
