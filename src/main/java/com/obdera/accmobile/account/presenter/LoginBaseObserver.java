/*
 * Turns a raw JSON login response into calls on AccountPresenter's callback. onSuccess is
 * signalled for every response, and by onError too, before the outcome is reported. The parsed
 * result code decides between a failure with the server message alone and that failure followed by
 * onUserSuccess(null).
 */
package com.obdera.accmobile.account.presenter;

import com.obdera.accmobile.login.model.entity.LoginBaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

class LoginBaseObserver implements Observer<String> {
    final AccountPresenter owner;

    LoginBaseObserver(AccountPresenter accountPresenter) {
        this.owner = accountPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (this.owner.callback != null) {
            this.owner.callback.onSubscribe(disposable);
        }
    }

    @Override
    public void onNext(String jsonStr) {
        LoginBaseBean.Bean bean;
        boolean success = true;
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess();
        }
        try {
            LoginBaseBean loginBaseBean = JsonHelper.getInstance().fromJson(LoginBaseBean.class, jsonStr);
            // An unparsable body or a missing result ends in the generic "网络错误" failure.
            if (loginBaseBean == null || loginBaseBean.getResult() == null) {
                success = false;
            } else {
                bean = loginBaseBean.getResult();
                // Code "1" sends the server message through onFailure and then calls
                // onUserSuccess(null); any other code sends only the message.
                if ("1".equals(bean.getCode())) {
                    // Exceptions thrown by the callbacks are printed and do not become the generic
                    // failure.
                    try {
                        if (this.owner.callback != null) {
                            this.owner.callback.onFailure(bean.getMsg());
                            this.owner.callback.onUserSuccess(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (this.owner.callback == null) {
                    // With no callback there is no one to notify, and the final check below also
                    // requires a callback.
                    success = false;
                } else {
                    try {
                        this.owner.callback.onFailure(bean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        if (!success && this.owner.callback != null) {
            this.owner.callback.onFailure("网络错误");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess();
            this.owner.callback.onFailure(throwable.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
