/*
 * Click handler for the document-error dialog's button. It records the click, dismisses the
 * player's docErrorDialog, then asks the subclass to recover the document through recoverDoc.
 */
package com.obdera.accmobile.replay.player;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.log.Logger;

class DocReloadListener implements View.OnClickListener {
    final BaseReplayPlayer player;

    DocReloadListener(BaseReplayPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.player.docErrorDialog.dismiss();
        Logger.info("accmobile_briderix", "用户点击重新加载文档");
        this.player.recoverDoc();
    }
}
