/*
 * Handles a tap on a chapter row in the expandable catalog. If the book is bought or the chapter
 * is free, it turns the (group, child) position into a flat chapter index, returns it as pageIndex
 * with RESULT_OK and closes the screen. Otherwise it shows the screen's dialog.
 */
package com.obdera.accmobile.ebook.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.entity.CatalogItemTwo;
import com.obdera.framework.util.StringUtils;

import java.util.List;

class CatalogChildClickListener implements ExpandableListView.OnChildClickListener {
    final CatalogAndBookMark mark;

    CatalogChildClickListener(CatalogAndBookMark mark) {
        this.mark = mark;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        EventTracker.logChildClick(this, parent, v, groupPosition, childPosition, id);
        // ReadActivity.isBought is a static flag shared with the reader; a chapter that is neither
        // bought nor free opens the dialog instead.
        if (ReadActivity.isBought || ((CatalogItemTwo) ((List) mark.sectionItems.get(groupPosition))
                .get(childPosition)).isShowFree()) {
            int selectedChapter = 0;
            int count = 0;
            // Counts the chapters before this group. A group with no children but a non-empty link
            // counts as one chapter, and any other group adds its child count. Example: group 0 is
            // a linked leaf (1) and group 1 has 3 children, so tapping child 1 of group 2 gives 1
            // + 3 + 1 = 5.
            for (int m = 0; m < groupPosition; ++m) {
                if (((List) this.mark.sectionItems.get(m)).size() == 0
                        && StringUtils.isNotEmpty(((CatalogItemTwo) this.mark.catalogItems
                        .get(m)).getLink())) {
                    ++count;
                } else {
                    count += ((List) this.mark.sectionItems.get(m)).size();
                }
            }

            selectedChapter = count + childPosition;
            Intent intent = new Intent();
            intent.putExtra("position", 0);
            intent.putExtra("pageIndex", selectedChapter);
            this.mark.setResult(Activity.RESULT_OK, intent);
            this.mark.closeWithAnimation();
        } else {
            this.mark.showDialog();
        }

        // Returning false leaves the click unconsumed by this listener.
        return false;
    }
}
