/*
 * Receives the webcast detail request on the detail screen. Each emitted JSON string is parsed
 * into a LivingDetailBean, and its info replaces activity.webCast. Parse exceptions and stream
 * errors set play state -1 and show the request-failed toast. The Disposable is passed to
 * activity.addDisposable.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.newliving.entity.LivingDetailBean;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;
import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class WebcastDetailObserver implements Observer<String> {

	// 外部类
	final WebcastDetailActivity activity;
	
	WebcastDetailObserver(WebcastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		
	}

	@Override
	public void onError(Throwable e) {
		ToastUtils.showToast(ModelApplication.getAppContext(), R.string.net_request_fail);
		activity.setPlayState(-1);
	}

	@Override
	public void onNext(String s) {
		Logger.debug(activity.TAG, "getLivingDetail onNext:"+s);
		try {
			LivingDetailBean entity = JsonHelper.getInstance().fromJson2(LivingDetailBean.class, s);
			if (entity != null && entity.getResult() != null && entity.getResult().getInfo() != null ) {
				activity.webCast = entity.getResult().getInfo();
				// Flags map to play states as follows: 1 gives 1, 2 gives 6, 3 gives 2 and 4 gives
				// 4. Any other flag leaves the state as it was, although webCast is still
				// replaced.
				if (1 == activity.webCast.getPlayFlag()) {
					activity.setPlayState(1);
				}else if (2 == activity.webCast.getPlayFlag()) {
					activity.setPlayState(6);
					// Only for flag 2, and only when the screen was opened from a push, is the
					// play flag requested again.
					if (activity.fromPush) {
						activity.requestPlayFlag();
					}
				}else if (3 == activity.webCast.getPlayFlag()) {
					activity.setPlayState(2);
				}else if (4 == activity.webCast.getPlayFlag()) {
					activity.setPlayState(4);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.setPlayState(-1);
			ToastUtils.showToast(ModelApplication.getAppContext(), R.string.net_request_fail);
		}
	}

	@Override
	public void onSubscribe(Disposable d) {
		activity.addDisposable(d);
	}
}
