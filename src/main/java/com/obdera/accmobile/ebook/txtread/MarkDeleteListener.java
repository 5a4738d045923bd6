/*
 * Handles a delete tap in the bookmark list. It removes the row from the "markhelper" table, then
 * removes the same index from the adapter's flags and from the shared list. Finally it redraws the
 * list and shows the empty view once no marks remain.
 */
package com.obdera.accmobile.ebook.txtread;

import android.view.View;

import com.obdera.accmobile.ebook.txtread.a.MarkAdapter;
import com.obdera.accmobile.ebook.txtread.b.DatabaseManager;
import com.obdera.accmobile.ebook.txtread.bean.MarkVo;

import java.util.ArrayList;

class MarkDeleteListener implements MarkAdapter.OnDeleteListener {
    final TxtMarkActivity activity;
    final ArrayList marks;
    final MarkAdapter adapter;

    MarkDeleteListener(TxtMarkActivity activity, ArrayList marks, MarkAdapter adapter) {
        this.activity = activity;
        this.marks = marks;
        this.adapter = adapter;
    }

    @Override
    public void onDeleteItem(int position) {
        // The row is deleted before the in-memory entry is removed, because both the path and the
        // time are read from marks.get(position).
        DatabaseManager.getInstance().delete("markhelper", "path=? and time =?", new String[]{String.valueOf(((MarkVo) marks.get(position)).getBookPath()), String.valueOf(((MarkVo) marks.get(position)).getTime())});
        // The flag is removed at the same index as the mark so that the adapter's flags list stays
        // aligned with the marks list.
        adapter.removeFlag(position);
        marks.remove(position);
        adapter.notifyDataSetChanged();
        // The empty view is shown when the list becomes empty and hidden (INVISIBLE, so it still
        // takes space) otherwise.
        if (marks == null || marks.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.INVISIBLE);
        }
    }
}
