/*
 * Reads the UnionPay order reply and reports either a transaction number or a failure to the
 * callback handler.
 */
package com.obdera.accmobile.pay;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UnionPayResponseListener implements Response.Listener<String>
{

    final UnionPayTask request;

    UnionPayResponseListener( UnionPayTask unionPayTask )
    {
        request = unionPayTask;
    }

    @Override
    public void onResponse( String response )
    {
        String id = null;
        // An empty body, invalid JSON or a missing "code" gives sendNumberFailed. Code "1", with
        // spaces trimmed, sends tranNum (or "" if absent) and stores exterNalId in the PayRequest.
        // Codes "-9" and "-1" toast a fixed text and other codes toast "msg"; all of these then
        // call sendTransactionId(null). Any other code with no "msg" throws, so it gives
        // sendNumberFailed with no toast.
        if ( StringUtils.isNotEmpty(  response  ) ) {
            try {
                final JSONObject obj = new JSONObject(  response );
                String code = obj.getString(  "code" ).trim();
                final Context context = request.channel.context;
                if ( "1".equals(  code ) ) {
                    id = obj.optString(  "tranNum", ""  );
                    request.channel.extraInfo = obj.optString(  "exterNalId", ""  );
                }
                else {
                    final String message;
                    if ( "-9".equals( code ) ) {
                        message = "登陆信息过期,请重新登陆!";
                    }
                    else if ( "-1".equals( code ) ) {
                        message = "对外订单失败!";
                    }
                    else {
                        message = obj.getString(  "msg" );
                    }
                    ToastUtils.show(context, message, Toast.LENGTH_LONG);
                }
            }catch ( JSONException e ) {
                request.callback.sendNumberFailed();
                return;
            }
            request.callback.sendTransactionId(  id  );
        }
        else {
            request.callback.sendNumberFailed(  );
        }
    }

}
