package com.tencent;

/**
 * Stand-in for Tencent IM's TIMValueCallBack: the answer to a call that returns a value.
 */
public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T value);
}
