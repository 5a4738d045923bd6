/*
 * Bridges the login check to the UnionPay order request for one PayRequest. On success it adds six
 * values from the PayRequest to the UnionPay action, signs the URL and queues a Volley GET.
 * Replies go to UnionPayResponseListener and errors to UnionPayErrorListener. A failed login shows
 * the code when on the main thread and calls sendNumberFailed.
 */
package com.obdera.accmobile.pay;

import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.login.LoginChecker;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.ToastUtils;

import pay.flow.UnionPayManager;

class UnionPayTask extends LoginChecker.LoginCheckListener
{
    final PayRequest   channel;
    final UnionPayManager.CallbackHandler callback;

    UnionPayTask( PayRequest payRequest, UnionPayManager.CallbackHandler callbackHandler )
    {
        channel = payRequest;
        callback = callbackHandler;
    }

    @Override
    public void onSuccess()
    {
        // The values are read from the PayRequest at this point, so setter calls made later do not
        // reach the request. androidPayType is null if its setter was never called.
        final RequestType action = OrderAction.UnionPay;
        action.addParam( "orderID", channel.orderId );
        action.addParam( "unionFqNum", channel.unionFqNum );
        action.addParam( "payMoney", channel.payMoney );
        action.addParam( "isfrontMoney", channel.isFrontMoney );
        action.addParam( "courseids", channel.courseIds );
        action.addParam( "androidPayType", channel.androidPayType );

        final String urlString = ShopUrlFactory.getInstance().getSignedUrl( action );
        StringRequest unionPayRequest = new StringRequest( urlString, new UnionPayResponseListener( this ),
                new UnionPayErrorListener(this) );
        BaseVolleyApplication.getInstance().getRequestQueue().add( unionPayRequest );
    }

    @Override
    public void onFail( int code )
    {
        if ( LoginChecker.isMainThread() ) {
            ToastUtils.show( channel.context, "error-code:" + code,
                    Toast.LENGTH_LONG );
        }
        callback.sendNumberFailed();
    }
}
