package com.obdera.accmobile.app.ui;

/**
 * Receives the bottom tab icons and names from the server and applies them to the main screen's
 * tabs, as {@link MainBottomImgSubscriber} does.
 */
class BottomImgCallback extends MainBottomImgSubscriber {

    BottomImgCallback(MainActivity activity) {
        super(activity);
    }
}
