/*
 * Static helpers that send note delete and insert requests through Volley. Each one checks
 * connectivity first; when offline, the callback gets onError with a fixed message and nothing is
 * sent. When online, onStart is called, and a StringRequestWithBody is built with the matching
 * success and error listeners. Its params are filled from CourseRequest.buildParams for the
 * request type, and the request is added to the application's shared queue.
 */
package com.obdera.accmobile.playertask;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.common.widget.LoadCallback;
import com.obdera.accmobile.course.request.CourseRequest;
import com.obdera.accmobile.course.request.RequestType;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class NoteRequests {

    public static void deleteNote(Context context, String url, LoadCallback<String> callback) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onStart();
            }
            StringRequestWithBody stringRequest = new StringRequestWithBody(url, new DeleteNoteSuccessListener(callback), new DeleteNoteErrorListener(callback));

            // Built params are added into the request's own param map. If an AuthFailureError
            // occurs here, it is printed and the request is still queued.
            try {
                CourseRequest request = new CourseRequest();
                Map<String, String> params = stringRequest.getParams();
                params.putAll((HashMap) request.buildParams(RequestType.DELETE_NOTE));
            } catch (AuthFailureError authFailureError) {
                authFailureError.printStackTrace();
            }
            BaseVolleyApplication.getInstance().addToRequestQueue(stringRequest);

        } else {
            if (callback != null) {
                // The message asks the user to connect to the network.
                callback.onError("请连接网络");
            }
        }
    }

    public static void insertNote(Context context, String url, LoadCallback<String> callback) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onStart();
            }
            // Insert uses StringResponseListener for success, where delete uses
            // DeleteNoteSuccessListener.
            StringRequestWithBody stringRequest = new StringRequestWithBody(url, new StringResponseListener(callback), new InsertNoteErrorListener(callback));

            try {
                CourseRequest request = new CourseRequest();
                Map<String, String> params = stringRequest.getParams();
                params.putAll((HashMap) request.buildParams(RequestType.INSERT_NOTE));
            } catch (AuthFailureError authFailureError) {
                authFailureError.printStackTrace();
            }
            BaseVolleyApplication.getInstance().addToRequestQueue(stringRequest);

        } else {
            if (callback != null) {
                callback.onError("请连接网络");
            }
        }
    }

}
