package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the Weibo SDK's WebpageObject (names as the app's callers use them): a web page to
 * share.
 */
public class WebpageObject {

    /** The page address. */
    public String a;
    /** A unique id of this object. */
    public String c;
    /** The title. */
    public String d;
    /** The description. */
    public String e_4;
    /** The text shown when nothing else is given. */
    public String g;

    private Bitmap thumbImage;

    /** Sets the thumbnail. */
    public void a(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }
}
