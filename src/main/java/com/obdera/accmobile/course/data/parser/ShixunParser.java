package com.obdera.accmobile.course.data.parser;

import com.obdera.accmobile.hlsplayer.entity.PlayerSHIXUN;

/**
 * Parses the training papers of a courseware: code "1" and a "paperList" array of PlayerSHIXUN
 * objects.
 */
public class ShixunParser extends JsonListParser<PlayerSHIXUN> {

    public ShixunParser() {
        super("paperList", PlayerSHIXUN.class, "获取实训失败");
    }
}
