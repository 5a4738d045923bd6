/*
 * Long-press handler for the bookmark list: it marks the pressed position as checked in the
 * adapter and reveals the description view inside the pressed row.
 */
package com.obdera.accmobile.ebook.txtread;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.txtread.a.MarkAdapter;

/**
 * 列表每个条目的长按事件监听
 */
class TxtMarkItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final TxtMarkActivity activity;
    private final MarkAdapter adapter;

    TxtMarkItemLongClickListener(TxtMarkActivity activity, MarkAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The checked state goes through the adapter by position, while the visibility change
        // below is applied only to the row view passed in.
        adapter.markChecked(position);
        // 显示条目上的操作视图
        view.findViewById(R.id.item_tv_desc).setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so no normal click fires
        // afterwards.
        return true;
    }
}
