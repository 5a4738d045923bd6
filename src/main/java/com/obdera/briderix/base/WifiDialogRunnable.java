/*
 * Runnable that fills the helper's dialog with a message, a positive button wired to
 * WifiAlwaysClickListener and a negative one wired to WifiOnceClickListener. It then colors the
 * dialog and shows it.
 */
package com.obdera.briderix.base;

import app.player.ColorRes;
import app.resource3.StringRes;

class WifiDialogRunnable implements Runnable {
    final BaseAudioPlayerViewHelp helper;

    WifiDialogRunnable(BaseAudioPlayerViewHelp baseaudioplayerviewhelp) {
        helper = baseaudioplayerviewhelp;
    }

    @Override
    public void run() {
        // Without a dialog nothing is built or shown.
        if (helper.dialog == null)
            return;
        helper.dialog.setMessage(helper.getResources().getString(StringRes.briderix_video_not_wifi));
        helper.dialog.setPositiveButton(helper.getResources().getString(StringRes.briderix_video_wifi_always), new WifiAlwaysClickListener(this));
        helper.dialog.setNegativeButton(helper.getResources().getString(StringRes.briderix_video_wifi_once), new WifiOnceClickListener(this));
        helper.dialog.setMessageColor(helper.getResources().getColor(ColorRes.briderix_font_color_222222));
        helper.dialog.setButtonColor(helper.getResources().getColor(ColorRes.briderix_main_color));
        helper.dialog.setCancelable(true);
        // Back can cancel the dialog but touches outside it cannot, so only a button or Back
        // closes it.
        helper.dialog.setCanceledOnTouchOutside(false);
        helper.dialog.getDialog().show();
    }
}
