/*
 * Handles a tap on one function grid cell by tracking it with EventTracker, then passing the view,
 * the cell's position within its page and the function id to the grid adapter's listener, if one
 * is set at tap time.
 */
package com.obdera.accmobile.adapter5;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.Funcs;

class FuncClickListener implements View.OnClickListener {
    final FuncGridAdapter adapter;
    final Funcs func;
    final int position;

    FuncClickListener(FuncGridAdapter adapter, int position, Funcs func) {
        this.adapter = adapter;
        this.position = position;
        this.func = func;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener
                    .onItemClick(v, position, func.getId());
        }

    }
}
