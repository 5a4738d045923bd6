/*
 * Acts as the final observer of the face upload. Each response's message is shown as a toast, and
 * a code of 1 inside a ProxyActivity also shows a tip dialog. The loading dialog is hidden on
 * completion or on error, and the subscription is handed to the presenter so it can be disposed.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.ResponseBean;
import com.obdera.accmobile.jijiao.ui.ProxyActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

import io.reactivex.Observer;

class UploadSubscriber implements Observer<ResponseBean> {
    final AddPicFragment fragment;

    UploadSubscriber(AddPicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(ResponseBean s) {
        ToastUtils.showToast(fragment.getContext(), s.msg);
        // Both checks are needed: the code must be 1, and the host must be a ProxyActivity because
        // the cast below depends on it; otherwise only the toast appears.
        if (s.code == 1 && fragment.getActivity() instanceof ProxyActivity) {
            ((ProxyActivity) fragment.getActivity()).showTipDialog(fragment.getString(R.string.expect_examinations), fragment.getString(R.string.pics_will_upload),false);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Hidden here as well as in onComplete because a stream ends with exactly one of the two.
        Dialogs.hideLoading(fragment.getContext());
        ToastUtils.showToast(fragment.getContext(), e.getMessage());
        Logger.debug("FaceDiscernFailedFragment", "uploadFileTest onError: " + e.toString());
    }

    @Override
    public void onComplete() {
        Dialogs.hideLoading(fragment.getContext());
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // Without a presenter, the subscription is not tracked.
        if (fragment.presenter != null) {
            fragment.presenter.add(d);
        }
    }
}
