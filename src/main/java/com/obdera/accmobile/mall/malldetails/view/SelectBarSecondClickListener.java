/*
 * Handles a click on the select bar's second button. It records the click, updates the bar with
 * code 4, and calls onCancel on the bar's optional listener. Then it sends a navigation-button
 * event.
 */
package com.obdera.accmobile.mall.malldetails.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.mall.details.ViewUtils;

class SelectBarSecondClickListener implements View.OnClickListener {
    final MallDetailsSelectBar selectBar;

    SelectBarSecondClickListener(MallDetailsSelectBar selectBar) {
        this.selectBar = selectBar;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The update comes before the callback, so onCancel runs once the bar shows the new
        // selection.
        ViewUtils.updateSelectBar(4, selectBar);
        if(selectBar.selectBarClickListener != null){
            selectBar.selectBarClickListener.onCancel();
        }
        com.obdera.accmobile.product.util.EventTracker.trackNavButtonClick("", "");
    }
}
