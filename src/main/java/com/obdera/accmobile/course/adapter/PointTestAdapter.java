/*
 * Supplies ListView rows that show the name of each PointTest in the given list. getView inflates
 * a row only when none is recycled, keeps its TextView in a PointViewHolder stored as the view's
 * tag, and reads that holder back on reuse.
 */
package com.obdera.accmobile.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.hlsplayer.pointtest.PointTest;

import java.util.ArrayList;

/**
 * 测试点适配器
 */
public class PointTestAdapter extends BaseAdapter {

    /**
     * Held as passed to the constructor; when null the count is zero, so the list asks for no
     * rows.
     */
    private ArrayList<PointTest> points = null;

    private LayoutInflater inflater;

    public PointTestAdapter(Context context, ArrayList<PointTest> pointTests) {
        points = pointTests;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return points == null ? 0 : points.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no range check, so an out-of-range position throws from the list itself.
        return points.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new PointViewHolder();
            // Inflated with no parent, so layout parameters on the layout's root element are not
            // applied.
            view = this.inflater.inflate(R.layout.point_test_list_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.point_test_title);
            view.setTag(holder);
        } else {
            // A recycled row is expected to have come from this method, so its tag holds a
            // PointViewHolder.
            holder = (PointViewHolder) convertView.getTag();
        }
        PointTest pointTest = points.get(position);
        holder.nameView.setText(pointTest.getPointName());// 设置视频点的名字
        return view;
    }

    private class PointViewHolder {
        TextView nameView;
    }
}
