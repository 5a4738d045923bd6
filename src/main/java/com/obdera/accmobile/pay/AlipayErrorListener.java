/*
 * Turns any Volley failure of the Alipay sign request into sendSignFailed on the pay handler,
 * after logging the error, or "err" when it is null.
 */
package com.obdera.accmobile.pay;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 向服务器请求支付宝sign接口错误,一般是网络错误.
 */
class AlipayErrorListener implements Response.ErrorListener
{
    final AlipayTask request;

    AlipayErrorListener( AlipayTask alipayTask )
    {
        request = alipayTask;
    }

    @Override
    public void onErrorResponse( VolleyError error )
    {
        Log.v( "Alipay", error == null ? "err" : error.toString() );
        request.callback.sendSignFailed();
    }
}
