/*
 * Restores full window opacity whenever the chapter popup closes, undoing the dimming that
 * showChapterPopup applies.
 */
package com.obdera.accmobile.faq.adapter;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final ChapterAdapter adapter;

    PopupDismissListener(ChapterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        adapter.setWindowAlpha(1.0F);
    }
}
