/*
 * Receives the reply to a request that adds a reminder for the current webcast. Status "1" shows a
 * success toast, sets remind to 1 on webCast and updates the action buttons. Any other status
 * shows the server message, or the generic failure text when there is none. Parse exceptions and
 * stream errors also show the failure toast.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.newliving.entity.LivingBaseBean;
import com.obdera.framework.log.Logger;
import app.support.JsonHelper;
import com.obdera.framework.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class WebcastRemindObserver implements Observer<String> {

	// 外部类
	final WebcastDetailActivity activity;
	
	WebcastRemindObserver(WebcastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		
	}

	@Override
	public void onError(Throwable e) {
		ToastUtils.showToast(ModelApplication.getAppContext(), R.string.webcast_remind_failed);
	}

	@Override
	public void onNext(String s) {
		Logger.debug(activity.TAG, "getLivingRemindAdd onNext:"+s);
		try {
			LivingBaseBean entity = JsonHelper.getInstance().fromJson2(LivingBaseBean.class, s);
			// A null entity or null result falls through silently, with no toast and no change of
			// state.
			if (entity != null && entity.getResult() != null ) {
				LivingBaseBean.Bean bean = entity.getResult();
				if ("1".equals(bean.getStatus())) {
					ToastUtils.showToast(ModelApplication.getAppContext(), R.string.webcast_remind_ok);
					// Local state changes only after the server reports status "1", so the buttons
					// show the reminder only once the server accepts it.
					activity.webCast.setRemind(1);
					activity.updateActionButtons();
				}else {
					if (bean.getMsg()!=null) {
						ToastUtils.showToast(ModelApplication.getAppContext(), bean.getMsg());
					}else {
						ToastUtils.showToast(ModelApplication.getAppContext(), R.string.webcast_remind_failed);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(ModelApplication.getAppContext(), R.string.webcast_remind_failed);
		}
	}

	@Override
	public void onSubscribe(Disposable d) {
		activity.addDisposable(d);
	}
}
