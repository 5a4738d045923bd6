package com.obdera.accmobile.app.ui;

import com.obdera.framework.log.Logger;

import io.reactivex.functions.Consumer;

/**
 * The main screen's handler for RxJava errors that reach no subscriber (a request finishing after
 * its page is gone): they are logged instead of crashing the app.
 */
class ReplayDataCallback implements Consumer<Throwable> {

    final MainActivity activity;

    ReplayDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.error("MainActivity", "undelivered rx error: " + throwable);
    }
}
