/*
 * Singleton that uploads stored data records in batches. startUpload reads records of types "qz",
 * "cware" and "cwareNew" from DataRecordDao and groups them into batches of up to 20. Each batch's
 * guids and JSON payload go into a BatchRecordUploader, which is queued. Only the first batch is
 * started here; UploadHandler starts each next one from messages on the shared handler.
 * saveAndUpload instead stores one record and uploads it alone when the network is available.
 */
package com.obdera.datamanager;

import android.os.Handler;

import com.obdera.datamanager.database.DataRecordDao;
import com.obdera.datamanager.storage.AnalysisPrefs;
import com.obdera.datamanager.storage.DataRecord;
import com.obdera.datamanager.upload.BatchRecordUploader;
import com.obdera.datamanager.upload.RecordUploader;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

import java.util.EmptyStackException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadManager {
    /**
     * Handed to every BatchRecordUploader; UploadHandler reads taskQueue and currentTask through
     * this manager.
     */
    private Handler handler = new UploadHandler(this);
    private List<DataRecord> dataList;
    BatchRecordUploader currentTask;
    BlockingQueue<BatchRecordUploader> taskQueue;
    public static UploadManager instance;

    public void clearTasks() {
        if (taskQueue != null) {
            taskQueue.clear();
        }
    }

    public void registerDataCallback(String type, UploadCallback callback) {
        // A null callback is ignored, so it never replaces an existing registration.
        if (callback == null) {
            return;
        }
        DataCallbackRegistry.getInstance().register(type, callback);
    }


    public static UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public void startUpload() {
        Logger.info("upload", "upload data");
        // Loaded only to skip all work when no records are stored; queueByType queries each type
        // again.
        dataList = DataRecordDao.loadAll();
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        // Each start creates a fresh queue, so batches left from an earlier run are discarded.
        taskQueue = new LinkedBlockingDeque<>();
        // The queue order fixes the send order: all qz batches first, then cware, then cwareNew.
        queueByType("qz");
        queueByType("cware");
        queueByType("cwareNew");
        try {
            if (taskQueue.size() > 0) {
                currentTask = taskQueue.poll();
                currentTask.uploadBatch();
            }
        } catch (EmptyStackException e) {
            Logger.error("UploadData", "queue is empty");
        }
    }

    public void registerUploadCallback(String type,
                                       UploadCallback callback) {
        if (callback == null) {
            return;
        }
        UploadCallbackRegistry.getInstance().register(type, callback);
    }

    public void saveAndUpload(DataRecord data) {
        DataRecordDao.save(data);
        // Saving comes first, so without a network the record is only stored and the upload is
        // skipped.
        if (NetworkUtil.isNetworkAvailable(BaseVolleyApplication.appContext)) {
            RecordUploader uploader = new RecordUploader(data, null);
            uploader.upload();
        }
    }

    private void queueByType(String type) {
        List<DataRecord> dataList = DataRecordDao.queryByType(type);
        if (dataList.size() > 0) {
            // Notifies the callback registered for this type, if there is one.
            UploadCallback callback = UploadCallbackRegistry.getInstance().lookup(type);
            if (callback != null) {
                // Fires with an empty result before any batch of this type is sent.
                callback.onUploadResult("");
            }

            // 每批最多上传20条记录
            if (dataList.size() < 20) {
                enqueueBatch(dataList, type);
            } else {
                int pages = dataList.size() / 20;
                if (dataList.size() % 20 > 0) {
                    ++pages;
                }
                int fromIndex = 0;
                int toIndex = 19;
                for (int i = 0; i < pages; ++i) {
                    List<DataRecord> partList = DataRecordDao.loadPage(type, String.valueOf(fromIndex),
                            String.valueOf(toIndex));
                    enqueueBatch(partList, type);
                    fromIndex = toIndex + 1;
                    toIndex += 20;
                }
            }
        } else {
            Logger.info("UploadData", "没有" + type + "数据");
        }
    }

    private void enqueueBatch(List<DataRecord> dataList, String type) {
        // Filled by buildUploadJson with each record's guid, in list order.
        String[] guidArray = new String[dataList.size()];
        DataRecord data = new DataRecord();
        // The online flag is an empty string for qz and "0" for the other types.
        if (type.equals("qz")) {
            data.setOnline("");
        } else {
            data.setOnline("0");
        }
        data.setType(type);
        data.setUserID(AnalysisPrefs.getInstance().getUid());
        String json = buildUploadJson(dataList, guidArray);
        data.setData(json);
        BatchRecordUploader uploader = new BatchRecordUploader(handler,
                guidArray, data);
        // Only queued here; startUpload or UploadHandler starts it later.
        taskQueue.add(uploader);
    }

    private String buildUploadJson(List<DataRecord> dataList,
                                   String[] guidArray) {
        // An empty list gives an empty string and leaves guidArray empty.
        if (dataList.size() > 0) {
            JSONArray guidArr = new JSONArray();
            for (int i = 0; i < dataList.size(); i++) {
                DataRecord item = dataList.get(i);
                JSONObject itemObj = new JSONObject();
                guidArray[i] = item.getGuid();
                try {
                    itemObj.put("guid", item.getGuid());
                    // Each type puts its data under its own key; a record of any other type is
                    // sent with its guid only.
                    if (item.getType().equals("qz")) {
                        itemObj.put("paperScores", item.getData());
                    } else if (item.getType().equals("cware")) {
                        itemObj.put("studyKcjyTime", item.getData());
                    } else if (item.getType().equals("cwareNew")) {
                        itemObj.put("studyVideoJson", item.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                guidArr.put(itemObj);
            }
            JSONObject dataObj = new JSONObject();
            try {
                dataObj.put("guidList", guidArr);
                // Produces {"guidList":[{"guid":...,"paperScores":...},...]}, with one object per
                // record.
                return dataObj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
