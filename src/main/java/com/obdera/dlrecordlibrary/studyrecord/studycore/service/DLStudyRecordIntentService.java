/*
 * Uploads one uid's locally stored study-trail records as a batch and deletes them once the server
 * reports success. enqueueUpload starts the service, using foreground mode from Android O on, and
 * onCreate then posts the foreground notification. onHandleIntent checks the network and the
 * intent, then calls uploadStudyRecords. That method gets a bean from buildRecordBean, which also
 * fills a list with the ids of the rows it packed, serializes the bean and sends it with
 * saveBatchMessage. UploadMapper checks the reply, deletes those ids and may queue another run;
 * StudyRecordSubscriber only logs errors.
 */
package com.obdera.dlrecordlibrary.studyrecord.studycore.service;

import android.app.IntentService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.obdera.dlrecordlibrary.studyrecord.common.entity.GuidListItem;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.MultiRecordJsonBean;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.RecordTimeBean;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.StudyVideoItem;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.VideoSign;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.VideoStrItem;

import app.core.AppGlobals;
import app.support.JsonHelper;
import com.obdera.framework.util.NetworkUtil;
import studyrecord.client.RecordClientManager;
import studyrecord.client.RecordDBManager;
import app.base.record.study.core.RecordLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DLStudyRecordIntentService extends IntentService {

    public DLStudyRecordIntentService() {
        super("DLStudyRecordIntentService");
    }

    /**
     * Nothing happens for an empty uid, and a null context falls back to the application context.
     * Any exception thrown while starting the service is printed and swallowed, so callers never
     * see a failure.
     */
    public static void enqueueUpload(Context context, String uid) {
        if (TextUtils.isEmpty(uid)) {
            RecordLogger.warn("DLStudyRecordIntentService", "uid null");
            return;
        }
        try {
            if (context == null) {
                context = AppGlobals.getApplicationContext().getApplicationContext();
            }
            Intent intent = new Intent(context, DLStudyRecordIntentService.class);
            intent.putExtra("uid", uid);
            // From Android O on the service is started with startForegroundService, and that is
            // why onCreate calls startForeground under the same version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This runs only on O and later, matching enqueueUpload; a failure here is printed
                // and creation still completes.
                startForeground(101301, new Notification());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The network is checked before the intent is checked for null. Either failed check
        // returns without touching the database.
        if (!NetworkUtil.isNetworkAvailable(AppGlobals.getApplicationContext())) {
            RecordLogger.debug("DLStudyRecordIntentService", "onHandleIntent: 暂无网络 不执行查询上传学习轨迹逻辑");
            return;
        }
        if (intent == null) {
            RecordLogger.warn("DLStudyRecordIntentService", "intent null");
            return;
        }
        try {
            // A missing uid extra is passed on as null. Exceptions thrown anywhere on the upload
            // path, including the database queries, are caught and logged here.
            uploadStudyRecords(intent.getStringExtra("uid"));
        } catch (Exception e) {
            e.printStackTrace();
            RecordLogger.warn("DLStudyRecordIntentService", e.getMessage());
        }
    }

    /**
     * 查询并且上传学习轨迹，成功后删除本地数据
     */
    private void uploadStudyRecords(String uid) throws Exception {
        // buildRecordBean fills this list in place, and the same list object goes to UploadMapper,
        // which deletes exactly these ids after a successful reply.
        List<String> records = new ArrayList<>();
        MultiRecordJsonBean bean = buildRecordBean(uid, records);
        // A null bean means either no video signs were found or some video's rows split into no
        // pieces, for example an empty list; in both cases nothing is sent.
        if (bean == null) {
            return;
        }
        String json = null;
        try {
            json = JsonHelper.getInstance().toJson2(bean);
        } catch (Exception e) {
            e.printStackTrace();
            RecordLogger.error("DLStudyRecordIntentService", e.getMessage());
        }
        // flatMap hands the server reply to UploadMapper. A null reply or a code other than 1
        // becomes an error that reaches StudyRecordSubscriber.onError.
        RecordClientManager.getInstance()
                .saveBatchMessage(uid, json, "0")
                .flatMap(new UploadMapper(this, records, uid))
                .subscribe(new StudyRecordSubscriber(this));
    }

    /**
     * Builds one upload batch with a fresh random guid. The records list is filled with the ids of
     * every video's rows in the batch; a null list is replaced locally and the caller never sees
     * the ids.
     */
    public static MultiRecordJsonBean buildRecordBean(String uid, List<String> records) {
        // Each VideoSign stands for one video. Its ids and range fields are copied onto every
        // piece built from its rows below.
        List<VideoSign> videoSigns = RecordDBManager.getInstance().queryVideoSigns(uid);
        if (videoSigns == null || videoSigns.size() == 0) {
            RecordLogger.warn("DLStudyRecordIntentService", "videoSigns == null || videoSigns.size() == 0");
            return null;
        }
        List<VideoStrItem> videoStr = new ArrayList<>();
        for (VideoSign videoSign : videoSigns) {
            List<RecordTimeBean> timeBases =
                    RecordDBManager.getInstance().queryStudyRecords(videoSign);
            if (records == null) {
                records = new ArrayList<>();
            }
            for (RecordTimeBean timeBean : timeBases) {
                records.add(timeBean.getId());
            }
            // 每条视频的记录按每片 10 条进行分片
            List<List<RecordTimeBean>> partition = partition(timeBases, 10);
            // Returning null here discards the whole batch, including the pieces already built for
            // earlier videos.
            if (partition == null || partition.size() == 0) {
                return null;
            }
            // For example, 23 rows give pieces of 10, 10 and 3, so three VideoStrItems share this
            // video's fields and differ only in timebase.
            for (List<RecordTimeBean> cells : partition) {
                VideoStrItem videoSingleStrItem = new VideoStrItem();
                videoSingleStrItem.setCwareID(videoSign.getCwareID());
                videoSingleStrItem.setVideoID(videoSign.getVideoID());
                videoSingleStrItem.setDeviceID(videoSign.getDeviceID());
                videoSingleStrItem.setRangeStart(videoSign.getRangeStart());
                videoSingleStrItem.setRangeEnd(videoSign.getRangeEnd());
                videoSingleStrItem.setTimebase(cells);
                videoStr.add(videoSingleStrItem);
            }
        }
        StudyVideoItem studyVideoItem = new StudyVideoItem();
        studyVideoItem.setVideoStr(videoStr);
        GuidListItem guidListItem = new GuidListItem();
        // A new random guid is made on every call, so two builds from the same rows carry
        // different guids.
        guidListItem.setGuid(UUID.randomUUID().toString());
        guidListItem.setStudyVideoJson(studyVideoItem);
        // A returned bean always holds exactly one GuidListItem, and that item carries every
        // video's pieces.
        List<GuidListItem> guidListItemList = new ArrayList<>();
        guidListItemList.add(guidListItem);
        MultiRecordJsonBean bean = new MultiRecordJsonBean();
        bean.setGuidList(guidListItemList);
        return bean;
    }

    /**
     * 数组分割
     *
     * @param list       原始数据
     * @param targetSize 每份的大小
     */
    private static List<List<RecordTimeBean>> partition(List<RecordTimeBean> list, int targetSize) {
        if (list == null) {
            return null;
        }
        int size = list.size();
        // This is ceiling division. With size 23 and targetSize 10, (23 + 9) / 10 = 3 parts; size
        // 0 gives 0 parts and an empty result.
        int part = (size + targetSize - 1) / targetSize;
        List<List<RecordTimeBean>> parts = new ArrayList<>(part);
        for (int i = 0; i < part; i++) {
            int start = i * targetSize;
            int end = (i + 1) * targetSize;
            // This clamps the last part. For i = 2 with 23 rows, end 30 becomes 23, so the slice
            // is 20 to 23.
            if (end >= size) {
                end = size;
            }
            // subList returns a view backed by list, not a copy, so each piece reflects later
            // changes to list.
            List<RecordTimeBean> p = list.subList(start, end);
            parts.add(p);
        }
        return parts;
    }
}
