/*
 * Error consumer for Rx streams that logs only the throwable's message, so no stack trace is kept.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.framework.log.Logger;

class RxErrorHandler implements io.reactivex.functions.Consumer<Throwable> {
    final MainActivity activity;

    RxErrorHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Logger.error("RxJava catch global exception", throwable.getMessage());
    }
}
