package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.LevelBean;

/**
 * Shared click handler for one level row; it captures the bean and its position when bound, so a
 * recycled row needs a new listener.
 */
class LevelItemClickListener implements View.OnClickListener {
    final LevelAdapter adapter;
    final LevelBean bean;
    final int position;

    LevelItemClickListener(LevelAdapter adapter, LevelBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.actionListener != null) {
            if (adapter.useFirstIcon) {
                adapter.actionListener.onLevelItemClick(bean, position);
            } else if (!"1".equals(bean.getIsRecom())) {
                adapter.actionListener.onLevelClick(bean);
            }
        }
    }
}
