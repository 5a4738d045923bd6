/*
 * Forwards a tap on the fifth menu button to the menu's listener after logging it. The tap is
 * dropped when no listener is set.
 */
package com.obdera.accmobile.ebook.txtread.d;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MenuOption5Listener implements View.OnClickListener {
    final ReaderMenuView menu;

    MenuOption5Listener(ReaderMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (menu.listener != null)
            menu.listener.onOption5Click(view);
    }
}
