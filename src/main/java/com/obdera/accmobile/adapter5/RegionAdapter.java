/*
 * Backs an expandable list where each group is a province and each child row shows two of its
 * regions side by side. getChildrenCount turns a province's region count into a row count,
 * getChildView fills the row's two columns through getChildIndex, and bindChildClicks attaches a
 * RegionClickListener to each column that reports the chosen region to the callback. The regions
 * field is shared state: getChildView sets it to the province being drawn, and getChildIndex reads
 * it within that same call.
 */
package com.obdera.accmobile.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.edu.request.RegionItemListener;
import com.obdera.accmobile.jijiao.entity.Province;
import com.obdera.accmobile.jijiao.entity.Region;

import java.util.List;

public class RegionAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Regions of the province whose child row was drawn last; meaningful only inside getChildView
     * and the helpers it calls.
     */
    List<Region> regions;
    List<Province> provinces;
    RegionItemListener<Region> callback;

    public RegionAdapter(Context context, List<Province> provinces, RegionItemListener<Region> callback) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.provinces = provinces;
        this.callback = callback;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes regions by childPosition directly, not by the two-per-row index used in
        // getChildView.
        return provinces.get(groupPosition).getRegions().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 计算行，并返回与第oldRow行第oldColnum列对应的regions中的索引值
     */
    private int getChildIndex(int oldRow, int oldColnum) {
        int colnum = oldColnum;
        // Two regions per row, so row 2, column 1 is index 5; with 5 regions that index is past
        // the end, and -1 marks an empty cell.
        int child_i = oldRow * 2 + colnum;
        if (child_i >= regions.size()) {
            child_i = -1;
        }
        return child_i;
    }

    /**
     * 为需要点击的View设置OnClickListener
     */
    private void bindChildClicks(int row, LinearLayout viewGroup, int groupIndex) {
        // Each child of the row layout counts as one column.
        int colums = viewGroup.getChildCount();
        for (int i = 0; i < colums; i++) {
            View view = viewGroup.getChildAt(i);
            int child_i = getChildIndex(row, i);
            // The column index i goes into the listener's row parameter, and child_i is -1 for an
            // empty cell.
            view.setOnClickListener(new RegionClickListener(this, i, groupIndex, child_i));
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so an INVISIBLE column never carries over to
        // another row.
        View v = View.inflate(context, R.layout.region_row, null);

        // Must be set before the getChildIndex calls below, which bounds-check against it.
        regions = provinces.get(groupPosition).getRegions();

        TextView colum1 = (TextView) v.findViewById(R.id.column1);
        TextView colum2 = (TextView) v.findViewById(R.id.column2);
        LinearLayout row = (LinearLayout) v.findViewById(R.id.row);

        int child_a = getChildIndex(childPosition, 0);
        int child_b = getChildIndex(childPosition, 1);

        if (child_a >= 0) {
            // The "" prefix converts the title to a String, so a null title prints as "null".
            colum1.setText("" + regions.get(child_a).getTitle());
        } else {
            colum1.setVisibility(View.INVISIBLE);
        }
        if (child_b >= 0) {
            colum2.setText("" + regions.get(child_b).getTitle());
        } else {
            colum2.setVisibility(View.INVISIBLE);
        }

        bindChildClicks(childPosition, row, groupPosition);

        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Provinces without a region list show no rows.
        if (provinces.get(groupPosition).getRegions() != null) {
            // 求取可显示的2列Child的总个数，一行显示2个Child
            int child_num = provinces.get(groupPosition).getRegions()
                    .size();
            // Rows are the region count halved and rounded up: 5 regions give 2 plus 1 for the
            // remainder, so 3 rows, while 0 or 1 regions give that many rows.
            if (child_num >= 2) {
                int chen = child_num / 2;
                if (child_num % 2 > 0) {
                    chen++;
                }
                return chen;
            } else {
                return child_num;
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return provinces.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return provinces.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        Province province = provinces.get(groupPosition);
        // Group rows are recycled with a GroupViewHolder tag, and the title, position and arrow
        // are all reset on each bind, so a recycled row shows the right province.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.region_group, null);
        }
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new GroupViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrowIcon);
            holder.positionText = (TextView) convertView.findViewById(R.id.positionText);
            convertView.setTag(holder);
        }
        holder.titleText.setText(province.getTitle());
        holder.positionText.setText(province.getPosition());
        // The arrow points down when the group is collapsed and up when it is expanded.
        if (!isExpanded) {
            holder.arrowIcon.setImageResource(R.drawable.arrow_down_icon);
        } else {
            holder.arrowIcon.setImageResource(R.drawable.arrow_up_icon);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; picks are handled by the per-column click listeners.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    class GroupViewHolder {

        public TextView titleText;
        public ImageView arrowIcon;
        public TextView positionText;
    }
}
