package com.obdera.accmobile.home.activities.datafree.unrar;

/**
 * 解压缩进度监听
 */
public interface ExtractListener {
    /**
     * 开始解压
     */
    void onStart();

    /**
     * 解压进度
     */

    void onProgress(int current,int total);

    /**
     * 解压结束
     */
    void onFinish();
}
