package com.obdera.webcast.vo;

/**
 * One stroke drawn on a document page: pen type ("1" pencil, "2" magic pen, "3" eraser),
 * colour, line width and the path as x/y pairs.
 */
public class DrawPathVO {

    public String paintType;
    public int color;
    public int lineSize;
    public float[] path;
}
