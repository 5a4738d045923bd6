/*
 * Click handler that only dismisses the dialogBuilder of the given BaseVideoPlayerViewHelp and
 * changes no settings.
 */
package com.obdera.briderix.base;

import android.view.View;

class VideoSimpleClickListener implements android.view.View.OnClickListener {

    final BaseVideoPlayerViewHelp helper;

    VideoSimpleClickListener(
            BaseVideoPlayerViewHelp baseVideoPlayerViewHelp) {
        this.helper = baseVideoPlayerViewHelp;
    }

    @Override
    public void onClick(View view) {
        helper.dialogBuilder.dismiss();
    }
}
