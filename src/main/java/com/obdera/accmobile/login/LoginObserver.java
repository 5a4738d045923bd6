/*
 * Reads the JSON answer of a login request and reports it through the owning LoginRequester's
 * callback, which it reads from the owner on each event and skips when null.
 */
package com.obdera.accmobile.login;

import com.obdera.accmobile.app.entity.BaseBean;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.login.model.entity.LoginBaseBean;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

/**
 * 登录请求结果观察者
 */

class LoginObserver implements Observer<String> {
    final LoginRequester owner;
    /**
     * The value sent with the request; success hands this back to the callback instead of the
     * JSON.
     */
    final String sid;

    LoginObserver(LoginRequester owner, String sid) {
        this.owner = owner;
        this.sid = sid;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (owner.callback != null) owner.callback.onSubscribe(d);
    }

    @Override
    public void onNext(String json) {
        try {
            BaseBean response = JsonHelper.getInstance().fromJson2(LoginBaseBean.class, json);

            if (response.getResult() != null) {
                LoginBaseBean.Bean bean = (LoginBaseBean.Bean) response.getResult();
                // Only code "1" is success, after which the server message is toasted even with no
                // callback set; any other code passes that message to error.
                if ("1".equals(bean.getCode())) {
                    if (owner.callback != null) owner.callback.onSuccess(sid);
                    ToastUtils.show(ModelApplication.getAppContext(), bean.getMsg());
                } else {
                    if (owner.callback != null) owner.callback.error(bean.getMsg());
                }

            } else {
                if (owner.callback != null) owner.callback.error(owner.errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure or a result of another type ends here with the owner's stock error
            // text.
            if (owner.callback != null) owner.callback.error(owner.errorMessage);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (owner.callback != null) owner.callback.error(e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
