/*
 * Lists SortEntity choices using the item_sort layout, with a check icon on the row whose id is
 * the same as the selected sort's id. The selection reference is set at construction or through
 * setSelectedSort or setSelected. It is read on each getView, so a change appears once the list
 * redraws. Rows are recycled through a SortHolder tag.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.taxrule.entity.SortEntity;

import java.util.List;

/**
 * 排序规则相关适配器
 *
 */

public class SortAdapter extends BaseAdapter {
    Context context;
    List<SortEntity> sorts;
    LayoutInflater inflater;
    /**
     * Its id is read for each row, so it must be non-null whenever rows are drawn.
     */
    private SortEntity selectedSort;

    public SortAdapter(Context context, List<SortEntity> sorts, SortEntity selectedSort) {
        this.context = context;
        this.sorts = sorts;
        this.selectedSort = selectedSort;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the reference; nothing is redrawn here.
     */
    public void setSelectedSort(SortEntity selectedSort) {
        this.selectedSort = selectedSort;
    }

    /**
     * Same as setSelectedSort; the filter popup calls it when a row is tapped.
     */
    public void setSelected(SortEntity selectedSort) {
        setSelectedSort(selectedSort);
    }

    @Override
    public int getCount() {
        return sorts.size();
    }

    @Override
    public Object getItem(int position) {
        return sorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortHolder sortHolder;
        if (convertView == null) {
            sortHolder = new SortHolder();
            convertView = inflater.inflate(R.layout.item_sort, null);
            sortHolder.nameText = (TextView) convertView.findViewById(R.id.text);
            sortHolder.checkIcon = (ImageView) convertView.findViewById(R.id.check_iv);
            convertView.setTag(sortHolder);
        } else {
            sortHolder = (SortHolder) convertView.getTag();
        }
        SortEntity sort = sorts.get(position); // 当前的条目
        sortHolder.nameText.setText(sort.getSortName());
        // The else branch hides the icon, so a recycled view drops a check it showed for another
        // row.
        if (sort.getId() == selectedSort.getId()) {
            sortHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            sortHolder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class SortHolder {
        TextView nameText;

        ImageView checkIcon;
    }

}
