package com.obdera.accmobile.course.data.parser;

import com.obdera.accmobile.hlsplayer.entity.PointChapter;

/**
 * Parses the knowledge points of a courseware by chapter: code "1" and a "chapterList" array
 * of PointChapter objects.
 */
public class VideoPointParser extends JsonListParser<PointChapter> {

    public VideoPointParser() {
        super("chapterList", PointChapter.class, "获取知识点失败");
    }
}
