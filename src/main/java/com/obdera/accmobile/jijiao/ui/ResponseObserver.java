/*
 * RxJava observer for the phone binding fragment's request. It registers the subscription with the
 * fragment, calls faceValid on code 1 and otherwise shows the server message or a fallback. The
 * loading dialog is hidden on both error and completion.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.ResponseBean;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.ebook.util.ToastHelper;
import app.ui.Dialogs;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ResponseObserver implements Observer<ResponseBean> {

	final PhoneBindFragment fragment;
	
	ResponseObserver(PhoneBindFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onSubscribe(Disposable d) {
		// The Disposable is added to fragment.listener when that is set; otherwise it is not kept
		// anywhere.
		if (fragment.listener != null) {
			fragment.listener.add(d);
		}
	}

	@Override
	public void onError(Throwable e) {
		Dialogs.hideLoading(fragment.getContext());
		// The exception's message is shown exactly as it is.
		ToastHelper.showToast(fragment.getContext(), e.getMessage());
	}

	@Override
	public void onComplete() {
		Dialogs.hideLoading(fragment.getContext());
	}

	@Override
	public void onNext(ResponseBean bean) {
		// Only code 1 counts as success. For example, code 0 with an empty msg shows
		// server_data_error.
		if (1 == bean.code) {
			fragment.faceValid();
		} else {
			String msg = EmptyChecker.isEmpty(bean.msg) ? fragment.getString(R.string.server_data_error) : bean.msg;
			ToastHelper.showToast(fragment.getContext(), msg);
		}
	}
	
}
