package com.obdera.accmobile.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.LevelBean;

/**
 * Shared click handler for one level row; it captures the bean when bound, so a recycled row needs
 * a new listener. The position is read from the holder at click time.
 */
class LevelItemClickListener implements View.OnClickListener {
    final LevelAdapter adapter;
    final LevelBean bean;
    final RecyclerView.ViewHolder holder;

    LevelItemClickListener(LevelAdapter adapter, LevelBean bean, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.actionListener != null) {
            if (adapter.useFirstIcon) {
                adapter.actionListener.onLevelItemClick(bean, holder.getAdapterPosition());
            } else if (!"1".equals(bean.getIsRecom())) {
                adapter.actionListener.onLevelClick(bean);
            }
        }
    }
}
