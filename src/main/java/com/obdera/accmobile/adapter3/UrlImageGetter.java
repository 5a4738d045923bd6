/*
 * Resolves image sources for Html text rendering into Drawables. A source containing "http" is
 * cached as a file under the adapter's imagePath, named from Md5Util.md5Utf8 of the URL. A cached
 * file is reused; otherwise the image is downloaded to that file, or read straight from the
 * network without caching when StorageUtils reports no storage. Any other source is read as a
 * local file path, and each drawable that loads is scaled to one and a half times its size.
 */
package com.obdera.accmobile.adapter3;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.PreferenceUtils;
import com.obdera.framework.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class UrlImageGetter implements Html.ImageGetter {

    final OptionListAdapter adapter;

    UrlImageGetter(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        // The test matches "http" anywhere in the string, so https URLs take this branch too.
        if (source.contains("http")) {
            String filepath = adapter.imagePath + "/" + Md5Util.md5Utf8(source) + ".gif";
            boolean img = new File(filepath).isFile();
            if (!img) {
                if (!StorageUtils.isStorageAvailable()) {
                    URL url = null;
                    InputStream in = null;
                    try {
                        url = new URL(source);
                        in = url.openStream();
                        drawable = Drawable.createFromStream(in, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed network read returns null at once and skips the bounds step.
                        return null;
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                } else {
                    // If the download reports failure, drawable stays null and null is returned.
                    boolean sucess = PreferenceUtils.downloadFile(source, filepath);
                    if (sucess) {
                        drawable = Drawable.createFromPath(filepath);
                    }
                }
            } else {
                drawable = Drawable.createFromPath(filepath);
            }
        } else {
            drawable = Drawable.createFromPath(source);
        }

        if(drawable!=null){
            // Integer math: a 40 by 25 image gets bounds of 60 by 37.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth()*3/2, drawable.getIntrinsicHeight()*3/2);
        }

        return drawable;
    }
}
