/*
 * Redraws the catalog screen's active tab when a message with what 0 arrives: the catalog list for
 * tab 0, the bookmarks for any other tab. Other message codes are ignored.
 */
package com.obdera.accmobile.ebook.ui;

import android.os.Handler;
import android.os.Message;

class CatalogHandler extends Handler {

    final CatalogAndBookMark mark;

    CatalogHandler(CatalogAndBookMark mark) {
        this.mark = mark;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (this.mark.currentTab == 0) {
                this.mark.showCatalog();
            } else {
                this.mark.showBookmarks();
            }
        }
    }
}
