/*
 * Talks to the study-record endpoints of the host given by HostConfig: it uploads playback
 * positions, fetches a subject's saved positions back, and sends a batch message. Each request
 * goes through EncryptedRxRequest with a parameter map whose pkey is an MD5 over selected values
 * plus version, time and tokens. Its reply is then mapped by a helper Function. Playback sync
 * always runs the upload first and then the fetch, and the shared single instance holds the app
 * version used in every signature.
 */
package studyrecord.client;

import android.text.TextUtils;

import com.obdera.dlrecordlibrary.studyrecord.common.entity.PlayRecordKeyItem;
import com.obdera.accmobile.jijiao.entity.ResponseBean;

import app.core.AppGlobals;
import app.host.HostConfig;
import app.support.AppKeys;
import app.support.Preferences;
import com.obdera.accmobile.scan.util.Md5Utils;

import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.util2.DateUtils2;

import app.base.record.study.core.RecordLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.obdera.dlnet.EncryptedRxRequest;
import com.obdera.dlnet.RxRequestBuilder;

import java.util.Date;
import java.util.LinkedList;
import java.util.Random;
import java.util.WeakHashMap;

public class RecordClientManager {
    /**
     * Read once in the constructor. It goes into both the pkey digest and the version parameter of
     * every request.
     */
    private String version;

