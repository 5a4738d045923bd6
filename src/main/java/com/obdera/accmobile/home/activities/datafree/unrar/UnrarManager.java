/*
 * Shared entry point for extraction: extract picks an extractor from the path's extension and
 * queues an ExtractTask, so callers return at once while archives are unpacked one at a time, in
 * call order, on one worker thread.
 */
package com.obdera.accmobile.home.activities.datafree.unrar;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 多种格式解压缩管理类
 */

public class UnrarManager extends Extractor {
    private static volatile UnrarManager instance;
    private Executor executor = Executors.newSingleThreadExecutor();
    Extractor extractor;

    protected UnrarManager() {
    }

    public static UnrarManager getInstance() {
        if (instance == null) {
            synchronized (UnrarManager.class) {
                if (instance == null) {
                    instance = new UnrarManager();
                }
            }
        }
        return instance;
    }

    private Extractor createExtractor(String fileType) {
        Extractor extractor;
        // Only the exact, case-sensitive type "rar" gets an extractor; "RAR", a missing type or
        // any other value yields null.
        switch (fileType == null ? "" : fileType) {
            case "rar":
                extractor = new RarExtractor();
                break;
            default:
                extractor = null;
        }
        return extractor;
    }

    /**
     * 根据路径获取压缩文件格式类型
     */
    private String getFileType(String path) {
        Log.i(logTag, "getFileType: " + path);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The text after the last dot is the type: /sdcard/a.b.rar gives rar, while a path with no
        // dot comes back whole.
        String[] arr = path.split("\\.");
        return arr[arr.length - 1];
    }

    @Override
    public synchronized void extract(String path, String destDir, String password, ExtractListener listener) {
        String type = getFileType(path);
        // The extractor is built on the calling thread, so its handler, and hence the listener
        // callbacks, belong to that thread's Looper.
        extractor = createExtractor(type);
        executor.execute(new ExtractTask(this,path,destDir,password,listener));
    }
}
