/*
 * Hands the sign to the pay handler when parseResult returns code "1". Otherwise it shows the
 * server's "msg" if it can read one, and it always sends sendSignFailed.
 */
package com.obdera.accmobile.pay;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.obdera.framework.util.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 向服务器请求支付宝sign接口成功. 需要check, 可能业务错误, 返回错误信息.
 */
class AlipayResponseListener implements Response.Listener<String>
{
    final AlipayTask request;

    AlipayResponseListener( AlipayTask alipayTask )
    {
        request = alipayTask;
    }

    @Override
    public void onResponse( String response )
    {

        Log.v( "Alipay", response == null ? "" : response );

        final String code;
        final Map<String,String> results = request.channel.parseResult( response );
        code = results.get( "code" );
        if ( "1".equals( code ) ) {
            final String sign = results.get( "signBack" );
            request.callback.sendOrderRequest( sign );
        }
        else {
            // The body is parsed again here because parseResult keeps only code and sign. A null
            // body, invalid JSON or a missing "msg" is caught, so no toast appears, but the
            // failure is still sent.
            try {
                // 解析业务错误信息
                final JSONObject jsonObject = new JSONObject( response );
                final String message = jsonObject.getString( "msg" ).trim();
                ToastUtils.show( request.channel.context, message, Toast.LENGTH_LONG );
            }catch ( Exception e ) {
                e.printStackTrace();
            }
            request.callback.sendSignFailed();
        }

    }

}
