/*
 * Callback that receives an array of file names, plus a separate completion call.
 */
package com.obdera.accmobile.live.callback;

public interface OnFilesLoadedListener {
    /**
     * 获取到文件列表
     *
     * @param fileNames 文件列表
     */
    void onFilesLoaded(String[] fileNames);

    void onComplete();

}
