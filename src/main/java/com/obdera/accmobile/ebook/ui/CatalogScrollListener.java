package com.obdera.accmobile.ebook.ui;

import android.widget.AbsListView;

/**
 * @Package com.obdera.accmobile.ebook.ui
 * 目录书签滚动页监听
 */
class CatalogScrollListener implements AbsListView.OnScrollListener {
    final    CatalogAndBookMark mark;

    CatalogScrollListener(CatalogAndBookMark catalogAndBookMark) {
        super();
        this.mark = catalogAndBookMark;
    }

    @Override
    public void onScroll(AbsListView view, int first, int count, int total) {
    }

    //停止滚动时记录第一个可见位置
    @Override
    public void onScrollStateChanged(AbsListView view,
                                     int scrollState) {
        // Only the idle state is checked, so during a fling or touch scroll the saved value stays
        // at its last resting position.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            mark.scrollPosition = mark.catalogList.getFirstVisiblePosition();
        }
    }
}
