package com.obdera.webcast.vo;

/**
 * One text written on a document page: the text, its font size, colour, box width and position.
 */
public class DrawTextVO {

    public String text;
    public int fontSize;
    public int color;
    public float textWidth;
    public float posX;
    public float posY;
}
