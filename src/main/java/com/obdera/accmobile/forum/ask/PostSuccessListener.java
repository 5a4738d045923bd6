/*
 * Reads the server's JSON reply to a teacher message post. Code "1" shows the server's msg as a
 * toast and reports result 1 with that msg; any other reply reports -108.
 */
package com.obdera.accmobile.forum.ask;

import android.text.TextUtils;

import com.android.volley.Response;
import com.obdera.framework.util.ToastUtils;

import org.json.JSONObject;

class PostSuccessListener implements Response.Listener<String> {
    final SubmitQuestionThread post;

    PostSuccessListener(SubmitQuestionThread post) {
        this.post = post;
    }

    @Override
    public void onResponse(String response) {
        // An empty body is reported to the handler as a failure.
        if (TextUtils.isEmpty(response)) {
            post.sendResult(-108, "发布失败");
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            // A reply without a code key counts as a failure, the same as any code other than "1".
            if (object.has("code") && "1".equals(object.getString("code"))) {
                ToastUtils.showToast(post.context,
                        object.optString("msg"));
                post.sendResult(1, object.optString("msg"));
            } else {
                ToastUtils.showToast(post.context, "");
                post.sendResult(-108, "发布失败");
            }
        } catch (Exception e) {
            // A parse error, for example a non-JSON body, also ends as -108, so every non-null
            // reply produces a result.
            e.printStackTrace();
            post.sendResult(-108, "发布失败");
        }
    }
}
