/*
 * Parses an interception-config JSON reply and saves each jumpList entry's type and typeUrl
 * through CwareDao.insertJump. X5InterceptProvider.onSuccess runs it on a single-thread executor,
 * so parsing and database writes happen off the thread that delivers the response.
 */
package com.obdera.web.intercept;

import com.obdera.web.bean.JumpBean;
import com.obdera.web.db.CwareDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JumpListParser implements Runnable {

    final X5InterceptProvider provider;
    final String json;

    JumpListParser(X5InterceptProvider provider, String json) {
        this.provider = provider;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString yields "" for a missing code, so such replies are skipped; a numeric 1
            // also reads as "1".
            String code = jsonObject.optString("code");
            if ("1".equals(code)) {
                // 成功
                JSONArray jumpList = jsonObject.getJSONArray("jumpList");
                if (jumpList != null) {
                    int length = jumpList.length();
                    if (length > 0) {
                        for (int i = 0; i < length; i++) {
                            JSONObject object = jumpList.getJSONObject(i);
                            JumpBean jump = new JumpBean();
                            jump.setType(object.optString("type"));
                            jump.setTypeUrl(object.optString("typeUrl"));
                            CwareDao.insertJump(jump);
                        }
                    }

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
