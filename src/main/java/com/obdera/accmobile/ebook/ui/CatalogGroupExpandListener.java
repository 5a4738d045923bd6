/*
 * Reacts to a catalog group being expanded. A group with no children and a non-empty link acts as
 * a chapter itself: if the book is bought or the group is free, its flat chapter index is returned
 * as pageIndex with RESULT_OK and the screen closes, otherwise the dialog is shown. A group that
 * has children instead collapses every other expanded group, keeping one group open at a time.
 */
package com.obdera.accmobile.ebook.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.obdera.accmobile.ebook.entity.CatalogItemTwo;
import com.obdera.framework.util.StringUtils;

import java.util.List;

class CatalogGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final CatalogAndBookMark mark;

    CatalogGroupExpandListener(CatalogAndBookMark mark) {
        this.mark = mark;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (((List) this.mark.sectionItems.get(groupPosition)).size() == 0
                && StringUtils.isNotEmpty(((CatalogItemTwo) this.mark.catalogItems
                .get(groupPosition)).getLink())) {
            if (ReadActivity.isBought || ((CatalogItemTwo) this.mark.catalogItems.get(groupPosition))
                    .isShowFree()) {
                int selectedChapter = 0;
                int position = 0;
                // Same counting as the child-click listener: a linked leaf group counts 1 and any
                // other group its child count. Before group 3, groups of a linked leaf, 2 children
                // and another linked leaf give 1 + 2 + 1 = 4.
                for (int m = 0; m < groupPosition; ++m) {
                    if (((List) this.mark.sectionItems.get(m)).size() == 0
                            && StringUtils.isNotEmpty(((CatalogItemTwo) this.mark.catalogItems
                            .get(m)).getLink())) {
                        ++position;
                    } else {
                        position += ((List) this.mark.sectionItems.get(m)).size();
                    }
                }

                Intent intent = new Intent();
                // The "position" extra is always 0 here. The counted chapter index travels in
                // "pageIndex", matching the child-click result.
                intent.putExtra("position", selectedChapter);
                intent.putExtra("pageIndex", position);
                this.mark.setResult(Activity.RESULT_OK, intent);
                this.mark.closeWithAnimation();
            } else {
                this.mark.showDialog();
            }

            return;
        } else {
            // A group with neither children nor a link falls through both tests and triggers no
            // collapse.
            if (((List) this.mark.sectionItems.get(groupPosition)).size() > 0) {
                for (int i = 0; i < this.mark.catalogList.getAdapter().getCount(); i++) {
                    if (i != groupPosition) {
                        if (this.mark.catalogList.isGroupExpanded(i)) {
                            this.mark.catalogList.collapseGroup(i);
                        }
                    }
                }
            }

        }
    }
}
