/*
 * Watches indicator item clicks and posts the value 1 under "refreshDouble11Entry" only when the
 * second argument is 4. Other items are ignored.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.baseui.indicator.view.indicator.Indicator;

import org.simple.eventbus.EventBus;

/**
 * Indicator项监听器，第4项时刷新双11入口.
 */
class MainIndicatorTabListener implements Indicator.OnItemClickListener {

    final MainActivity activity;

    MainIndicatorTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int currentItem, int t) {
        // currentItem is not read; only t decides.
        if (t == 4) {
            EventBus.getDefault().post(1, "refreshDouble11Entry");
        }
    }
}
