/*
 * Bridges ReadView events to ReadActivity: a tap toggles the menu, a load state of true opens the
 * buy dialog, and false tells the activity the HTML changed.
 */
package com.obdera.accmobile.ebook.ui;

import com.obdera.accmobile.ebook.widget.ReadView;

class ReadViewListener implements ReadView.ReadViewActionListener {

    final ReadActivity activity;

    ReadViewListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTap() {
        if (activity.isMenuVisible()) {
            activity.hideMenu();
        } else {
            activity.showMenu();
        }

    }

    @Override
    public void onLoadStateChanged(boolean state) {
        if (state) {
            activity.showBuyDialog();

        } else {
            activity.notifyHtmlChanged();
        }

    }
}
