/*
 * Any Volley error of the UnionPay order request, network or HTTP, ends in sendNumberFailed on the
 * manager's callback handler.
 */
package com.obdera.accmobile.pay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UnionPayErrorListener implements Response.ErrorListener
{

    final UnionPayTask request;

    UnionPayErrorListener( UnionPayTask unionPayTask )
    {
        request = unionPayTask;
    }

    @Override
    public void onErrorResponse( VolleyError error )
    {
        request.callback.sendNumberFailed(  );
    }
}
