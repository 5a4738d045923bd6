/*
 * Removes a download-history entry by position. It deletes the entry's file on disk when a path is
 * set, drops the entry from the adapter's list, and tells the adapter which rows moved.
 */
package com.obdera.accmobile.home.activities.datafree;

import com.obdera.accmobile.adapter3.FileHistoryAdapter;
import com.obdera.accmobile.home.entity.DataFreeHistoryBean;

/**
 * 下载历史删除监听器
 */
class HistoryDeleteListener implements FileHistoryAdapter.OnItemRemoveListener {
    final DataFreeDownLoadHistoryActivity activity;

    HistoryDeleteListener(DataFreeDownLoadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick(int pos) {
        String filePath = ((DataFreeHistoryBean) activity.adapter.getItems().get(pos)).getFilePath();
        if (filePath != null) {
            DataFreeDownLoadHistoryActivity.deleteDownloadedFile(filePath);
        }
        // The entry is removed even when its path is null.
        activity.adapter.getItems().remove(pos);
        //通知列表数据更新了
        activity.adapter.notifyItemRemoved(pos);
        //如果移除的是最后一个，忽略
        if (pos != activity.adapter.getItems().size()) {
            // Rows after the removed one shift up and are rebound. For example, removing position
            // 2 of 5 leaves 4 items and refreshes positions 2 and 3.
            activity.adapter.notifyItemRangeChanged(pos, activity.adapter.getItems().size() - pos);
        }
    }
}
