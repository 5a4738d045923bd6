package com.obdera.baseui.picture.imagewidget.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the image preview shows: the image paths (local files or URLs), the one to open first,
 * where the tapped image sat on screen, and whether the paths are local.
 */
public class ImageBrowseInfo implements Serializable {
    public boolean isLocal;
    public ImageLocation locs;
    public int index;
    public List<String> imagePaths;
}
