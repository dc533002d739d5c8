/*
 * Paged adapter for the products of the currently selected tag, ten per page. loadInitialData
 * resets to page 1, and loadNextPage advances pageIndex before calling loadPage. Each request
 * carries a callback that records the tag and page it asked for, and a subscriber that ends the
 * refresh. The callback sets hasMore, which the footer and the scroll listener read.
 */
package com.briletec.widget;

import android.widget.TextView;

import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.api.JsonParser;
import com.briletec.entity.ProductEntity;

import org.zalvoria.img.preview.UltraImageView;

class ProductListAdapter extends BaseListAdapter<ProductEntity> {
    final ProductLayout productLayout;
    /**
     * 1-based page number of the latest request; the callback compares against it to drop stale
     * pages.
     */
    int pageIndex;
    boolean hasMore;

    ProductListAdapter(ProductLayout productLayout) {
        this.productLayout = productLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_product_layout;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position) {
        ProductEntity pd = getItem(position);

        UltraImageView iconIv = holder.findView(R.id.item_icon);
        TextView nameTv = holder.findView(R.id.item_name);
        TextView rangeTv = holder.findView(R.id.item_range);
        TextView descTv = holder.findView(R.id.item_desc);
        TextView applyNumberTv = holder.findView(R.id.item_apply_number);


        nameTv.setText(pd.getName());
        rangeTv.setText(pd.getDebitValue());
        descTv.setText(pd.getDescription());
        applyNumberTv.setText(JsonParser.formatCount(pd.getApplyCount()));

        // Even rows use one default icon and odd rows the other, for both the error and the
        // placeholder image.
        iconIv.options()
                .withError(position % 2 == 0 ? R.mipmap.ic_def_img_1 : R.mipmap.ic_def_img_2)
                .withHolder(position % 2 == 0 ? R.mipmap.ic_def_img_1 : R.mipmap.ic_def_img_2);
        iconIv.displayCircle(pd.getImage());


        holder.itemView.setOnClickListener(new ProductClickListener(this, pd));
    }

    private boolean loadPage() {
        Api.fetchProducts(productLayout.selectedTagId, pageIndex, 10)
                .setTaskListener(new ProductListSubscriber(this, productLayout.context))
                .setDataCallback(new ProductListCallback(this))
                .execute();
        // Always true; the request's outcome is reported through the callback and the subscriber
        // instead.
        return true;
    }

    @Override
    public void loadInitialData() {
        pageIndex = 1;
        hasMore = false;   // clear initial value
        loadPage();      // do load
    }

    @Override
    public boolean hasMoreData() {
        return hasMore;
    }

    @Override
    public boolean loadNextPage() {
        pageIndex++;
        return loadPage();
    }

}
