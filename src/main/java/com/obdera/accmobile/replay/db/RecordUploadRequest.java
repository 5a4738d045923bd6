/*
 * Sends a POST through NetProvider with the given URL and parameters, then reacts to the outcome
 * using the RecordCware list those parameters were built from. A response whose code is "1" or
 * "-3" deletes the uploaded rows and calls onStop. Any other code, or a body that cannot be
 * parsed, leaves the rows in place and calls nothing.
 */
package com.obdera.accmobile.replay.db;

import com.android.volley.Request;
import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.hlsplayer.entity.RecordCware;
import com.obdera.accmobile.live.callback.OnStatusListener;
import com.obdera.accmobile.live.db.dao.StudyRecordDao;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上传视频播放记录，成功后删除已上传的本地记录
 */
public class RecordUploadRequest extends NetProvider {

    /**
     * Must be the same list that was uploaded, because deletion goes by the row ids in its tips.
     */
    private List<RecordCware> records;
    private OnStatusListener callback;


    public RecordUploadRequest(String url,
                               Map<String, String> stringMap,
                               List<RecordCware> records,
                               OnStatusListener callback) {
        super(Request.Method.POST, url, stringMap);
        this.records = records;
        this.callback = callback;
    }


    @Override
    public void onFailure(final String error) {
        try {
            Logger.debug("PlayerRecordUtil", "PlayerCcRecordProvider_failed~~" + error);
            AppLogger.getInstance().error("accmobile_briderix", "上传失败 : \t" + error);
            if (callback != null) {
                // On failure the rows are kept and only onStart is called.
                callback.onStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(String response) {
        Logger.debug("PlayerRecordUtil", "PlayerCcRecordProvider_success~~" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            if ("1".equals(code) || "-3".equals(code)) {
                StudyRecordDao.deleteUploaded(records);
                if (callback != null) {
                    callback.onStop();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
