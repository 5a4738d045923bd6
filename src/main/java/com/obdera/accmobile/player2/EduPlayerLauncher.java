/*
 * Opens EduPlayerActivity with the course ware, video list, selected video index and free flag
 * passed as intent extras.
 */
package com.obdera.accmobile.player2;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.newplayer.view.impl.EduPlayerActivity;

import java.util.ArrayList;

/**
 * 播放器封装
 */

public class EduPlayerLauncher {

    public static void start(Context context, boolean isFree, Cware cware, ArrayList<Video> videoList, String videoIndex) {
        Intent intent = new Intent(context, EduPlayerActivity.class);
        // Readers must use these exact keys; the index is sent as a String and the list as a
        // Serializable ArrayList.
        intent.putExtra("videoindex", videoIndex);
        intent.putExtra("video_list", videoList);
        intent.putExtra("cware", cware);
        intent.putExtra("tag_free", isFree);
        context.startActivity(intent);
    }

}
