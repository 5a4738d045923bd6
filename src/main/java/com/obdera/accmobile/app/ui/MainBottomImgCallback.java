/*
 * Token request task whose execute step asks MainActivity to fetch its bottom images from the
 * network.
 */
package com.obdera.accmobile.app.ui;

import app.session.TokenRequestTask;

class MainBottomImgCallback extends TokenRequestTask {
    final MainActivity activity;

    MainBottomImgCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.getBottomImgFromNet();
    }
}
