/*
 * Observes the send-verification-code response for a PhoneBindFragment. Code 1 starts a 90-second
 * countdown on the code view, the server message is always shown, and completion or error hides
 * the loading dialog.
 */
package com.obdera.accmobile.jijiao.ui;

import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.ResponseBean;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.base.core.ui.toast.MessageHelper;
import app.ui.Dialogs;

/**
 * 发送验证码返回
 *
 */
class ResponseObserver2 implements Observer<ResponseBean> {
    final PhoneBindFragment view;

    ResponseObserver2(PhoneBindFragment view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The subscription is handed to the fragment's listener only when one is set.
        if (null != view.listener) {
            view.listener.add(disposable);
        }
    }

    @Override
    public void onNext(ResponseBean response) {
        if (1 == response.code) {
            PhoneBindFragment phoneBindFragment = view;
            // 90 * 1000L = 90 000 ms; the long literal keeps the product a long.
            phoneBindFragment.startCountDown((TextView) phoneBindFragment.findView(R.id.tv_phone_code), 90 * 1000L);
        }
        MessageHelper.show(view.getContext(), response.msg);
    }

    @Override
    public void onComplete() {
        Dialogs.hideLoading(view.getContext());
    }

    @Override
    public void onError(Throwable throwable) {
        Dialogs.hideLoading(view.getContext());
        MessageHelper.show(view.getContext(), throwable.getMessage());
    }
}
