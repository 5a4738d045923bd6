package com.obdera.accmobile.module.exam.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * POST for the questions of an exam paper (continuing education); the answer is the XML list of
 * questions.
 */
public class ExamQuestionRequest extends StringRequest {

    public static final String URL = "http://exam.example/mobileApi/JxjyExam/GetExamTikuContent";

    private final Map<String, String> params;

    public ExamQuestionRequest(Response.Listener<String> listener, Response.ErrorListener errorListener,
                               Map<String, String> params) {
        super(Method.POST, URL, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }
}
