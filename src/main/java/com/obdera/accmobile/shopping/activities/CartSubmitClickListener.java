/*
 * Handles a click on the title bar's right button: it logs the click, reports the button's trimmed
 * text, and then toggles the cart's edit mode.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CartSubmitClickListener implements View.OnClickListener {

    CartSubmitClickListener(ShoppingCartActivity activity){
        this.activity=activity;
    }

    ShoppingCartActivity activity;

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // If the title bar, the button or its text is null, the report is skipped, but edit mode
        // still toggles.
        if (activity.titleBar != null && activity.titleBar.getRight_button() != null && activity.titleBar.getRight_button().getText() != null) {
            activity.reportButtonClick(activity.titleBar.getRight_button().getText().toString().trim());
        }
        activity.toggleEditMode();
    }
}
