/*
 * Supplies LocationActivity's regions field to a ListView, reading it directly on every call. Each
 * row shows a region's short name and, at the first row of each index-letter group, a letter
 * heading. Tapping the name returns that region through the activity.
 */
package com.briletec.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briletec.R;
import com.briletec.entity.RegionEntity;

class LocationRegionAdapter extends BaseAdapter {

    final LocationActivity activity;
    LayoutInflater inflater;

    public LocationRegionAdapter(LocationActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public RegionEntity getRegion(int position) {
        return activity.regions.get(position);
    }

    /**
     * Does a linear scan for the first region whose upper-cased pinyin starts with the given
     * character, compared as an int. It returns -1 when nothing matches, including when the list
     * is empty.
     */
    public int findPositionByLetter(int letter) {
        for (int i = 0; i < getCount(); i++) {
            if (getRegion(i).getPinYin().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of throwing.
        return activity.regions != null ? activity.regions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getRegion(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RegionEntity region = getRegion(position);

        RegionViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city, null);
            holder = new RegionViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.itemTitle);
            holder.letterView = (TextView) convertView.findViewById(R.id.itemLetter);
            convertView.setTag(holder);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
        }

        holder.titleView.setText(region.getShortName());

        // Headings depend on regions being grouped by index char. The first row always shows its
        // letter, and a later row shows it only when its letter differs from the row above; for
        // example, rows A, A, B show headings on rows 0 and 2.
        if (position == 0) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(region.getIndexChar());
        } else {
            RegionEntity last_region = getRegion(position - 1);
            String last_index = last_region.getIndexChar();
            String current_index = region.getIndexChar();
            if (current_index.equals(last_index)) {
                holder.letterView.setVisibility(View.GONE);
            } else {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(region.getIndexChar());
            }
        }

        // A fresh listener is bound on every call because a recycled row would otherwise keep
        // returning the region it showed before.
        holder.titleView.setOnClickListener(new LocationRegionClickListener(this, region));
        return convertView;
    }
}
