/*
 * Opens the clear-cache confirmation for SettingDownloadView: it shows an ExitDialog, fills the
 * message with a large title line and a smaller tip line, and labels both buttons. It then hands
 * the confirm button to ExitConfirmClickListener, which does the clearing.
 */
package com.obdera.accmobile.personal.view;

import com.telnofen.questionlibray.common.widget.ExitDialog;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.webcast.R;

/**
 * 清空缓存的弹窗
 */
class ClearDownloadClickListener implements View.OnClickListener {
    final SettingDownloadView downloadView;

    ClearDownloadClickListener(SettingDownloadView downloadView) {
        this.downloadView = downloadView;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        ExitDialog newCustomDailog = new ExitDialog(downloadView.context);
        // An exception from show() is only printed, and the dialog's views are still filled
        // afterwards.
        try {
            newCustomDailog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ExitDialog.ExitView contentView = newCustomDailog.getExitView();
        String string = downloadView.getContext().getString(R.string.QD_ClearCache);
        String string2 = string + "\n" + downloadView.getContext().getString(R.string.QD_ClearCache_Tip);
        SpannableString spannableString = new SpannableString(string2);
        // The title gets 18dp and the tip 12dp. The tip span starts one past the title to skip the
        // newline: with a 4-char title the first span covers 0–4, the newline sits at 4 and the
        // tip runs from 5 to the end.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, string.length(), 33);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), string.length() + 1, string2.length(), 33);
        contentView.messageView.setText(spannableString);
        contentView.confirmView.setText(R.string.ok_text);
        contentView.cancelView.setText(R.string.cancel);
        // The confirm listener is attached only after the dialog has been shown and its text
        // filled.
        newCustomDailog.setConfirmListener(new ExitConfirmClickListener(this, newCustomDailog));
    }
}
