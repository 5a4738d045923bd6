/*
 * Opens the player for a course item after checking whether it needs the network. prepareCware
 * asks CourseDownloadDao for the item's media type; a result of -1 requires a connection, so an
 * offline device gets a toast and stops, while an online one takes the type from user prefs.
 * saveCware then sets the study ID on the item and starts the player with every video of the
 * chapters.
 */
package com.obdera.accmobile.jijiao.util;

import android.content.Context;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.entity.VideoChapter;
import com.obdera.accmobile.download2.CourseDownloadDao;
import com.obdera.accmobile.player2.EduPlayerLauncher;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：     视频资源辅助对象
 */
public class CwareHelper {

    private Context context;

    public CwareHelper(Context cxt) {
        this.context = cxt;
    }

    /**
     * Flattens the chapters' videos in chapter order; null or empty chapter lists and chapters
     * with null video lists add nothing, giving an empty list.
     */
    private ArrayList<Video> collectVideos(List<VideoChapter> chapters) {
        ArrayList<Video> videos = new ArrayList<>();
        if (chapters != null && chapters.size() > 0) {
            for (VideoChapter chapter : chapters) {
                ArrayList<Video> chapterVideos = chapter.getVideos();
                if (chapterVideos != null) {
                    videos.addAll(chapterVideos);
                }
            }
        }

        return videos;
    }

    private void saveCware(int state, Cware cware, Subject subject, List<VideoChapter> chapters) {
        // Nothing starts if either object is null; the study ID is set before launch so the player
        // receives it on the cware.
        if (cware != null && subject!= null) {
            cware.setStudyID(subject.getStudyId());
            EduPlayerLauncher.start(context,false,cware,collectVideos(chapters),cware.getVideoId());

        }
    }

    public int queryState(Cware cware) {
        int state = CourseDownloadDao.getMediaType(cware.getCwId(), cware.getVideoId());
        return state;
    }

    public void prepareCware(Cware cware, Subject subject, List<VideoChapter> chapters) {
        int state = queryState(cware);
        if (state == -1) {
            if (!NetworkUtil.isConnected(context)) {
                ToastUtils.showToast(context, "请连接网络");
                return;
            }

            state = UserPrefs.getInstance().getMediaCheck();
        }
        saveCware(state, cware, subject, chapters);
    }
}
