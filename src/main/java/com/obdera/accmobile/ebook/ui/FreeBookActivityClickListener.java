/*
 * Click handler that records the click and opens FreeBookActivity's classify popup. It does so
 * only once the activity's shopList has been set; before that, the tap is ignored.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class FreeBookActivityClickListener implements android.view.View.OnClickListener {

    final FreeBookActivity activity;

    FreeBookActivityClickListener(FreeBookActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        if(this.activity.shopList != null) {
            this.activity.showClassifyPopup();
        }
    }
}
