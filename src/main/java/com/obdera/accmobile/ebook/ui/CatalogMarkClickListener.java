package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CatalogMarkClickListener implements View.OnClickListener {

    /**
     * A reference back to the parent activity for field access.
     */
    final CatalogAndBookMark catalog;

    /**
     * Package-private constructor to initialise the final field.
     *
     * @param catalog The parent CatalogAndBookMark instance.
     */
    CatalogMarkClickListener(CatalogAndBookMark catalog) {
        this.catalog = catalog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // currentTab is set before the matching show call: 1 for bookmarks, 0 for the catalog. Any
        // other view id does nothing.
        switch (v.getId()) {
            case R.id.bookmark_layout:
                catalog.currentTab = 1;
                catalog.showBookmarks();
                break;
            case R.id.catalog_layout:
                catalog.currentTab = 0;
                catalog.showCatalog();
                break;
        }
    }
}
