/*
 * Handles the night-mode button. It flips the stored night-mode setting and its icon, then
 * notifies the menu listener through onOption6Click.
 */
package com.obdera.accmobile.ebook.txtread.d;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class NightModeClickListener implements View.OnClickListener {
    final ReaderMenuView menu;

    NightModeClickListener(ReaderMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // With no listener set, the setting is not toggled either.
        if (menu.listener != null) {
            // The toggle runs before the callback, so the listener already sees the new
            // ReadSettings value.
            menu.toggleNightMode();
            menu.listener.onOption6Click(view);
        }
    }
}
