package com.obdera.baseui.picture.imagewidget.model;

import java.io.Serializable;

/**
 * Where a tapped image sits on screen (x, y of its top-left corner, and its size in pixels), so
 * the preview can open from that spot.
 */
public class ImageLocation implements Serializable {
    public int locX;
    public int locY;
    public int width;
    public int height;
}
