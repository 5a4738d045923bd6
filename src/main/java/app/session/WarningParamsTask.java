/*
 * On execute, rebuilds the owning watchdog's shared warning parameters from the account string;
 * buildWarningUrl creates this task with the empty stored ltime value.
 */
package app.session;

class WarningParamsTask extends TokenRequestTask {

    final WatchDogThread owner;
    final String account;

    WarningParamsTask(WatchDogThread watchDogThread, String account) {
        this.owner = watchDogThread;
        this.account = account;
    }

    @Override
    public void execute() {
        this.owner.params = owner.buildWarningParams(this.account);
    }
}
