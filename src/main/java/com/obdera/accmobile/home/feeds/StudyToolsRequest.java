/*
 * Handles the study tools response for StudyToolsFragment. When code is "1", a "t_wuzhihua" value
 * of "1" opens HomeExamWebActivity for the fragment's subject, and any other value shows the buy
 * dialog. Other codes and failures change nothing on screen.
 */
package com.obdera.accmobile.home.feeds;

import android.content.Intent;

import com.obdera.accmobile.home.activities.HomeExamWebActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.util.StringUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class StudyToolsRequest extends NetProvider {
    final StudyToolsFragment fragment;

    StudyToolsRequest(StudyToolsFragment fragment, int requestType, String url, Map params) {
        super(requestType, url, params);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String msg) {
        // A failure is only logged; nothing is shown to the user.
        Logger.info("StudyToolsAdapter", "学习工具请求失败");
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject rootObject = new JSONObject(response);
            // A code other than "1", including a missing one for which optString gives an empty
            // string, ends here with nothing shown.
            if (!"1".equals(rootObject.optString("code"))) {
                return;
            }
            // getString throws JSONException when the key is missing; the catch below then prints
            // the trace and nothing is shown.
            String isTiku = rootObject.getString("t_wuzhihua");
            rootObject.getString("t_zizhu");
            if (!StringUtils.isEmpty(isTiku) && "1".equals(isTiku)) {
                Intent intent = new Intent(new Intent(fragment.getActivity(), HomeExamWebActivity.class));
                // HomeExamWebActivity receives "from" set to "jikao" and the fragment's
                // Serializable subject.
                intent.putExtra("from", "jikao");
                intent.putExtra("subject", fragment.subject);
                fragment.startActivity(intent);
            } else {
                fragment.showBuyDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
