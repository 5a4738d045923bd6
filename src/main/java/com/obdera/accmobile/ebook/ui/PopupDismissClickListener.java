/*
 * Click handler that records the click and dismisses the PopupWindow passed in at construction.
 * Dismissing the window also runs any dismiss listener set on it.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class PopupDismissClickListener implements android.view.View.OnClickListener {

    final FreeBookActivity activity;
    final PopupWindow window;

    PopupDismissClickListener(FreeBookActivity activity, PopupWindow window) {
        super();
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        this.window.dismiss();
    }
}
