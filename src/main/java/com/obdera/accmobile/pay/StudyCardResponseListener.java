/*
 * Forwards every reply body, empty or not, to the caller's Handler as a message with what 1 and
 * the raw string in obj. Any parsing is left to the Handler.
 */
package com.obdera.accmobile.pay;

import android.os.Message;

import com.android.volley.Response;

class StudyCardResponseListener implements Response.Listener<String>
{

    final StudyCardTask request;

    StudyCardResponseListener( StudyCardTask studyCardTask )
    {
        request = studyCardTask;
    }

    @Override
    public void onResponse( String response )
    {
        final Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = response;
        request.handler.sendMessage( msg );

    }

}
