/*
 * Fetches the law list through NetProvider and mirrors it into the local database instead of
 * handing it to a caller. On a reply whose code is 1, LawDao first clears the rows for the
 * argument "1". Each entry of the list array is then copied field by field into a LawEntity and
 * inserted with that same argument. Errors are only logged.
 */
package com.obdera.accmobile.tax.request2;

import com.obdera.accmobile.tax.db.LawDao;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取法规列表
 */
public class LawListRequest extends NetProvider {

    public static final String TAG;

    static {
        TAG = "com.obdera.accmobile.B.f.d.f";
    }

    public LawListRequest(String url) {
        super(0, url, null);
    }

    @Override
    public void onError(String errorMsg) {
        Logger.error(TAG, errorMsg);
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // code为1表示获取成功
            int code = Integer.parseInt(object.getString("code"));
            if (code == 1) {
                // The list is read before clearing, so a reply without a list array throws before
                // any stored rows are removed.
                JSONArray array = object.getJSONArray("list");

                // 更新数据库前,清除数据库原有的内容
                LawDao.clear("1");
                // 网络获取数据成功,更新数据库
                for (int i = 0; i < array.length(); i++) {
                    JSONObject lawObject = array.getJSONObject(i);
                    // optString yields an empty string for a missing field, so every entity gets
                    // all of its fields set.
                    LawEntity lawEntity = new LawEntity();
                    lawEntity.setArea(lawObject.optString("area"));
                    lawEntity.setBbdate(lawObject.optString("bbdate"));
                    lawEntity.setFilepath(lawObject.optString("filepath"));
                    lawEntity.setId(lawObject.optString("id"));
                    lawEntity.setName(lawObject.optString("name"));
                    lawEntity.setNewuser(lawObject.optString("newuser"));
                    lawEntity.setPiwen(lawObject.optString("piwen"));
                    lawEntity.setSort(lawObject.optString("sort"));
                    lawEntity.setSx(lawObject.optString("sx"));
                    lawEntity.setSxdate(lawObject.optString("sxdate"));
                    lawEntity.setTitle(lawObject.optString("title"));
                    lawEntity.setType(lawObject.optString("type"));
                    lawEntity.setUptime(lawObject.optString("uptime"));
                    lawEntity.setWenhao(lawObject.optString("wenhao"));
                    lawEntity.setZxdate(lawObject.optString("zxdate"));
                    LawDao.insert(lawEntity, "1");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error(TAG, e.toString());
        }
    }
}
