/*
 * Retry step for a warning check: execute adds a fresh WarningRequest, with a newly built URL, to
 * the owning watchdog's request queue.
 */
package app.session;

class RetryWarningTask extends TokenRequestTask {

    final WatchDogThread.WarningRequest owner;

    RetryWarningTask(WatchDogThread.WarningRequest warningRequest) {
        this.owner = warningRequest;
    }

    @Override
    public void execute() {
        owner.outer.requestQueue.add(owner.outer.new WarningRequest(owner.outer.buildWarningUrl()));
    }
}
