/*
 * Toggles the select flag of one deposit-list bean when its row is tapped. It updates that row's
 * check icon directly instead of rebinding, then reports the bind-time position to the adapter's
 * OnSelectListener if one is set.
 */
package com.obdera.accmobile.adapter4;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.bean.MyDouble11;

/**
 * 定金列表界面列表item选择监听
 */
class FrontMoneyClickListener implements View.OnClickListener {
    final FrontMoneyAdapter adapter;
    final MyDouble11.FrontMoneyListBean bean;
    final FrontMoneyAdapter.FrontMoneyViewHolder holder;
    final int position;

    FrontMoneyClickListener(FrontMoneyAdapter adapter, MyDouble11.FrontMoneyListBean bean, FrontMoneyAdapter.FrontMoneyViewHolder holder, int position) {

        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (bean.isSelect()) {
            bean.setSelect(false);
            holder.checkIcon.setImageResource(R.drawable.unselected_icon);
            if (adapter.listener == null) return;
        } else {
            bean.setSelect(true);
            holder.checkIcon.setImageResource(R.drawable.selected_icon);
            if (adapter.listener == null) return;

        }
        // Both branches reach this call, so the callback fires on select and on deselect alike;
        // the receiver has to read the bean's flag to tell which happened.
        adapter.listener.onSelect(position);
    }
}
