package com.obdera.accmobile.live.playback;

import android.app.Activity;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newliving.activity.replay.NewLiveRePlayActivity;
import com.obdera.framework.log.Logger;

/**
 * Signs in to a CC replay room and, once signed in, opens the replay screen.
 */
public class CcReplayHelper {

    /**
     * A failed sign-in only shows a toast; the screen is not opened.
     */
    public static void startReplay(final Activity activity, String userId, String roomId, String liveId,
                            String recordId, String viewerName, String viewerToken,
                            final String traceResult) {
        if (activity == null) {
            return;
        }
        ReplayLoginInfo info = new ReplayLoginInfo();
        info.setUserId(userId);
        info.setRoomId(roomId);
        info.setLiveId(liveId);
        info.setRecordId(recordId);
        info.setViewerName(viewerName);
        info.setViewerToken(viewerToken);
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!EbookUtils.isActivityDead(activity)) {
                            NewLiveRePlayActivity.launch(activity, traceResult);
                        }
                    }
                });
            }

            @Override
            public void onException(DWLiveException e) {
                Logger.error("CcReplayHelper", "回放登录失败");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EbookUtils.showCenterToast(activity, "回放登录失败");
                    }
                });
            }
        }, info);
        DWLiveReplay.getInstance().startLogin();
    }
}
