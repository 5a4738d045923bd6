/*
 * Volley success listener for the instruction request of InstrutionActivity. It parses the reply
 * as JSON. When code is "1" it replaces the stored instruction content for the current area id,
 * hides the loading view and shows the content in the exam view. Any other code, or a reply that
 * is not valid JSON, ends in showLoadError.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.android.volley.Response;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.InstructionService;

import org.json.JSONException;
import org.json.JSONObject;

class InstructionResponseListener implements Response.Listener<String> {
    final InstrutionActivity activity;

    InstructionResponseListener(InstrutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            // optString gives an empty string for a missing key, so a reply without code takes the
            // error branch instead of throwing.
            if (code.equals("1")) {
                InstructionService.clear(PageExtra.getAreaId());
                String content = jsonObject.optString("content");
                InstructionService.save(PageExtra.getAreaId(),
                        content);
                // The loading view is hidden before the content is handed to the exam view, so the
                // page is not covered while it renders.
                activity.pageLoadingView.setVisibility(View.GONE);
                activity.examView.loadContent(content);
            } else {
                activity.showLoadError();
            }
        } catch (JSONException e) {
            activity.showLoadError();
            e.printStackTrace();
        }
    }
}
