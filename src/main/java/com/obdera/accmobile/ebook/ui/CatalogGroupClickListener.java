/*
 * Toggles a catalog group between expanded and collapsed on tap. Returning true stops the list's
 * default group handling, so this listener decides every toggle itself.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

/**
 * @Package com.obdera.accmobile.ebook.ui
 * 目录书签点击监听
 */
class CatalogGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final    CatalogAndBookMark mark;

    CatalogGroupClickListener(CatalogAndBookMark catalogAndBookMark) {
        super();
        this.mark = catalogAndBookMark;
    }

    //返回true表示已处理展开与收起
    @Override
    public boolean onGroupClick(ExpandableListView parent, View view,
                                int position, long id) {
        // The click is logged before the toggle, so the tracker sees the group in its state before
        // the change.
        ClickTracker.logGroupClick(this, parent, view, position, id);
        if (parent.isGroupExpanded(position)) {
            parent.collapseGroup(position);
        } else {
            // Passing false expands the group without an animation.
            parent.expandGroup(position, false);
        }
        return true;
    }
}
