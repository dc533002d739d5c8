/*
 * List adapter for the discover tab. One request loads the whole list, with no paging. Each row
 * shows a name, a memo text and an optional picture, and opens the item on tap. loadInitialData
 * pairs a subscriber that ends the refresh with a callback that replaces the items.
 */
package com.briletec.widget;

import android.view.View;
import android.widget.TextView;

import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.entity.DiscoverEntity;

import org.zalvoria.img.preview.UltraImageView;
import org.zw.android.framework.util.StringUtils;

class DiscoverListAdapter extends BaseListAdapter<DiscoverEntity> {
    final Tab3Fragment tabFragment;

    DiscoverListAdapter(Tab3Fragment tabFragment) {
        this.tabFragment = tabFragment;

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_discover_layout;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position) {
        DiscoverEntity discoverEntity = getItem(position);

        UltraImageView img_discover = holder.findView(R.id.item_img);
        TextView name_discover = holder.findView(R.id.item_name);
        TextView desc_discover = holder.findView(R.id.item_desc);

        name_discover.setText(discoverEntity.getName());
        desc_discover.setText(discoverEntity.getMemo());
        // Rows without a photo hide the image; rows with one show it again, because holders are
        // reused across rows.
        if (StringUtils.isEmpty(discoverEntity.getPhoto())) {
            img_discover.setVisibility(View.GONE);
        } else {
            img_discover.setVisibility(View.VISIBLE);
            img_discover.options()
                    .withError(R.mipmap.ic_def_discover_img)
                    .withHolder(R.mipmap.ic_def_discover_img);
            img_discover.display(discoverEntity.getPhoto());
        }

        holder.itemView.setOnClickListener(new DiscoverClickListener(this, discoverEntity));
    }

    @Override
    public void loadInitialData() {

        // The fetch result replaces the list, and completion stops the spinner.
        Api.fetchDiscover()
                .setTaskListener(new DiscoverLoadSubscriber(this, tabFragment.getContext()))
                .setDataCallback(new DiscoverDataCallback(this))
                .execute();
    }

    @Override
    public boolean hasMoreData() {
        return false;
    }

    @Override
    public boolean loadNextPage() {
        return false;
    }
}
