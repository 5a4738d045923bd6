/*
 * Descriptive tag for a download: a display name, a path string and optional extras. Extras stay
 * null until set and live in a WeakHashMap, so an entry can vanish once its key string is no
 * longer strongly referenced elsewhere.
 */
package app.download;

import java.util.WeakHashMap;

public class DownloadTag {
    /**
     * 下载文件用于提示名字
     */
    private String name;
    /**
     * 下载使用功能类标识
     */
    private String path;
    /**
     * 自定义内容
     */
    private WeakHashMap<String, Object> extras;
    
    public String getName() {
        return name;
    }
    
    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public WeakHashMap<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(WeakHashMap<String, Object> extras) {
        this.extras = extras;
    }
}
