/*
 * Paged list adapter for managers. loadInitialData resets to page 1 and loadNextPage moves
 * forward; both go through loadPage, which requests 10 items for the current region. callback
 * replaces the rows on page 1, appends on later pages, and sets hasMore from the page size. Rows
 * and phone buttons carry their manager as tag and share onClick.
 */
package com.briletec.widget;

import android.view.View;
import android.widget.TextView;

import com.briletec.AppSession;
import com.briletec.IntentBuilder;
import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.entity.ManagerEntity;
import com.briletec.entity.RegionEntity;
import com.briletec.ui.BaseActivity;
import com.briletec.ui.ManagerDetailActivity;

import java.util.List;

import org.zalvoria.img.preview.UltraImageView;
import org.zalvoria.lib.rxjava.DataCallback;

/**
 * The current city's credit managers, 10 a page, shown as Sub2Fragment's rows: a row opens the
 * manager, its phone button calls after the login check.
 */
class ManagerAdapter extends BaseListAdapter<ManagerEntity> implements DataCallback, View.OnClickListener {
    final ManagerLayout layout;
    /**
     * One-based page number; callback reads it to choose between replacing and appending.
     */
    int pageIndex;
    /**
     * True only while the last page came back full.
     */
    boolean hasMore;

    ManagerAdapter(ManagerLayout layout) {
        this.layout = layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_manager_layout;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position) {
        ManagerEntity bean = getItem(position);
        UltraImageView img = holder.findView(R.id.item_icon);
        TextView name = holder.findView(R.id.item_name);
        TextView range = holder.findView(R.id.item_range);
        TextView desc = holder.findView(R.id.item_desc);
        name.setText(bean.getName());
        range.setText(bean.getShortRange());
        desc.setText(bean.getDescription());
        img.options().withError(R.mipmap.ic_def_header_m).withHolder(R.mipmap.ic_def_header_m);
        img.displayCircle(bean.getPhoto());
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(this);
        View btnPhone = holder.findView(R.id.right_phone);
        btnPhone.setTag(bean);
        btnPhone.setOnClickListener(this);
    }

    private boolean loadPage() {
        RegionEntity region = AppSession.get().getCurrentRegion();
        // Without a current region, the constant 360 is sent in its place.
        String briletec = (region != null) ? region.getBriletec() : "360";
        Api.fetchManagers(briletec, pageIndex, 10)
                .setTaskListener(new ListLoadSubscriber(this, layout.context))
                .setDataCallback(this)
                .execute();
        // Always true, so loadNextPage reports that a request was started.
        return true;
    }

    @Override
    public void loadInitialData() {
        pageIndex = 1;
        hasMore = false;
        loadPage();
    }

    @Override
    public void callback(Object data) {
        List<ManagerEntity> list = (List<ManagerEntity>) data;
        setItems(list, pageIndex == 1);
        // Example: 10 items means another page may follow, and 7 means this was the last. A final
        // page of exactly 10 costs one more request that returns fewer.
        hasMore = list.size() == 10;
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

    @Override
    public void onClick(View v) {
        ManagerEntity manager = (ManagerEntity) v.getTag();
        if (v.getId() == R.id.right_phone) {
            // layout.context must be a BaseActivity here. The call goes out only when
            // checkLoggedIn returns true.
            if (((BaseActivity) layout.context).checkLoggedIn()) {
                AppSession.get().callPhone(manager.getPhone());
            }
        } else {
            // Any other tap, on the row itself, opens the detail screen with the whole manager
            // passed as _obj.
            IntentBuilder.create(layout.context, ManagerDetailActivity.class)
                    .putSerializableExtra("_obj", manager)
                    .start();
        }
    }
}
