package com.obdera.accmobile.exam.center;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * Moves on by one page and appends it to the list (load mode 1).
 */
class PaperLoadMoreListener implements OnLoadMoreListener {
    final PaperRecordFragment<?> owner;

    PaperLoadMoreListener(PaperRecordFragment<?> owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.startIndex += owner.pageSize;
        owner.loadMode = 1;
        owner.loadData();
    }
}
