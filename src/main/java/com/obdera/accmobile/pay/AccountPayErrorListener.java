package com.obdera.accmobile.pay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Every Volley error, whatever its cause, posts timeout, the same signal as an unrecognized reply.
 */
class AccountPayErrorListener implements Response.ErrorListener
{

    final AccountPayTask task;

    AccountPayErrorListener( AccountPayTask accountPayTask )
    {
        task = accountPayTask;
    }

    @Override
    public void onErrorResponse( VolleyError error )
    {
        task.callback.postTimeout();
    }
}
