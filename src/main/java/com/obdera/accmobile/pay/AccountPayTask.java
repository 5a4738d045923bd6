/*
 * Bridges the login check to the account-pay request for one OrderRequestCallback. onSuccess signs
 * the AccountPay action URL, appends the front-money flag and course ids, and queues a Volley GET
 * whose two listeners map the outcome onto the result handler. onFail shows the error code and
 * posts check.
 */
package com.obdera.accmobile.pay;

import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.login.LoginChecker;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import pay.flow.PayCallbackTimer;

/**
 * Runs once the login check finishes. Success sends the account-pay request; failure posts timeout.
 * Either way the result handler receives a signal.
 */
class AccountPayTask extends LoginChecker.LoginCheckListener
{

    final OrderRequestCallback channel;
    final PayCallbackTimer.ResultHandler     callback;

    AccountPayTask( OrderRequestCallback payChannel, PayCallbackTimer.ResultHandler handler )
    {
        channel = payChannel;
        callback = handler;
    }

    @Override
    public void onSuccess()
    {

        // The URL is signed from the action alone. The two query parameters are appended
        // afterwards, so getSignedUrl never receives them.
        final String original = ShopUrlFactory.getInstance().getSignedUrl(
                OrderAction.AccountPay );
        final Map<String,String> params = new HashMap<String,String>(2);
        params.put("isfrontMoney", channel.isFrontMoney);
        params.put("courseids", channel.courseIds);
        final String urlString = StringUtils.buildUrl( original, params );
        Logger.debug( "AccountPayImpl", "onSuccess: url--->" + urlString );

        final StringRequest request = new StringRequest( urlString,
                new AccountPayResponseListener( this ), new AccountPayErrorListener( this ) );
        BaseVolleyApplication.getInstance().getRequestQueue().add( request );

    }

    @Override
    public void onFail( int code )
    {
        // The toast appears only when onFail runs on the main thread, but the signal below is
        // posted in every case, so the handler always hears back.
        if ( LoginChecker.isMainThread() ) {
            ToastUtils.show( channel.context, "error-code:" + code,
                    Toast.LENGTH_LONG );
        }
        callback.postCheck();
    }
}
