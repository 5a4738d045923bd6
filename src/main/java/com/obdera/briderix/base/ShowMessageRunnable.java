package com.obdera.briderix.base;

/**
 * Posts an error message text to the helper for display.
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
        helper.showErrorMessage(text);
    }
}
