/*
 * Performs one countdown tick for RollcallPopup, posted through the popup's handler, which was
 * created on the main looper, and edits the popup's fields and views directly.
 */
package app.live.rollcall.ui;

import android.view.View;

class CountdownTask implements Runnable {
    final CountdownTimerTask countdownTask;

    CountdownTask(CountdownTimerTask timerTask) {
        countdownTask = timerTask;
    }

    @Override
    public void run() {
        // Starting from 2, the ticks show 00:02, 00:01 and 00:00, then the end text twice (at -1
        // and -2), and at -3 finishSignIn stops the timer.
        if (countdownTask.popup.remainingSeconds > -3) {
            if (countdownTask.popup.remainingSeconds >= 0) {
                countdownTask.popup.countdownText.setText(countdownTask.popup.formatCountdown
                        (countdownTask.popup.remainingSeconds));
            } else {
                countdownTask.popup.countdownText.setVisibility(View.GONE);
                countdownTask.popup.signInButton.setVisibility(View.GONE);
                countdownTask.popup.endText.setVisibility(View.VISIBLE);
            }
        } else {
            countdownTask.popup.finishSignIn();
        }
        // Decrements on every tick, including the one that calls finishSignIn.
        countdownTask.popup.remainingSeconds--;
    }
}
