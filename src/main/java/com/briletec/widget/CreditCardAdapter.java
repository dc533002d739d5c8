/*
 * List adapter for credit cards. loadInitialData asks the API for up to 50 cards in one request,
 * with ListLoadSubscriber reporting errors and ending the refresh. callback then replaces every
 * row with the result. Paging is off because hasMoreData and loadNextPage both return false. Each
 * bound row is tagged with its card, so the shared onClick opens the card's link titled with its
 * name.
 */
package com.briletec.widget;

import android.view.View;
import android.widget.TextView;

import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.entity.CreditCardEntity;
import com.briletec.ui.H5Activity;

import java.util.List;

import org.zalvoria.img.preview.UltraImageView;
import org.zalvoria.lib.rxjava.DataCallback;
import org.zw.android.framework.util.PixelUtil;

/**
 * All credit cards in one request, shown as Sub3Fragment's rows; a row opens the card's page.
 */
class CreditCardAdapter extends BaseListAdapter<CreditCardEntity> implements DataCallback, View.OnClickListener {
    final CreditCardLayout layout;

    CreditCardAdapter(CreditCardLayout layout) {
        this.layout = layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_creditcard_layout;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position) {
        CreditCardEntity card = getItem(position);
        UltraImageView img = holder.findView(R.id.item_icon);
        TextView name = holder.findView(R.id.item_name);
        TextView range = holder.findView(R.id.item_range);
        TextView desc = holder.findView(R.id.item_desc);
        name.setText(card.getName());
        range.setText(card.getApplyCount() + " 人已经申请");
        desc.setText(card.getMemo());
        // The default card image serves as the placeholder while loading and as the fallback on
        // error. Corners are rounded by 6 dp converted to pixels.
        img.options().withError(R.mipmap.ic_def_cc).withHolder(R.mipmap.ic_def_cc);
        img.displayRoundedCorners(card.getPhoto(), PixelUtil.dp2px(6));
        holder.itemView.setTag(card);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void loadInitialData() {
        Api.fetchCreditCards(50)
                .setTaskListener(new ListLoadSubscriber(this, layout.context))
                .setDataCallback(this)
                .execute();
    }

    @Override
    public void callback(Object data) {
        // Passing true treats the result as a fresh first page, the same flag ManagerAdapter sets
        // only for page 1.
        setItems((List<CreditCardEntity>) data, true);
    }

    @Override
    public boolean hasMoreData() {
        return false;
    }

    @Override
    public boolean loadNextPage() {
        return false;
    }

    @Override
    public void onClick(View v) {
        CreditCardEntity card = (CreditCardEntity) v.getTag();
        H5Activity.start(layout.context, card.getLinkUrl(), card.getName());
    }
}
