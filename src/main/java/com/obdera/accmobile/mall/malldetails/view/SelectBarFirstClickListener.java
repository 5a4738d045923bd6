/*
 * Handles a click on the select bar's first button. It records the click, updates the bar with
 * code 3, and calls onComplete on the bar's optional listener. Then it sends a navigation-button
 * event.
 */
package com.obdera.accmobile.mall.malldetails.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.mall.details.ViewUtils;

class SelectBarFirstClickListener implements View.OnClickListener {

    final MallDetailsSelectBar selectBar;

    SelectBarFirstClickListener(MallDetailsSelectBar selectBar) {
        this.selectBar = selectBar;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The bar is updated before the callback runs, so the listener is called after the new
        // selection is applied.
        ViewUtils.updateSelectBar(3, selectBar);
        if(selectBar.selectBarClickListener != null){
            selectBar.selectBarClickListener.onComplete();
        }

        com.obdera.accmobile.product.util.EventTracker.trackNavButtonClick("", "");
    }
}