    /**
     * One time string feeds both the digest and the time parameter, so the two always match.
     */
    private WeakHashMap<String, Object> buildSaveBatchParams(String uid, String guidList, String online) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        String time = DateUtils2.format(new Date());
        params.put("appkey", AppInfoUtils.getAppKey());
        params.put("ltime", Preferences.getInstance().getLongtimeToken());
        params.put("online", online);
        // The literals "1" and "cwareNew" in the digest are the same values sent as platformSource
        // and type, so changing one side alone makes them disagree.
        params.put("pkey", Md5Utils.md5(uid + "1" + version +
                time + "cwareNew" + AppKeys.getAppKey() + Preferences.getInstance().getToken()));
        params.put("platformSource", "1");
        params.put("guidList", guidList);
        params.put("time", time);
        params.put("type", "cwareNew");
        params.put("uid", uid);
        params.put("userID", uid);
        params.put("version", version);
        return params;
    }

    public Observable<ResponseBean> saveBatchMessage(String uid, String guidList, String online) {
        RxRequestBuilder builder = EncryptedRxRequest.newBuilder();
        builder.setPath(HostConfig.getHostUrl());
        builder.setUrl("/mapi/classroom/versionm/record/saveBatchMessageB");
        builder.addParams(buildSaveBatchParams(uid, guidList, online));
        builder.encryptParams();
        builder.setDecryptKeys(new String[]{});

        // Only this request sets its own io scheduler. The play-record requests leave threading to
        // savePlayRecordAsync and saveAndSync.
        return builder.build()
                .execute()
                .map(new ResponseMapper(this))
                .subscribeOn(Schedulers.io());
    }

    // 4：上传播放记录，5：按科目获取播放记录
    private WeakHashMap<String, Object> buildPlayRecordParams(PlayRecordKeyItem item, int requestType) {
        // Type 4 signs and sends the item's history JSON, and type 5 signs the uid and subject.
        // Any other type gets no pkey, only the shared fields below.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        String time = DateUtils2.format(new Date());
        switch (requestType) {
            case 4:
                params.put("pkey", Md5Utils.md5(item.getPlayRecordJson() + "1" + version + time + Preferences.getInstance().getToken() + AppKeys.getAppKey()));
                params.put("history", item.getPlayRecordJson());
                break;
            case 5:
                String eduSubjectID;
                // A null subject is both signed and sent as an empty string, which keeps the
                // digest and the eduSubjectID parameter consistent.
                if (item.getEduSubjectID() == null) {
                    eduSubjectID = "";
                } else {
                    eduSubjectID = item.getEduSubjectID();
                }

                params.put("pkey", Md5Utils.md5(item.getUid() + eduSubjectID + "1" + version +
                        time + Preferences.getInstance().getToken() + AppKeys.getAppKey()));
                params.put("eduSubjectID", eduSubjectID);
        }
        params.put("userID", item.getUid());
        params.put("time", time);
        params.put("ltime", Preferences.getInstance().getLongtimeToken());
        params.put("version", version);
        params.put("random", String.valueOf(new Random().nextLong()));
        params.put("platformSource", "1");
        return params;
    }

    public Observable<Boolean> savePlayRecord(PlayRecordKeyItem playRecordKeyItem) {
        if (playRecordKeyItem == null) {
            RecordLogger.error("RecordClientManager", "savePlayRecord: playRecordKeyItem cannot be null");
            // A null item yields true. In saveAndSync the fetch step then runs and returns false
            // for the null item.
            return Observable.just(true);
        }

        String historyJson = playRecordKeyItem.getPlayRecordJson();
        // With no history JSON there is nothing to upload, so the fetch runs directly, as after a
        // successful upload.
        if (TextUtils.isEmpty(historyJson))
            return getPlayRecord(playRecordKeyItem, true);

        RxRequestBuilder builder = EncryptedRxRequest.newBuilder();
        builder.setPath(HostConfig.getHostUrl());
        builder.setUrl("mapi/versionm/classroom/course/saveNextBeginTime");
        builder.addParams(buildPlayRecordParams(playRecordKeyItem, 4));
        // No scheduler is set here. Callers on the main thread need savePlayRecordAsync or
        // saveAndSync, which move the work to the io scheduler.
        return builder.build()
                .execute()
                .flatMap(new SaveResultMapper(this));
    }

    public void uploadPlayRecord(PlayRecordKeyItem playRecordKeyItem) {
        if (playRecordKeyItem == null) {
            RecordLogger.warn("RecordClientManager", "uploadPlayRecord is fail,because playRecordKeyItem is null");
            return;
        }

        saveAndSync(playRecordKeyItem).subscribe(new SingleVideoUploadObserver(this));
    }


    Observable<Boolean> getPlayRecord(PlayRecordKeyItem playRecordKeyItem, boolean isHandler) {
        // After a failed upload, saveAndSync passes a false isHandler, which skips the request.
        // This is how the upload result gates the fetch.
        if (playRecordKeyItem == null || !isHandler) {
            RecordLogger.warn("RecordClientManager", "getPlayRecord: playRecordKeyItem cannot be null or isHandler false");
            return Observable.just(false);
        }

        RxRequestBuilder builder = EncryptedRxRequest.newBuilder();
        builder.setPath(HostConfig.getHostUrl());
        builder.setUrl("mapi/versionm/classroom/course/getNextBeginTimeBySubject");
        builder.addParams(buildPlayRecordParams(playRecordKeyItem, 5));
        return builder.build()
                .execute()
                .flatMap(new PlayRecordHistoryParser(this, playRecordKeyItem));
    }

    Observable<Boolean> savePlayRecordAsync(PlayRecordKeyItem playRecordKeyItem) {
        return savePlayRecord(playRecordKeyItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    Observable<Boolean> saveAndSync(PlayRecordKeyItem item) {
        // Example: an upload reply of code 1 gives true, so the fetch runs and its database result
        // arrives on the main thread. Code 0 gives false, and the chain ends with false without a
        // second request.
        return savePlayRecord(item)
                .flatMap(new PlayRecordSaveFunction(this, item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同步一个学科下的记录
     */
    public void handPlayRecordsByEduSubject(String uid, String eduSubjectID) {
        if (TextUtils.isEmpty(eduSubjectID) || TextUtils.isEmpty(uid)) {
            RecordLogger.error("RecordClientManager", "handPlayRecordsByeduSubiect: eduSubjectId is null or uid is null");
            return;
        }

        // Selects only unsent rows (synStatus 0) of this user and subject. Single quotes are
        // doubled because both values are spliced into the SQL condition text.
        LinkedList<PlayRecordKeyItem> historyItems = RecordDBManager.getInstance()
                .queryPlayRecordList(" synStatus = 0 and uid = '" + uid.replace("'", "''")
                        + "' and eduSubjectID = '" + eduSubjectID.replace("'", "''") + "' ");

        // All selected rows are merged into one history JSON and sent as one item, so a single
        // upload covers the subject before its records are fetched back.
        saveAndSync(new PlayRecordKeyItem(uid, eduSubjectID, RecordDBManager.buildHistoryJson(historyItems)))
                .subscribe(new PlayRecordSaveObserver(this));
    }

    //<editor-fold desc="00_SINGLETON">

    private RecordClientManager() {
        version = AppInfoUtils.getVersionName(AppGlobals.getApplicationContext());
    }

    public static RecordClientManager getInstance() {
        return SingletonHolder.instance;
    }
    //</editor-fold>

    private static class SingletonHolder {
        /**
         * The JVM initializes this holder class lazily and at most once, even on concurrent first
         * calls, with no explicit locking.
         */
        private static final RecordClientManager instance = new RecordClientManager();
    }
}
