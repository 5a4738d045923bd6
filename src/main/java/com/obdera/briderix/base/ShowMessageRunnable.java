package com.obdera.briderix.base;

/**
 * Shows the error dialog with the message text, on the view's thread.
 */
class ShowMessageRunnable implements Runnable {
    final BaseAudioPlayerViewHelp helper;
    final String text;

    ShowMessageRunnable(BaseAudioPlayerViewHelp baseaudioplayerviewhelp, String s) {
        helper = baseaudioplayerviewhelp;
        text = s;
    }

    @Override
    public void run() {
        helper.showErrorDialog(text);
    }
}
