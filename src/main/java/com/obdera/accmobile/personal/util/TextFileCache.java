/*
 * Reads and writes whole text files as UTF-8, with a per-org cache folder built from the app files
 * directory and the configured app name. saveText prefixes the name with the org name and adds
 * fileExtension, then writeText replaces any file of that name. One static ReentrantLock makes
 * writes take turns; readText does not take it. Failures are printed and swallowed, so readText
 * then gives an empty string and writeText returns normally.
 */
package com.obdera.accmobile.personal.util;

import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.ConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.locks.ReentrantLock;

public class TextFileCache {

    private static final ReentrantLock fileLock = new ReentrantLock();

    /**
     * Public and mutable: changing it alters every name saveText builds afterwards.
     */
    public static String fileExtension = ".txt";

    public static String getCacheDir() {
        return BaseVolleyApplication.getAppContext().getFilesDir().getAbsolutePath();
    }

    public static String getAppPath(String name) {
        // Defaults to "chinacc" when the property is absent, so name "x" gives "chinacc/x".
        String appName = ConfigManager.getInstance().getConfig().getProperty("appname", "chinacc");
        return appName + "/" + name;
    }

    /**
     * Returns "" when the file is missing or any read fails, so callers cannot tell that apart
     * from an empty file.
     */
    public static String readText(String fileName, String folder) {
        File file = null;
        FileInputStream fis = null;
        File baseDir = new File(folder);
        file = new File(baseDir, fileName);
        String jsonData = "";

        if (file.exists()) {
            try {
                fis = new FileInputStream(file);
                // All bytes are collected before decoding, so a multibyte character split across
                // two 1024-byte chunks still decodes correctly.
                byte[] buff = new byte[1024];
                int n;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                while ((n = fis.read(buff)) != -1) {
                    baos.write(buff, 0, n);
                }
                byte[] results = baos.toByteArray();

                String tmpStr = new String(results, "UTF-8");
                return tmpStr;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return jsonData;
            } catch (IOException e) {
                e.printStackTrace();
                return jsonData;
            } catch (Exception e) {
                e.printStackTrace();
                return jsonData;
            } finally {
                try {
                    if (fis != null)
                        fis.close();
                } catch (Exception e) {
                }
            }

        }

        return jsonData;

    }

    public static void writeText(String fileName, String folder, String text) {
        // Null or empty text returns before touching disk, so an existing file is left as it was.
        if (TextUtils.isEmpty(text))
            return;
        FileOutputStream fos = null;
        // Taken before the try and released in finally after the stream is closed, so it is freed
        // even when writing throws.
        fileLock.lock();
        try {
            File baseDir = new File(folder);
            if (!baseDir.exists()) {
                baseDir.mkdirs();
            }
            // Checked again because mkdirs can fail; then nothing is written.
            if (baseDir.exists()) {
                File file = new File(baseDir, fileName);
                if (file.exists()) {
                    file.delete();
                }
                fos = new FileOutputStream(file);
                byte[] bytes = text.getBytes("UTF-8");
                fos.write(bytes);
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
            }
            fileLock.unlock();
        }
    }

    private static String getCacheFolder() {
        String cacheFolder = getCacheDir() + getAppPath(SessionFacade.getOrgName() + "_cache_suffix");
        return cacheFolder;
    }

    private static String getPrefixedName(String name) {
        // The org name is joined with no separator: org "A" and "notes.txt" give "Anotes.txt".
        return SessionFacade.getOrgName() + name;
    }

    public static void saveText(String name, String text) {
        // The extension goes on before the prefix: "list" becomes "list.txt", then
        // "<org>list.txt".
        String prefixedName = getPrefixedName(name + fileExtension);
        writeText(prefixedName, getCacheFolder(), text);
    }
}
