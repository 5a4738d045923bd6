package com.obdera.accmobile.course.data.parser;

import com.obdera.accmobile.hlsplayer.entity.PlayerZIYUAN;

/**
 * Parses the study resources of one video: code "1" and a "materialList" array of PlayerZIYUAN
 * objects.
 */
public class ZiyuanForVideoParser extends JsonListParser<PlayerZIYUAN> {

    public ZiyuanForVideoParser() {
        super("materialList", PlayerZIYUAN.class, "获取视频资源失败");
    }
}
