/*
 * Sends the two replay queries, progress for a courseware and the trace for one video, and owns
 * the video ID handling they share. Progress replies reach ProgressObserver, which calls
 * applyProgress back on this manager. Trace replies go to TraceResultObserver together with the
 * caller's listener. Server IDs shorter than four characters get a leading zero before matching.
 * Outgoing IDs of four or more characters lose a leading zero, so the two directions mirror each
 * other.
 */
package com.obdera.accmobile.live.playback;

import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.live.adapter.VideoExpandableAdapter;
import com.obdera.accmobile.live.api.LiveApi;
import com.obdera.accmobile.live.callback.OnFilesLoadedListener;
import com.obdera.accmobile.newliving.entity.NewLiveListProgress;

import java.util.ArrayList;
import java.util.List;

public class ReplayDataManager {

    /**
     * Prefix added to short video IDs in responses and stripped from the video IDs sent out.
     */
    private final String zeroPrefix = "0";

    public ReplayDataManager() {
    }

    /**
     * 应用 进度
     */
    final void applyProgress(NewLiveListProgress progress, VideoPart videoPart) {
        // Both the part's video list and the response's result list must be non-null, since the
        // loops iterate them directly; every video is compared with every result entry.
        List<Video> videoList = videoPart.getVideoList();
        for (Video video : videoList) {
            if (video != null &&
                    !TextUtils.isEmpty(video.getVideoID()) &&
                    !TextUtils.isEmpty(video.getCwareID())) {
                List<NewLiveListProgress.ResultBean> resultBeans = progress.getResult();
                for (NewLiveListProgress.ResultBean bean : resultBeans) {
                    if (bean != null &&
                            !TextUtils.isEmpty(bean.getVideoID()) &&
                            !TextUtils.isEmpty(bean.getCwareID())) {
                        // Padding writes back into the response bean, so the change persists for
                        // later videos and parts; for example "123" becomes "0123" and then
                        // matches a local video ID "0123".
                        if (bean.getVideoID().length() < 4) {
                            bean.setVideoID(zeroPrefix + bean.getVideoID());
                        }

                        // Both the courseware ID and the padded video ID must match exactly;
                        // videos with no matching entry keep their previous show flag and
                        // progress.
                        if (bean.getCwareID().equals(video.getCwareID())
                                && bean.getVideoID().equals(video.getVideoID())) {
                            // 应用显示状态和进度
                            video.setShow(bean.getIsShow() == 1);
                            video.setProgress(bean.getProgress());
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取轨迹接口需要传课件ID 和视频ID 对ID处理
     */
    public void queryTrace(String cwareId, String videoId, final OnFilesLoadedListener callback) {
        // With a missing ID no request is made and a non-null listener is finished at once through
        // onComplete.
        if (TextUtils.isEmpty(cwareId) ||
                TextUtils.isEmpty(videoId)) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        // Example: "0456" is sent as "456", while "045" (shorter than four) and "1456" are sent
        // unchanged.
        if (videoId.length() >= 4) {
            String prefix = videoId.substring(0, 1);
            if (zeroPrefix.equals(prefix)) {
                videoId = videoId.substring(1);
            }
        }

        LiveApi.getInstance()
                .queryTraceResult(
                    SessionFacade.getOrgName(),
                    cwareId, videoId,
                    new TraceResultObserver(
                        this,
                            callback
                    )
                );
    }

    /**
     * 进度查询
     */
    public void queryProgress(String cwareId, ArrayList<VideoPart> videoParts, VideoExpandableAdapter adapter) {
        // If any argument is missing, nothing is requested and the adapter is never notified.
        if (!TextUtils.isEmpty(cwareId) &&
                videoParts != null &&
                adapter != null) {
            LiveApi.getInstance().getVideoProgress(
                    SessionFacade.getOrgName(),
                    cwareId,
                    new ProgressObserver(
                            this,
                            videoParts,
                            adapter
                    )
            );
        }
    }
}
