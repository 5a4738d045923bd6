/*
 * Builds and sends Volley string requests with JSON bodies, each given a 20-second timeout and no
 * retries. createResultRequest builds a request that serializes a NewExamResultBean and returns it
 * without sending it, so the caller must add it to a queue. sendJsonRequest builds a request from
 * a string map, wraps the callback in success and error adapters, and adds it to the application's
 * shared request queue.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;
import com.obdera.framework.BaseVolleyApplication;

import java.util.HashMap;

public class ExamRequestHelper {
    /**
     * Receives one request's outcome: the response body on success, or the error's message text,
     * which may be null, on failure.
     */
    public interface ExamRequestCallback {
        void onSuccess(String result);

        void onFailure(String error);
    }
    public static StringRequest createResultRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, NewExamResultBean resultBean){
        // DefaultRetryPolicy takes the timeout in milliseconds, then the retry count, then the
        // backoff factor; with 0 retries a timeout is reported as an error instead of being sent
        // again.
        ResultBeanRequest stringRequest= new ResultBeanRequest(method,url, listener,errorListener,resultBean);
        //设置请求的超时时间，不重试
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return stringRequest;
    }

    /**
     * 以JSON请求体发送参数，结果通过回调返回
     */
    public static void sendJsonRequest(int method, String url, HashMap<String, String> params, ExamRequestCallback callback) {
        // The queue is shared application-wide, so this request runs alongside other requests the
        // application has queued.
        RequestQueue requestQueue = BaseVolleyApplication.getInstance().getRequestQueue();
        // Both adapters hold the same callback, so exactly one of onSuccess or onFailure is
        // reached for each response Volley delivers.
        StringRequest jsonObjectRequest =
                new JsonStringRequest(method, url,
                        new SuccessListenerAdapter(callback), new ErrorListenerAdapter(callback), params);
        //设置请求的超时时间，不重试
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //加入请求队列发送
        requestQueue.add(jsonObjectRequest);
    }
}
