/*
 * A TokenRequestTask whose execute step hands the stored column to
 * WeChatLiveViewHolder.requestLiveList, so the live list for that column is requested when the
 * task runs.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.home.entity.ColunmBean;

import app.session.TokenRequestTask;

class ColumnRefreshTask extends TokenRequestTask {
    final WeChatLiveViewHolder holder;
    final ColunmBean column;

    ColumnRefreshTask(WeChatLiveViewHolder holder, ColunmBean column) {
        this.holder = holder;
        this.column = column;
    }

    @Override
    public void execute() {
        holder.requestLiveList(column);
    }
}
