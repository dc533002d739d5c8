/*
 * Shows product tags in a three-column grid above a list of products fetched from the API.
 * onCreateView inflates fg_sub_1, binds views, builds the tags from the session's tag list and
 * starts the request, whose Sub1DataCallback holds this fragment. showProducts replaces the
 * container's rows with one inflated item per product. Tag and product clicks go through their own
 * listener classes, and onClick handles bnt_more by calling MainActivity.selectTab2 with "1".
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

import com.briletec.AppSession;
import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.api.JsonParser;
import com.briletec.entity.ProductEntity;
import com.briletec.entity.ProductTagEntity;
import com.briletec.ui.MainActivity;

import java.util.List;

import org.zalvoria.img.preview.UltraImageView;
import org.zw.android.framework.app.AppConfig;
import org.zw.android.framework.util.PixelUtil;

public class Sub1Fragment extends BaseFragment {
    @Bind(R.id.tag_layout)
    LinearLayout tagLayout;
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * 加载产品列表
     */
    private void loadProducts() {
        Api.fetchProducts(null, 1, 5).setDataCallback(new Sub1DataCallback(this)).execute();
    }

    /**
     * 显示产品列表
     */
    void showProducts(List<ProductEntity> array) {
        // A null list leaves the current rows in place; an empty list clears them and adds
        // nothing.
        if (array == null) {
            return;
        }
        // remove all
        container.removeAllViews();
        // load
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int count = array.size();
        for (int i = 0; i < count; i++) {
            ProductEntity product = array.get(i);
            View tagView = inflater.inflate(R.layout.item_product_layout, null);
            // Each row gets its own listener holding its product, so a click is tied to that item.
            tagView.setOnClickListener(new Sub1ProductClickListener(this, product));
            // 取出子view
            UltraImageView img = (UltraImageView) tagView.findViewById(R.id.item_icon);
            TextView name = (TextView) tagView.findViewById(R.id.item_name);
            TextView range = (TextView) tagView.findViewById(R.id.item_range);
            TextView desc = (TextView) tagView.findViewById(R.id.item_desc);
            TextView applyNumber = (TextView) tagView.findViewById(R.id.item_apply_number);
            name.setText(product.getName());
            range.setText(product.getDebitValue());
            desc.setText(product.getDescription());
            applyNumber.setText(JsonParser.formatCount(product.getApplyCount()));
            // 图片
            img.options().withError((i % 2 == 0) ? R.mipmap.ic_def_img_1 : R.mipmap.ic_def_img_2)
                    .withHolder((i % 2 == 0) ? R.mipmap.ic_def_img_1 : R.mipmap.ic_def_img_2);
            img.displayCircle(product.getImage());
            // 加到容器
            container.addView(tagView);
        }
    }

    /**
     * 动态生成顶部标签
     */
    private void showTags() {
        List<ProductTagEntity> array = AppSession.get().getProductTagList();
        tagLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        //------ 关键简单算法 -------
        int mrg = PixelUtil.dp2px(16); // 16dp
        // Uses the same grid as ProductLayout: three tags share the screen width minus four 16dp
        // gaps, rows start at every third index, and only later rows and later tags in a row get
        // margins. Unlike there, tags store no entity and get no highlight styling.
        int textWidth = (AppConfig.SCREEN_WIDTH - mrg * 4) / 3;
        int textHeight = PixelUtil.dp2px(30);
        LinearLayout row = null;
        int count = array.size();
        for (int i = 0; i < count; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(getActivity());
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, textHeight);
                params.topMargin = (tagLayout.getChildCount() > 0) ? PixelUtil.dp2px(10) : 0;
                tagLayout.addView(row, params);
            }
            ProductTagEntity product = array.get(i);
            TextView tagView = (TextView) inflater.inflate(R.layout.view_tag_tv, null);
            tagView.setText(product.getName());
            tagView.setOnClickListener(new Sub1TagClickListener(this, product));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textWidth, textHeight);
            params.leftMargin = (row.getChildCount() > 0) ? mrg : 0;
            row.addView(tagView, params);
        }// end for
    }


    @OnClick(R.id.bnt_more)
    public void onClick(View view) {
        // Only bnt_more is handled; any other id falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.bnt_more:
                MainActivity.selectTab2("1", null);
                break;
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fg_sub_1, container, false);
        // Views must be bound before showTags, which fills tagLayout.
        ButterKnife.bind(this, rootView);
        // init views
        showTags();
        // load data
        loadProducts();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the fields that were bound in onCreateView.
        ButterKnife.unbind(this);
    }

}
