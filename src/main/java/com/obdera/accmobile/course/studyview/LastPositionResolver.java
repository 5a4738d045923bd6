/*
 * Finds the courseware or video that a saved LastPosition points to and passes it to a callback
 * with a flag computed from that item. Each resume method tries the local database first. It falls
 * back to a network request when a connection exists, and otherwise only shows a check-network
 * toast without calling the callback. Database and network paths end in the same matchers,
 * notifyCware and notifyVideo. Network replies reach them through CwareLastPositionCallback and
 * VideoLastPositionCallback.
 */
package com.obdera.accmobile.course.studyview;

import android.content.Context;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.course.request3.CwareRequest;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.subject.dao.CourseIdUtil;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.live.api.base.GenericRequest;
import com.obdera.accmobile.live.api.request.RequestType;
import com.obdera.accmobile.course.db.VideoDao;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtil;

import java.util.List;

public class LastPositionResolver {

    public static void resumeCware(Context context, String eduSubjectId,
            LastPosition lastPosition, CwareResultCallback callback) {
        // This read only decides the source; resumeCwareFromDb reads the list again before
        // matching.
        List<Cware> list = CourseIdUtil.getCwareList(eduSubjectId,
                SessionFacade.getOrgName());
        if (list != null && list.size() > 0) {
            resumeCwareFromDb(eduSubjectId, lastPosition, callback);
        } else if (NetworkUtil.isAvailable(context)) {
            requestCwareList(eduSubjectId, lastPosition, callback);
        } else {
            // With no local data and no network, the callback is never invoked.
            ToastUtil.showToast(context, R.string.checknet);
        }
    }

    public static void resumeVideo(Context context, String pointId,
            String videoId, LastPosition lastPosition, VideoResultCallback callback) {
        // Same local-then-network order as resumeCware, keyed by point and video ids.
        List list = VideoDao.listParts(pointId, videoId, false, 0);
        if (list != null && list.size() > 0) {
            // 本地找
            resumeVideoFromDb(pointId, videoId, lastPosition, callback);
        } else if (NetworkUtil.isAvailable(context)) {
            // 网络找
            resumeVideoFromNetwork(pointId, lastPosition, callback);
        } else {
            ToastUtil.showToast(context, R.string.checknet);
        }
    }

    public static void resumeVideoFromNetwork(String eduSubjectId,
            LastPosition position, VideoResultCallback callback) {
        BaseBuilder request = new GenericRequest<>(RequestType.VIDEO_LIST,
                new VideoLastPositionCallback(position, callback));
        // Whatever id the caller passes is sent as the cwID parameter.
        request.getRequest().addParam("cwID", eduSubjectId);
        request.start();
    }

    public static void resumeCwareFromDb(String eduSubjectId,
            LastPosition position, CwareResultCallback callback) {
        List<Cware> list = CourseIdUtil.getCwareList(eduSubjectId,
                SessionFacade.getOrgName());
        notifyCware(list, position, callback);
    }

    public static void resumeVideoFromDb(String eduSubjectId, String cwareId,
            LastPosition position, VideoResultCallback callback) {
        notifyVideo(VideoDao.listParts(eduSubjectId, cwareId, false, 0),
                position, callback);
    }

    static void notifyVideo(List<VideoPart> list, LastPosition position,
            VideoResultCallback callback) {
        boolean backType = false;
        Video video = null;
        if (list != null && list.size() > 0) {
            // Every part and every video is scanned without stopping early, so the last video
            // matching the position's id is returned. backType becomes true if any match has back
            // type "1" and is never reset. Example: matches with back types "1" then "0" give
            // (true, second video).
            for (int i = 0; i < list.size(); i++) {
                List<Video> videoList = list.get(i).getVideoList();
                if (videoList != null && videoList.size() > 0) {
                    for (int j = 0; j < videoList.size(); j++) {
                        Video v = videoList.get(j);
                        if (v.getVideoID().equals(position.getVideoID())) {
                            if ("1".equals(v.getBackType())) {
                                backType = true;
                            }
                            video = v;
                        }
                    }
                }
            }
        }
        // Runs even without a match, passing false and null.
        callback.onResult(backType, video);
    }

    static void notifyCware(List<Cware> list, LastPosition position,
            CwareResultCallback callback) {
        boolean backType = false;
        Cware cware = null;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Cware c = list.get(i);
                // A matching cware is returned only when its special flag is 4 or 7 and its
                // high-class value is "1". Example: flag 7 with "1" gives (true, cware); flag 4
                // with "0" gives (false, null).
                if (c.getCwareID().equals(position.getCwareID())) {
                    int type = c.getSpecialFlag();
                    String back = c.getHighClass();
                    if ((type == 4 || type == 7)
                            && "1".equals(back)) {
                        backType = true;
                        cware = c;
                    }
                }
            }
        }
        callback.onResult(backType, cware);
    }

    public static void requestCwareList(String subjectId, LastPosition position,
            CwareResultCallback callback) {
        // The subject id is written into the shared CWARE request type before the request is built
        // from it.
        CourseRequestType.CWARE.addParam("eduSubjectID", subjectId);
        new CwareRequest(CourseRequestType.CWARE,
                new CwareLastPositionCallback(position, callback)).start();
    }

    /**
     * Receives the qualifying courseware, or false and null when none matched.
     */
    public interface CwareResultCallback {
        void onResult(boolean isBack, Cware cware);
    }

    public interface VideoResultCallback {
        void onResult(boolean isBack, Video video);
    }

}
