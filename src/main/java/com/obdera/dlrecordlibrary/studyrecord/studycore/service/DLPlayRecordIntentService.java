/*
 * Uploads one user's play records that have not yet been synced, in a single request. The intent's
 * uid selects the local rows with synStatus 0, and those rows are packed into one
 * PlayRecordKeyItem as a history JSON. RecordClientManager sends it, and PlayRecordSubscriber gets
 * the Boolean result.
 */
package com.obdera.dlrecordlibrary.studyrecord.studycore.service;

import android.app.IntentService;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.obdera.dlrecordlibrary.studyrecord.common.entity.PlayRecordKeyItem;

import io.reactivex.schedulers.Schedulers;
import app.core.AppGlobals;
import com.obdera.framework.util.NetworkUtil;
import studyrecord.client.RecordClientManager;
import studyrecord.client.RecordDBManager;
import app.base.record.study.core.RecordLogger;

import java.util.LinkedList;

public class DLPlayRecordIntentService extends IntentService {
    /**
     * Set once in the constructor, so every intent this instance handles reuses the same manager.
     */
    private RecordClientManager recordRepository;

    public DLPlayRecordIntentService() {
        super("DLPlayRecordIntentService");
        recordRepository = RecordClientManager.getInstance();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        uploadPlayRecords(intent);
    }

    private void uploadPlayRecords(Intent intent) {
        // An empty or missing uid stops the upload here, before the network check or any database
        // query.
        String uid = intent.getStringExtra("uid");
        if (TextUtils.isEmpty(uid)) {
            RecordLogger.warn("DLPlayRecordIntentService", "onHandleIntent: 获取播放记录uid不能为空");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(AppGlobals.getApplicationContext())) {
            RecordLogger.warn("DLPlayRecordIntentService", "onHandleIntent: 暂无网络 不执行上传播放记录的操作");
            return;
        }
        // 查询所有未上传的播放记录
        String whereCause = " synStatus = 0" + " and uid = " + DatabaseUtils.sqlEscapeString(uid);
        // The clause is built by concatenation, so sqlEscapeString quotes the uid first: uid abc
        // gives synStatus = 0 and uid = 'abc'.
        LinkedList<PlayRecordKeyItem> readPlayRecords = RecordDBManager.getInstance().queryPlayRecordList(whereCause);
        if (readPlayRecords == null || readPlayRecords.size() == 0) {
            RecordLogger.debug("DLPlayRecordIntentService", "DLPlayRecordIntentService readPlayRecords is null or readPlayRecords.size() is zero");
            return;
        }
        // 封装成需要的请求格式
        PlayRecordKeyItem playRecordKeyItem = new PlayRecordKeyItem(uid, RecordDBManager.buildHistoryJson(readPlayRecords));
        // subscribeOn moves the request onto the io scheduler, so this method returns without
        // waiting for the reply. The subscriber is given the uid so it can mark that user's rows
        // synced.
        recordRepository.savePlayRecord(playRecordKeyItem)
                .subscribeOn(Schedulers.io())
                .subscribe(new PlayRecordSubscriber(this, uid));
    }
}
