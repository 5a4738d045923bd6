package com.taobao.sophix.listener;

/**
 * Stand-in for Sophix's PatchLoadStatusListener: what a patch load reports.
 */
public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
