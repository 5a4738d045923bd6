/*
 * Writes a bitmap as a PNG to a fixed file, adImage/image/ad under the app's private files
 * directory, so each call replaces the previous image. I/O failures are printed and swallowed, and
 * the stream is closed in the finally block whether or not writing succeeded.
 */
package com.obdera.accmobile.home.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.obdera.framework.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AdImageSaver {

    public static void saveBitmap(Context context, Bitmap bitmap) {
        FileOutputStream outStream = null;
        try {
            String folder = context.getFilesDir().getAbsoluteFile() + "/adImage/";
            File folders = new File(folder, "image");
            if(folders.exists()){
                folders.delete();
            }
            folders.mkdirs();
            File currentFile = new File(folders, "ad");
            Logger.error("TAG", "==currentFile=>"+currentFile.getAbsolutePath());
            outStream = new FileOutputStream(currentFile);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
