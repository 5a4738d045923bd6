package com.obdera.accmobile.course.data.parser;

import com.obdera.accmobile.hlsplayer.entity.PlayerSHIXUN;

/**
 * Parses the training papers of one video: code "1" and a "paperList" array of PlayerSHIXUN
 * objects.
 */
public class ShixunForVideoParser extends JsonListParser<PlayerSHIXUN> {

    public ShixunForVideoParser() {
        super("paperList", PlayerSHIXUN.class, "获取视频实训失败");
    }
}
