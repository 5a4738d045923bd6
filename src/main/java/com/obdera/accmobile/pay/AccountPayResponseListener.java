package com.obdera.accmobile.pay;

import com.android.volley.Response;
import com.obdera.framework.util.StringUtils;

import org.json.JSONObject;

/**
 * Maps the account-pay reply onto the timer handler. Only code "1" posts check, the paid signal. An
 * empty body, a body without "code", a parse failure and any other code all post timeout.
 */
class AccountPayResponseListener implements Response.Listener<String>
{

    final AccountPayTask task;

    AccountPayResponseListener( AccountPayTask accountPayTask )
    {
        task = accountPayTask;
    }

    @Override
    public void onResponse( String response )
    {

        // The contains test skips JSON parsing for bodies that cannot hold a code field.
        if ( StringUtils.isNotEmpty( response ) && response.contains( "code" ) ) {
            final JSONObject jsonObject;
            try {
                jsonObject = new JSONObject( response );
                final String code = jsonObject.getString( "code" );
                final boolean boughtInAccountPay = "1".equals( code );
                if ( boughtInAccountPay ) {
                    task.callback.postCheck();
                }
                else {
                    task.callback.postTimeout();
                }
            }catch ( Exception e ) {
                task.callback.postTimeout();
            }
        }
        else {
            task.callback.postTimeout();
        }
    }

}
