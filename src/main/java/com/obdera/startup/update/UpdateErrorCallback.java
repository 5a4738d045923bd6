package com.obdera.startup.update;

/**
 * 升级过程中错误回调接口
 *
 */
public interface UpdateErrorCallback {

    /**
     * 回调方法
     * @param msg 错误提示信息
     */
    void onError(String msg);

}
