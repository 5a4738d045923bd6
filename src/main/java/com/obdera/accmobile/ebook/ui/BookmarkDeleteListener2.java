/*
 * Deletes one bookmark from the bookmark list: it removes the stored record, drops the row from
 * the adapter's check state and from the shared list, then shows the empty layout when no
 * bookmarks remain.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.ebook.adapter.BookmarkAdapter;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.ebook.entity.Bookmark;

/**
 * @Package com.obdera.accmobile.ebook.ui
 * 书签删除监听
 */
class BookmarkDeleteListener2 implements BookmarkAdapter.BookmarkDeleteListener {
    final    CatalogAndBookMark mark;

    BookmarkDeleteListener2(CatalogAndBookMark catalogAndBookMark) {
        super();
        this.mark = catalogAndBookMark;
    }

    @Override
    public void onDelete(int position) {
        //删除
        ActionDataManager.getInstance().deleteBookmark(
                (Bookmark) mark.bookmarks.get(position));

        // The check state is removed before the list entry so both still refer to the same index,
        // and the record is read from the list before removal.
        mark.bookmarkAdapter.removeCheckState(position);
        mark.bookmarks.remove(position);
        // After the refresh, emptyLayout is shown if the list is null or now has zero items, and
        // hidden otherwise.
        mark.bookmarkAdapter.notifyDataSetChanged();
        //根据书签是否为空设置布局可见性
        mark.emptyLayout.setVisibility(mark.bookmarks != null
                && mark.bookmarks.size() != 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
