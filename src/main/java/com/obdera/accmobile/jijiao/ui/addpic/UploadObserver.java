package com.obdera.accmobile.jijiao.ui.addpic;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.ResponseBean;
import com.obdera.accmobile.jijiao.ui.ProxyActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Result of the picture upload: shows the server's message and, when the pictures were taken
 * (code 1) inside ProxyActivity, its tip dialog; the loading dialog closes at the end.
 */
class UploadObserver implements Observer<ResponseBean> {
    final AddPicFragment fragment;

    UploadObserver(AddPicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (fragment.presenter != null) {
            fragment.presenter.add(d);
        }
    }

    @Override
    public void onNext(ResponseBean result) {
        ToastUtils.showToast(fragment.getContext(), result.msg);
        if (result.code == 1 && fragment.getActivity() instanceof ProxyActivity) {
            ((ProxyActivity) fragment.getActivity()).showTipDialog(fragment.getString(R.string.expect_examinations),
                    fragment.getString(R.string.pics_will_upload), false);
        }
    }

    @Override
    public void onError(Throwable e) {
        Dialogs.hideLoading(fragment.getContext());
        ToastUtils.showToast(fragment.getContext(), e.getMessage());
        Logger.debug("AddPicFragment", "upload onError: " + e);
    }

    @Override
    public void onComplete() {
        Dialogs.hideLoading(fragment.getContext());
    }
}
