/*
 * Handles the server's reply to a score upload. When the top-level code is 1, every finalList
 * entry with code 1 lists score rows, and each row's old local id is given the new server id
 * through ExamScoreSyncer.updateSyncStatus. It then calls onSyncEmpty on a freshly created syncer.
 */
package com.obdera.accmobile.app.service;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.datamanager.UploadCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreSyncResponseHandler extends UploadCallback {

    @SuppressWarnings("unchecked")
    @Override
    public void onUploadResult(String jsonString) {
        ExamScoreSyncer<Integer> syncer = new ExamScoreSyncer<>(BaseApplication.appContext);
        JSONObject result;
        try {
            result = new JSONObject(jsonString);
            if (result.optInt("code") == 1) {
                if (result.has("finalList")) {
                    JSONArray faildList = result.optJSONArray("finalList");
                    JSONObject entry = null;
                    // A missing finalList or result array, or a missing id field, throws and is
                    // caught below. This stops the remaining rows, but rows already updated keep
                    // their new status.
                    for (int i = 0; i < faildList.length(); i++) {
                        entry = faildList.optJSONObject(i);
                        int entryCode = entry.optInt("code");
                        if (entryCode == 1) {
                            JSONArray faildArray = entry.optJSONArray("result");
                            JSONObject sngObj = null;
                            int scoreLent = faildArray.length();
                            for (int k = 0; k < scoreLent; k++) {
                                sngObj = faildArray.optJSONObject(k);
                                // For example, {"paperNewScoreID":"88","paperOldScoreID":"5"}
                                // stores '88' as synstatus on local score row 5.
                                ExamScoreSyncer.updateSyncStatus(sngObj.getString("paperNewScoreID"),
                                        sngObj.getString("paperOldScoreID"));
                            }
                        }

                    }
                }
                syncer.onSyncEmpty();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
