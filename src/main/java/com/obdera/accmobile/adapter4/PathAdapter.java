/*
 * Lists storage-path strings for a PathActivity, each row showing a name and a checkbox, and
 * recycles rows through a PathViewHolder. CheckedChangeListener routes every checkbox change back
 * to the activity with the row's path, so selection is handled in the activity.
 */
package com.obdera.accmobile.adapter4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.personal.activity.PathActivity;

import java.util.List;

/**
 * 文件存储路径列表
 */
public class PathAdapter extends BaseAdapter {
    /**
     * Package-visible so CheckedChangeListener can read both the path list and the activity.
     */
    List<String> items;
    PathActivity activity;

    public PathAdapter(PathActivity activity, List<String> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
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
        PathViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_download_path, null);
            holder = new PathViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.download_setting_checkbox);
            holder.checkBox.setTag(this);

            convertView.setTag(holder);
        } else {
            holder = (PathViewHolder) convertView.getTag();
        }
        holder.nameView.setText(items.get(position));

        // Set on every bind, after any recycling, so a reused checkbox reports its current row's
        // position rather than the row it was first created for.
        holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position));
        return convertView;
    }

    class PathViewHolder {
        public TextView nameView;// 路径名
        public CheckBox checkBox;
    }
}
