/*
 * Periodic tick posted on the watchdog's handler: when the request queue is empty, it adds a login
 * check and, if warnings are enabled, a warning check, then reposts itself after the current
 * period.
 */
package app.session;

import android.util.Log;

class WatchDogTicker implements Runnable {

    final WatchDogThread owner;

    WatchDogTicker(WatchDogThread watchDogThread) {
        this.owner = watchDogThread;
    }

    @Override
    public void run() {
        // The empty check stops ticks from piling new requests behind ones the worker has not yet
        // taken.
        if (this.owner.requestQueue != null && this.owner.requestQueue.isEmpty()) {
            Log.i("WatchDog", "WatchDog addInterval");
            this.owner.requestQueue.add(owner.new SidCheckRequest(owner.buildLoginCheckUrl()));
            if (this.owner.warningEnabled) {
                this.owner.requestQueue.add(owner.new WarningRequest(owner.buildWarningUrl()));
            }
        }
        if (this.owner.handler != null) {
            this.owner.handler.postDelayed(this, this.owner.period);
        }
    }
}
