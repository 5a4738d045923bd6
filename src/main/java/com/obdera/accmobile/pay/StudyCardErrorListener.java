/*
 * Reports any Volley error of the study-card request by sending an empty message with what 0 to
 * the caller's Handler. This is the same signal that a failed login sends.
 */
package com.obdera.accmobile.pay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StudyCardErrorListener implements Response.ErrorListener
{

    final StudyCardTask request;

    StudyCardErrorListener( StudyCardTask task )
    {
        request = task;
    }

    @Override
    public void onErrorResponse( VolleyError error )
    {
        request.handler.sendEmptyMessage( 0 );
    }
}
