package com.obdera.accmobile.course.data.parser;

import com.obdera.accmobile.hlsplayer.pointtest.PointTest;

/**
 * Parses the start times of the point tests of a video: code "1" and a "pointList" array of
 * PointTest objects.
 */
public class PointTimeListParser extends JsonListParser<PointTest> {

    public PointTimeListParser() {
        super("pointList", PointTest.class, "获取知识点测试失败");
    }
}
