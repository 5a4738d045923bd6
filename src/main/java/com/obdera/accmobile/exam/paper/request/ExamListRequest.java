package com.obdera.accmobile.exam.paper.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * POST for the exam papers of a subject (continuing education); the answer is the XML list of
 * papers.
 */
public class ExamListRequest extends StringRequest {

    public static final String URL = "http://exam.example/mobileApi/JxjyExam/GetExam";

    private final Map<String, String> params;

    public ExamListRequest(Response.Listener<String> listener, Response.ErrorListener errorListener,
                           Map<String, String> params) {
        super(Method.POST, URL, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }
}
