/*
 * Logs a click on a MallSubjectAdapter view with EventTracker and, only when the adapter's
 * clickListener is set, reports the view's Integer tag as (position, 0, 1).
 */
package com.obdera.accmobile.mall.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SafeFavoriteClickListener implements View.OnClickListener {
    final MallSubjectAdapter adapter;

    SafeFavoriteClickListener(MallSubjectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.clickListener != null) {

            int position = (int) v.getTag();
            adapter.clickListener.onItemClick(position, 0,
                    1);
        }
    }
}
