/*
 * Runs after a login check. On success it puts the order total, payType and course ids from
 * CmbWebActivity onto the CMB_PAY_REQUEST request type and builds a signed URL from it. It then
 * queues a Volley string request whose reply goes to CmbPayResponseListener and whose failure goes
 * to CmbPayErrorListener.
 */
package com.obdera.accmobile.shopping.activities;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.login.LoginChecker;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

class CmbPayTask extends LoginChecker.LoginCheckListener {
    final CmbWebActivity activity;

    CmbPayTask(CmbWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        RequestType requestType = OrderAction.CMB_PAY_REQUEST;
        // The three params are set on the CMB_PAY_REQUEST object before getSignedUrl is called
        // with that same object, so these lines must stay ahead of the URL build.
        requestType.addParam("totalFee", activity.orderMoney);
        requestType.addParam("isfrontMoney", activity.payType);
        requestType.addParam("courseids", activity.courseIds);
        String url = ShopUrlFactory.getInstance().getSignedUrl(
                OrderAction.CMB_PAY_REQUEST);
        Log.v("CMBpay", url != null ? url : "");
        // Volley's three-argument StringRequest issues a GET; both listeners keep a reference to
        // this task so they can reach the activity.
        StringRequest stringRequest = new StringRequest(url,
                new CmbPayResponseListener(this), new CmbPayErrorListener(this)
        );
        // Queued on the application-wide request queue; the listeners run later, after this method
        // has returned.
        BaseVolleyApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    @Override
    public void onFail(int errorCode) {
        // Login failures stay silent unless Logger.isDebug. In that case the error code is
        // toasted.
        if (!Logger.isDebug) {
            return;
        }
        ToastUtils.showToast(activity.context, "error-code:" + errorCode, Toast.LENGTH_LONG);
    }
}
