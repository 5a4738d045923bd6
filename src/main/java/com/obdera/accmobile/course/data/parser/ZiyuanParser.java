package com.obdera.accmobile.course.data.parser;

import com.obdera.accmobile.hlsplayer.entity.PlayerZIYUAN;

/**
 * Parses the study resources of a courseware: code "1" and a "materialList" array of
 * PlayerZIYUAN objects.
 */
public class ZiyuanParser extends JsonListParser<PlayerZIYUAN> {

    public ZiyuanParser() {
        super("materialList", PlayerZIYUAN.class, "获取学习资源失败");
    }
}
