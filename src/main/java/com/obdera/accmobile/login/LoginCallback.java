package com.obdera.accmobile.login;

import com.obdera.accmobile.account.helper.UserCallback;
import com.obdera.accmobile.login.model.entity.User;

import io.reactivex.disposables.Disposable;

/**
 * 向外提供的请求回调
 * 回调包括task回调，sid请求回调和user信息回调
 */

public interface LoginCallback extends UserCallback {
    /**
     * 请求开始
     */
    void onSubscribe(Disposable disposable);

    /**
     * 请求成功
     */
    void onSuccess();

    /**
     * 错误回调
     */
    void onFailure(String errorMsg);

    /**
     * 请求完成回调
     */
    void onComplete(String sid);

    /**
     * 获取sid成功回调
     */
    void onUserSuccess(User user);

    /**
     * 获取sid失败回调
     */
    void onUserFailure(User user);

    /**
     * 显示等待框 with the given message (the same as {@link #onComplete(String)}, which opens it).
     */
    default void showLoading(String msg) {
        onComplete(msg);
    }

    /**
     * 关闭等待框: the request's wait is over (the same as {@link #onSuccess()}, which closes it).
     */
    default void hideLoading() {
        onSuccess();
    }
}
