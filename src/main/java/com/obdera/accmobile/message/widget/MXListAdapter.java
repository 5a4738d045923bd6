package com.obdera.accmobile.message.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The empty adapter an {@link MXListView} starts with, so its footer is attached before the
 * caller sets the real adapter.
 */
class MXListAdapter extends BaseAdapter {
    final MXListView listView;

    MXListAdapter(MXListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
