/*
 * Deletes one bookmark at a list position in BookmarkActivity: it removes the stored record
 * through ActionDataManager, clears the adapter's check state, removes the row and refreshes the
 * list, then shows the empty tip when no bookmarks remain.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.ebook.adapter.BookmarkAdapter;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.ebook.entity.Bookmark;

class BookmarkDeleteListener implements BookmarkAdapter.BookmarkDeleteListener {
    final BookmarkActivity activity;

    BookmarkDeleteListener(BookmarkActivity bookmarkactivity) {
        this.activity = bookmarkactivity;
    }

    @Override
    public void onDelete(int position) {
        // The bookmark must be read here, before the remove below shifts every later position down
        // by one.
        ActionDataManager.getInstance().deleteBookmark((Bookmark) activity.bookmarks.get(position));
        // 在操作选框放面删除
        activity.adapter.removeCheckState(position);
        // 删除并刷新
        activity.bookmarks.remove(position);
        activity.adapter.notifyDataSetChanged();
        //判断当前书签是否有数据,有则隐藏,无则显示
        if (activity.bookmarks != null && activity.bookmarks.size() != 0) {
            activity.emptyLayout.setVisibility(View.INVISIBLE);
        } else {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
