/*
 * A Volley string request whose body is a NewExamResultBean written as JSON by
 * QuestionTypeUtil2.toResultJson, with null fields sent as empty strings;
 * ExamRequestHelper.createResultRequest builds it.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;

class ResultBeanRequest extends StringRequest{
    final NewExamResultBean resultBean;

    ResultBeanRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, NewExamResultBean resultBean) {
        super(method, url, listener, errorListener);
        this.resultBean=resultBean;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The bean is serialized only when Volley asks for the body, so changes to it before
        // sending are included.
        String submit = QuestionTypeUtil2.toResultJson(resultBean);
        return submit.getBytes();
    }

    @Override
    public String getBodyContentType() {
        // Labels the body as JSON rather than Volley's form-encoded default.
        return "application/json; charset=" + getParamsEncoding();
    }


}
