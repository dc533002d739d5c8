/*
 * Hosts a pull-to-refresh product list under a grid of tag views, three per row, built from the
 * session's product tag list. The constructor inflates fg_product, binds its views, attaches a
 * ProductListAdapter created around this layout, reads the highlight color and then builds the
 * tags. setSelectedTagId stores a tag id, reloads the adapter from its initial data and restyles
 * every tag so that only the matching one is highlighted.
 */
package com.briletec.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briletec.AppSession;
import com.briletec.R;
import com.briletec.entity.ProductTagEntity;

import java.util.ArrayList;
import java.util.List;

import org.zw.android.framework.app.AppConfig;
import org.zw.android.framework.util.PixelUtil;

/**
 * 产品列表模块 (动态标签 3列)
 *
 */
public class ProductLayout extends FrameLayout {

    @Bind(R.id.tag_layout)
    LinearLayout tagLayout;
    @Bind(R.id.pull_view)
    PullRefreshView refreshView;
    private int pendingIndex = -1;
    private ProductListAdapter adapter;
    /**
     * Holds every tag view created by setupTags, in order. refreshTagStyles walks this list, so it
     * is cleared along with tagLayout whenever the tags are rebuilt.
     */
    private List<TextView> tagViews = new ArrayList<TextView>();
    /**
     * Compared as a string against each tag entity's id. While it is null, no tag is highlighted.
     */
    String selectedTagId;
    Context context;
    //color
    private int masterColor;

    public ProductLayout(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.fg_product, null);
        addView(root);
        ButterKnife.bind(this, root);
        // Binding must come before refreshView is used, since only the binder sets it. The context
        // field and masterColor must both be set before setupTags, which inflates from context and
        // ends by styling tags with masterColor.
        this.context = context;
        //set up list view
        adapter = new ProductListAdapter(this);
        refreshView.setRecyclerAdapter(adapter);
        //set color
        masterColor = context.getResources().getColor(R.color.col_master);
        // set up tag layout
        setupTags();
    }


    /**
     * 动态生成顶部标签
     */
    private void setupTags() {
        List<ProductTagEntity> array = AppSession.get().getProductTagList();
        tagLayout.removeAllViews();
        tagViews.clear();
        LayoutInflater inflater = LayoutInflater.from(context);
        //------ 关键简单算法 -------
        int mrg = PixelUtil.dp2px(16); // 16dp
        // Leaves room for three tags plus four 16dp gaps. For example, with a 1080px screen and
        // dp2px(16) giving 48, each tag is (1080 - 192) / 3 = 296px wide.
        int textWidth = (AppConfig.SCREEN_WIDTH - mrg * 4) / 3;
        int textHeight = PixelUtil.dp2px(30);
        LinearLayout row = null;
        int count = array.size();
        for (int i = 0; i < count; i++) {
            // A new row starts at indices 0, 3, 6 and so on. Rows after the first get a 10dp top
            // margin, and an empty tag list adds no rows at all.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, textHeight);
                params.topMargin = (tagLayout.getChildCount() > 0) ? PixelUtil.dp2px(10) : 0;
                tagLayout.addView(row, params);
            }
            ProductTagEntity product = array.get(i);
            TextView tagView = (TextView) inflater.inflate(R.layout.view_tag_tv, null);
            // The entity is stored on the view so that refreshTagStyles can read its id back.
            tagView.setTag(product);
            tagView.setText(product.getName());
            tagView.setOnClickListener(new ProductTagClickListener(this, product));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textWidth, textHeight);
            params.leftMargin = (row.getChildCount() > 0) ? mrg : 0;
            row.addView(tagView, params);
            tagViews.add(tagView);
        }// end for
        refreshTagStyles();
    }

    /**
     * 样式切换
     */
    private void refreshTagStyles() {
        for (TextView tag : tagViews) {
            ProductTagEntity product = (ProductTagEntity) tag.getTag();
            if (selectedTagId != null && selectedTagId.equals(String.valueOf(product.getId()))) {
                tag.setBackgroundColor(masterColor);
                tag.setTextColor(Color.WHITE);
            } else {
                tag.setBackgroundResource(R.drawable.bg_rect_1);
                tag.setTextColor(masterColor);
            }
        }
    }

    /**
     * 刷新产品列表
     */
    public void refresh() {
        // With no data yet, the adapter loads from the start; otherwise it only redisplays what it
        // already holds.
        if (adapter.isEmpty()) {
            adapter.loadInitialData();
        } else {
            adapter.notifyDataChanged();
        }
    }

    public void setSelectedTagId(String id) {
        selectedTagId = id;
        adapter.loadInitialData();
        refreshTagStyles();
    }
}
