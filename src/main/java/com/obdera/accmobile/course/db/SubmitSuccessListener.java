/*
 * Handles the server reply to a history upload from HistorySyncer and clears the stored history
 * only when the reply is JSON whose code field is "1".
 */
package com.obdera.accmobile.course.db;

import com.android.volley.Response;
import com.obdera.accmobile.data.db.HistoryDao;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 上传听课记录
class SubmitSuccessListener implements Response.Listener<String> {

    final HistorySyncer syncer;

    SubmitSuccessListener(HistorySyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onResponse(String response) {
        // Logged for any reply that reaches this listener, before the body is checked.
        Logger.info("TAG", "学习纪录提交成功\n");
        if (StringUtils.isNotEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // A body that is not JSON or has no code field throws JSONException, which leaves
                // the history stored.
                String code = json.getString("code");

                if ("1".equals(code)) { // 提交成功才删除数据库数据
                    HistoryDao.clear();
                }
            } catch (JSONException e) {
                // 如果失败也不重试
                e.printStackTrace();
            }
        }
    }
}
