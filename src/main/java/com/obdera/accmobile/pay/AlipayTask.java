/*
 * Bridges the login check to the Alipay sign request for one AlipayProvider. On success it adds
 * the provider's five values to the AilPay action, signs the URL and queues a Volley GET answered
 * by AlipayResponseListener or AlipayErrorListener. On failure it shows the code when on the main
 * thread and sends sendSignFailed, so the handler gets a signal either way.
 */
package com.obdera.accmobile.pay;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.login.LoginChecker;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.ToastUtils;

import app.pay.alipay.AlipayHelper;

class AlipayTask extends LoginChecker.LoginCheckListener
{
    final AlipayProvider channel;
    final AlipayHelper.PayHandler   callback;

    AlipayTask( AlipayProvider provider, AlipayHelper.PayHandler handler)
    {
        channel = provider;
        callback = handler;
    }

    @Override
    public void onSuccess()
    {
        // The parameters are added to the object referenced by OrderAction.AilPay before
        // getSignedUrl builds the URL from it. payType is sent as decimal text, so 2 becomes "2".
        final RequestType action = OrderAction.AilPay;
        action.addParam( "totalFee", channel.totalFee );
        action.addParam( "type", String.valueOf( channel.payType ) );
        action.addParam( "hbFqNum", channel.hbFqNum );
        action.addParam( "isfrontMoney", channel.isFrontMoney );
        action.addParam( "courseids", channel.courseIds );

        final String urlString = ShopUrlFactory.getInstance().getSignedUrl( action );
        Log.v("Alipay", urlString == null ? "" : urlString);
        final StringRequest request = new StringRequest( urlString, new AlipayResponseListener( this ),
                new AlipayErrorListener( this ) );
        BaseVolleyApplication.getInstance().getRequestQueue().add( request );
    }

    @Override
    public void onFail( int code )
    {
        if ( LoginChecker.isMainThread() ) {
            ToastUtils.show( channel.context, "error-code:" + code,
                    Toast.LENGTH_LONG );
        }
        callback.sendSignFailed();
    }

}
