/*
 * Switches the bookmark screen's tabs: the mark tab sets tabIndex 0 and shows the empty-catalog
 * view, the catalog tab sets tabIndex 1 and loads the catalog; clicks on other view ids are only
 * tracked.
 */
package com.obdera.accmobile.ebook.txtread;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 当前activity的view的点击事件监听
 */
class TxtMarkClickListener implements View.OnClickListener {

    private final TxtMarkActivity activity;

    TxtMarkClickListener(TxtMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.ru_mark) {
            activity.tabIndex = 0;
            activity.showEmptyCatalog();

        } else if (id == R.id.ru_catalog) {
            activity.tabIndex = 1;
            activity.loadCatalog();

        }
    }
}
