package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's IUiListener: the callback a QQ login or share reports to.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
