/*
 * Fires on the Timer's thread each second and only hands a fresh CountdownTask to the popup's
 * main-looper handler.
 */
package app.live.rollcall.ui;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final RollcallPopup popup;

    CountdownTimerTask(RollcallPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        this.popup.handler.runTask(new CountdownTask(this));
    }
}
