package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the Weibo SDK's WebpageObject: a web page to share.
 */
public class WebpageObject {

    /** The page address. */
    public String actionUrl;
    /** A unique id of this object. */
    public String identify;
    /** The title. */
    public String title;
    /** The description. */
    public String description;
    /** The text shown when nothing else is given. */
    public String defaultText;

    private Bitmap thumbImage;

    /** Sets the thumbnail. */
    public void setThumbImage(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }
}
