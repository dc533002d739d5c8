/*
 * Lists the user's submitted applications as rows with a circular product image, the product name
 * and the application date, and each row opens the product's detail screen. The whole list comes
 * from one request: loadInitialData fetches it, ApplyRecordListCallback puts the items in, and
 * ApplyRecordSubscriber ends the refresh state when the request completes. Paging is off.
 */
package com.briletec.ui;

import android.widget.TextView;

import com.briletec.R;
import com.briletec.entity.ApplyRecordEntity;
import com.briletec.api.Api;
import com.briletec.widget.BaseListAdapter;
import com.briletec.widget.ItemViewHolder;

import java.util.Date;

import org.zalvoria.img.preview.UltraImageView;
import org.zw.android.framework.util.DateUtils;

class ApplyRecordAdapter extends BaseListAdapter<ApplyRecordEntity> {

    /**
     * Kept so row click listeners can reach the host activity as their launch context.
     */
    final ApplyRecordActivity activity;

    ApplyRecordAdapter(ApplyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_product_myapply_layout;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.item_empty_layout;
    }

    @Override
    public void bindItem(ItemViewHolder itemHolder, int position) {
        ApplyRecordEntity item = getItem(position);
        UltraImageView iconIv = (UltraImageView) itemHolder.findView(R.id.item_icon);
        TextView nameTv = (TextView) itemHolder.findView(R.id.item_name);
        TextView timeTv = (TextView) itemHolder.findView(R.id.item_time);
        // Placeholder and error images alternate by row parity: even positions use the first
        // default image and odd positions the second.
        iconIv.options().withError(position % 2 == 0 ? R.mipmap.ic_def_img_1 :
                        R.mipmap.ic_def_img_2).withHolder(position % 2 == 0 ? R.mipmap.ic_def_img_1 :
                        R.mipmap.ic_def_img_2);
        iconIv.displayCircle(item.getImage());
        nameTv.setText(item.getProductName());
        Date time = DateUtils.toDate(item.getUpdateTime());
        // The update time is parsed to a Date and shown as year/month/day separated by slashes.
        String timeStr = "申请时间: " + DateUtils.toDateString(time, "yyyy/MM/dd");
        timeTv.setText(timeStr);

        itemHolder.itemView.setOnClickListener(new ApplyRecordItemClickListener(this, item));
    }

    /**
     * Returning false here and in loadNextPage keeps the list to the single page loaded at start.
     */
    @Override
    public boolean hasMoreData() {
        return false;
    }

    @Override
    public boolean loadNextPage() {
        return false;
    }

    @Override
    public void loadInitialData() {
        Api.fetchMyApplies()
                .setTaskListener(new ApplyRecordSubscriber(this, activity.activity))
                .setDataCallback(new ApplyRecordListCallback(this))
                .execute();
    }
}
