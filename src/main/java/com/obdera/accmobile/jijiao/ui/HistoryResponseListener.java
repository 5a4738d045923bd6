/*
 * Volley success callback that parses a history JSON response into HistoryRecordActivity's state.
 * It reads the overall invalid and valid time totals and shows the invalid total in the tip text.
 * On Code 1 it turns each TimeList entry into a TimeHistory that holds its CourseList items, and
 * appends them to timeHistories, which is emptied first when clearExisting is set. Any other code,
 * or any exception while parsing, finishes the refresh and shows a failure toast.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.obdera.accmobile.jijiao.entity.TimeHistory;
import com.obdera.accmobile.jijiao.entity.TimeHistoryItem;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class HistoryResponseListener implements Response.Listener<String> {
    final HistoryRecordActivity activity;
    /**
     * True when the response should replace the records already shown rather than be appended to
     * them.
     */
    final boolean clearExisting;

    HistoryResponseListener(HistoryRecordActivity activity, boolean clearExisting) {
        this.activity = activity;
        this.clearExisting = clearExisting;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optInt gives 0 for an absent key, so a missing Code falls into the failure branch.
            int code = json.optInt("Code");
            activity.firstPosition = json.optInt("InvalidTimeAll");
            activity.lastPosition = json.optInt("ValidTimeAll");

            // A zero or negative total is shown as a zero duration: both -30 and 0 end up as
            // formatDuration(0).
            if (activity.firstPosition > 0) {
                activity.tipText.setText("无效听课时长：" + TimeUtil.formatDuration(activity.firstPosition));
            } else {
                activity.tipText.setText("无效听课时长：" + TimeUtil.formatDuration(0));
            }
            switch (code) {
                case 1: {
                    JSONArray array = json.optJSONArray("TimeList");
                    int length = array.length();
                    // An empty TimeList marks the end of the data, and HistoryLoadListener checks
                    // this flag before loading more.
                    if (length < 1) {
                        activity.firstLoad = false;
                    }
                    if (activity.timeHistories != null) {
                        if(clearExisting) {
                            activity.timeHistories.clear();
                        }
                    }
                    for (int i = 0; i < length; i++) {
                        TimeHistory timeHistory = new TimeHistory();
                        JSONObject timeJson = array.getJSONObject(i);
                        timeHistory.setUpdateTime(timeJson.optString("Time"));
                        JSONArray timeHistoryItemsArray = timeJson.optJSONArray("CourseList");
                        // optJSONArray returns null for an absent CourseList, so length() throws
                        // and the outer catch reports the failure.
                        int itemsLength = timeHistoryItemsArray.length();
                        ArrayList<TimeHistoryItem> timeHistoryItems = new ArrayList<>();
                        for (int j = 0; j < itemsLength; j++) {
                            TimeHistoryItem historyItem = new TimeHistoryItem();
                            JSONObject itemObj = timeHistoryItemsArray.getJSONObject(j);
                            historyItem.setValidTime(itemObj.optInt("ValidTime"));
                            historyItem.setInvalidTime(itemObj.optInt("InvalidTime"));
                            historyItem.setCwareName(itemObj.optString("CwareName"));
                            historyItem.setTime(itemObj.optString("Time"));
                            timeHistoryItems.add(historyItem);
                        }
                        timeHistory.setTimeHistoryItems(timeHistoryItems);
                        activity.timeHistories.add(timeHistory);
                    }
                    // loadedIndex takes the requested end rather than the count received, so the
                    // next load-more starts at toIndex + 1.
                    activity.loadedIndex = activity.toIndex;
                    activity.listView.finishRefresh();
                    activity.updateList();
                    break;
                }
                default: {
                    activity.listView.finishRefresh();
                    ToastUtils.show(activity.context, "获取记录数据失败");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.listView.finishRefresh();
            ToastUtils.show(activity.context, "获取记录数据失败");
        }
    }
}
