/*
 * A Volley request that posts a SubmitPaperNoNetBean as JSON through toSubmitJson, which also
 * expands string fields holding JSON object text into nested objects; OfflineSubmitter.postPaper
 * sends it.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.newexam.entity.SubmitPaperNoNetBean;

class SubmitPaperRequest extends StringRequest{
    final SubmitPaperNoNetBean submitBean;

    SubmitPaperRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, SubmitPaperNoNetBean submitBean) {
        super(method, url, listener, errorListener);
        this.submitBean = submitBean;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Serialization runs each time Volley reads the body, so every send attempt reflects the
        // bean's current fields.
        String submit = QuestionTypeUtil2.toSubmitJson(submitBean);
        return submit.getBytes();
    }

    /**
     * 指定参数的contentType
     */
    @Override
    public String getBodyContentType() {
        // Labels the body as JSON, with the charset named by getParamsEncoding.
        return "application/json; charset=" + getParamsEncoding();
    }
}
