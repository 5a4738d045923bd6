/*
 * Saves, loads and deletes one Java-serialized QuestionBeanCache in a file whose path comes from a
 * type and an id. Each operation does nothing when there is no external cache directory; I/O
 * failures are printed and swallowed, so save gives no sign of failure and load returns null.
 */
package com.obdera.accmobile.questioncache;

import android.content.Context;

import com.obdera.accmobile.jijiao.exam.entity.QuestionBeanCache;
import com.obdera.framework.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class QuestionCacheFile {

    public Context appContext;
    public String dirName;
    public String fileKey;

    public QuestionCacheFile(String buziType, String buziId, Context context) {
        dirName = buziType;
        fileKey = buziId;
        appContext = context;
    }

    /** The cache file of this pair, or null when there is no external cache directory. */
    private File getCacheFile() {
        File externalCacheDir = appContext.getExternalCacheDir();
        if (externalCacheDir == null) {
            return null;
        }
        // The suffix is appended to the path string, making a sibling directory rather than a
        // child: /x/cache becomes /x/cache_chinaacc_temp.
        String parentDir = externalCacheDir.getAbsolutePath() + "_chinaacc_temp";
        // With type exam and id 42 the file is <dir>_chinaacc_temp/_exam/_42.
        return new File(parentDir + "/_" + dirName + "/_" + fileKey);
    }

    public void deleteCache() {
        File cacheFile = getCacheFile();
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete();
        }
    }

    public void saveCache(QuestionBeanCache questionCache) {
        try {
            File cacheFile = getCacheFile();
            if (cacheFile == null) {
                return;
            }
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
            // Parent directories must exist before the file can be created and opened for writing.
            FileUtils.createDirs(cacheFile.getParent());
            cacheFile.createNewFile();
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(cacheFile));
            try {
                oos.writeObject(questionCache);
            } finally {
                // Closing in finally releases the file even when writeObject throws.
                oos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取缓存
     */
    public QuestionBeanCache loadCache() {
        QuestionBeanCache questionBeanCache = null;
        ObjectInputStream ois = null;
        try {
            File cachefile = getCacheFile();
            // A missing file yields null; a directory at the path also leads to null below.
            if (cachefile == null || !cachefile.exists()) {
                return null;
            }
            if (cachefile.isFile()) {
                // The stream is closed whether or not reading succeeds.
                ois = new ObjectInputStream(new FileInputStream(cachefile));
                try {
                    // A stored object of another type throws ClassCastException, which the broad
                    // catch turns into a null result.
                    questionBeanCache = (QuestionBeanCache) ois.readObject();
                } finally {
                    ois.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionBeanCache;
    }
}
