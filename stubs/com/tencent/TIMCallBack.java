package com.tencent;

/**
 * Stand-in for Tencent IM's TIMCallBack: the answer to a call that returns nothing.
 */
public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
