/*
 * Plain holder that pairs a Video with int start and end times in public fields.
 */
package com.obdera.accmobile.hlsplayer.entity;

import com.obdera.accmobile.course.entity.Video;

public class PointPlay {
    public Video video;
    public int timeStart;//开始时间
    public int timeEnd;//结束时间
}
