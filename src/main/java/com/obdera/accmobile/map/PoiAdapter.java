/*
 * Binds the PoiInfo list that LocationActivity fills to adapter_poi_item rows, with the name as
 * title, the address below it, and a selected icon on the row at selectedPosition. The adapter
 * keeps the caller's list by reference, so the activity edits that list in place and then calls
 * notifyDataSetChanged. The activity sets the selection on list taps and resets it to 0 after map
 * moves.
 */
package com.obdera.accmobile.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.obdera.accmobile.R;

import java.util.List;

/**
 * 地址详情的adapter
 */

public class PoiAdapter extends BaseAdapter {
    private List<PoiInfo> items;
    private Context context;

    /**
     * Starts at 0, the row where LocationActivity places the centre's own address entry.
     */
    private int selectedPosition;// 选中的位置

    public PoiAdapter(Context context, List<PoiInfo> items) {
        this.items = items;
        this.context = context;
        selectedPosition = 0;
    }

    /**
     * 设置选中的位置
     * @param ViewIndex 选中的位置
     */
    public void setSelectedIndex(int ViewIndex) {
        selectedPosition = ViewIndex;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Rows are inflated once and their views are cached in a ViewHolder tag, so scrolling
        // reuses them without repeated lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_poi_item, null, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_poi_title);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_poi_address);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_poi_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This only skips binding when the list is empty. Because rows are recycled, the icon is
        // cleared on every non-selected row; otherwise a reused row could keep an old check mark.
        if (items != null && items.size() > 0) {
            PoiInfo poi = items.get(position);
            holder.addressView.setText(poi.address);
            holder.titleView.setText(poi.name);
            if (selectedPosition == position) {
                holder.iconView.setImageResource(R.drawable.ico_btn_selected);
            } else {
                holder.iconView.setImageDrawable(null);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView titleView;
        private TextView addressView;
        private ImageView iconView;
    }
}
