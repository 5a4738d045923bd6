/*
 * Forwards rolling-layout position changes to l.update, first subtracting half of f from x and
 * half of e_4 from y; nothing happens while l is null.
 */
package app.live.rollcall.ui;

import app.live.module.room.PopupPositionCallback;

class PopupPositionListener implements PopupPositionCallback {
    final RollcallPopup popup;

    PopupPositionListener(RollcallPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onPositionChanged(int x, int y) {
        if (popup.l != null) {
            popup.l.update(x - popup.f / 2, y - popup.e_4 / 2, -1, -1, true);
        }
    }
}
