/*
 * Pairs a video list, created empty so it starts non-null, with a public position that defaults to
 * 0.
 */
package com.obdera.accmobile.course.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoList implements Serializable {

    private static final long serialVersionUID = 1L;

    public int                position;

    public List<Video>        videos = new ArrayList<Video>();

}
