/*
 * Observes the response to cancelling a live broadcast reminder on the webcast detail activity.
 * Each subscription is handed to the activity through addDisposable. The response string is parsed
 * into LivingBaseBean. Status "1" sets the webcast's remind flag to 2 and refreshes the action
 * buttons. Any other status shows the server message, or a generic failure toast when there is
 * none.
 */
package com.obdera.accmobile.home.activities;

import app.support.JsonHelper;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.entity.BaseBean;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.newliving.entity.LivingBaseBean;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LivingRemindCancelObserver implements Observer<String> {

    final WebcastDetailActivity activity;

    LivingRemindCancelObserver(WebcastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(ModelApplication.getAppContext(), R.string.cancel_remind_fail);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.activity.addDisposable(d);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(String s) {
        Logger.debug(activity.tag, "getLivingRemindCancel onNext:" + s);
        try {
            BaseBean baseBean = JsonHelper.getInstance().fromJson(LivingBaseBean.class, s);
            // A null bean or result shows nothing. Exceptions, including a failed cast on the next
            // line, fall to the catch and show the failure toast.
            if (baseBean != null && baseBean.getResult() != null) {
                LivingBaseBean.Bean bean = (LivingBaseBean.Bean) baseBean.getResult();
                if ("1".equals(bean.getStatus())) {
                    ToastUtils.show(ModelApplication.getAppContext(), R.string.cancel_remind_success);
                    // The remind value is stored before updateActionButtons so the redrawn buttons
                    // read the new state from webCast.
                    activity.webCast.setRemind(2);
                    activity.updateActionButtons();
                } else if (bean.getMsg() != null) {
                    ToastUtils.show(ModelApplication.getAppContext(), bean.getMsg());
                } else {
                    ToastUtils.show(ModelApplication.getAppContext(), R.string.cancel_remind_fail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(ModelApplication.getAppContext(), R.string.cancel_remind_fail);
        }
    }
}
