/*
 * Started service that uploads locally stored study and exam data. The first start only registers
 * a connectivity receiver. Later starts for a user with a non-empty org name and a network run
 * every sync, or only one module when a cmd extra names it. Syncer helpers are created lazily and
 * kept in fields until onDestroy clears them and unregisters the receiver. Each sync step catches
 * its own exceptions, so one failing module does not stop the ones after it.
 */
package com.obdera.accmobile.app.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.entity.Favorite;
import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.accmobile.course.db.HistorySyncer;
import com.obdera.accmobile.course.db.StudyRecordSyncer;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import java.util.List;

import lib.edu.analysis.BigDataSubmitter;
import lib.edu.analysis.model.AnalysisSite;
import lib.edu.analysis.model.ClientType;

/**
 * 上传本地学习、做题数据到服务器端
 */
public class SyncService extends Service {

    private BroadcastReceiver networkReceiver;
    private HistorySyncer courseSyncer;
    private FavoriteUploader favoriteSyncer;
    ExamScoreSyncer examSyncer;
    StudyRecordSyncer studySyncer;
    Context context;
    /**
     * Refreshed from the isNew extra (default false) on each start; a null intent leaves the
     * previous value.
     */
    boolean isNewSync = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This service is the context the syncers and token tasks use; ConfigManager is loaded
        // here so submitBigData can read the domain.
        context = this;
        ConfigManager.getInstance().load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        networkReceiver = null;
        examSyncer = null;
        favoriteSyncer = null;
        studySyncer = null;
        courseSyncer = null;

    }

    /**
     * 同步学习行为
     */
    final void syncStudyBehavior(boolean isNew) {
        // Hands isNew to SyncFlagTask and starts it through requestToken; exceptions are only
        // printed.
        try {
            new SyncFlagTask(this, isNew).requestToken(context, "1");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerNetworkReceiver() {
        // The null check ensures the receiver is created and registered at most once per service
        // instance.
        if (null == networkReceiver) {
            networkReceiver = new NetworkChangeReceiver(this);
            IntentFilter filter = new IntentFilter();
            // Connectivity-change broadcasts go to NetworkChangeReceiver, which holds this
            // service.
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * 同步听课数据
     */

    final void syncCourse() {
        try {
            // The HistorySyncer is created on first use and reused on later calls.
            if (null == courseSyncer)
                courseSyncer = new HistorySyncer(context);
            Logger.verbose(SyncService.class.getSimpleName(), "开始同步听课数据");
            courseSyncer.syncHistory();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步做题数据
     */
    final void syncExam() {
        try {
            // The exam syncer is created once and kept in the field; the sync itself is started
            // through SyncStartTask, which is given this service.
            if (examSyncer == null) {
                examSyncer = new ExamScoreSyncer<>(context);
            }
            Logger.verbose(SyncService.class.getSimpleName(), "开始同步做题数据");

            new SyncStartTask(this).requestToken(context, "1");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as LoadCourseAndRecordService.submitBigData, but only one domain value is mapped
     * to a site; any other non-empty domain is submitted with a null site.
     */
    public void submitBigData() {
        if (!NetworkUtil.isNetworkConnected(context)) {
            return;
        }
        AnalysisSite site = null;
        String domain = ConfigManager.getInstance().getProperty("domain");
        if (StringUtils.isEmpty(domain)) {
            Logger.error("analysis", "");
            return;
        } else if (domain.equals("@chinaacc.com")) {
            site = AnalysisSite.CHINAACC;
        }
        try {
            BigDataSubmitter.submit(context, site, ClientType.ANDROID_MOBILE);
            BigDataSubmitter.setEnabled(true);
            Logger.info(SyncService.class.getSimpleName(), "开始提交大数据");
            Logger.info(SyncService.class.getSimpleName(), "开始提交大大数据");
            BigDataSubmitter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void syncFavorite() {
        try {
            if (null == favoriteSyncer) {
                favoriteSyncer = new FavoriteUploader<>(context);
            }
            List<Favorite> favorites = ExamDataCache.getFavorites("");
            // Uploads only when the cache returns a non-empty list; exceptions are logged as text
            // and not rethrown.
            if (favorites != null && favorites.size() > 0) {
                Logger.info(SyncService.class.getSimpleName(), "开始同步收藏题数据");
                favoriteSyncer.uploadFavorites(favorites);
            } else {
                Logger.info(SyncService.class.getSimpleName(), "没有收藏题数据");

            }

        } catch (Exception e) {
            Logger.error(SyncService.class.getSimpleName(), e.toString());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // getBooleanExtra on a null intent throws, and the empty catch swallows it, keeping
            // the previous isNewSync.
            isNewSync = intent.getBooleanExtra("isNew", false);
        } catch (Exception e) {
        }
        // 注册网络状态改变监听
        if (networkReceiver == null) {
            // On the first start this only registers the receiver; nothing is synced until a later
            // start.
            registerNetworkReceiver();
        }
        // 游客不同步
        else if (!StringUtils.isEmpty(SessionFacade.getOrgName())) {
            // Offline starts return at once without syncing.
            if (!NetworkUtil.isNetworkAvailable(context))
                return super.onStartCommand(intent, flags, startId);
            // 如果外部指定了同步一个模块数据，则不同步全部
            String cmd = intent.getStringExtra("cmd");
            // -1 means no single module was chosen, so an unknown cmd leaves -1 and nothing runs.
            int module = -1;
            // With no cmd, every module runs in this order: course, study behaviour, exam,
            // favorites, analysis data.
            if (StringUtils.isEmpty(cmd)) {
                Logger.verbose(SyncService.class.getSimpleName(), "");
                syncCourse();
                syncStudyBehavior(isNewSync);
                syncExam();
                syncFavorite();
                submitBigData();
            } else {
                // Example: cmd COURSE_STUDY_BEHAVIOR sets module 5, which runs syncCourse and then
                // syncStudyBehavior.
                switch (cmd) {
                    case "COURSE":
                        module = 1;
                        break;
                    case "EXAM":
                        module = 2;
                        break;
                    case "FAVORATE_QUESTION":
                        module = 3;
                        break;
                    case "STUDY_BEHAVIOR":
                        module = 4;
                        break;
                    case "BIG_DATA":
                        module = 0;
                        break;
                    case "COURSE_STUDY_BEHAVIOR":
                        module = 5;
                        break;
                    default:
                        break;
                }
            }
            if (module != -1) {
                switch (module) {
                    case 0:
                        submitBigData();
                        break;
                    case 1:
                        syncCourse();
                        break;
                    case 2:
                        syncExam();
                        break;
                    case 3:
                        syncFavorite();
                        break;
                    case 4:
                        syncStudyBehavior(isNewSync);
                        break;
                    case 5:
                        syncCourse();
                        syncStudyBehavior(isNewSync);
                        break;
                    default:
                        break;
                }
            }
        } else {
            Logger.verbose(SyncService.class.getSimpleName(), "游客无需同步数据");
        }
        // Every path returns Service's default start mode, START_STICKY on current Android
        // versions.
        return super.onStartCommand(intent, flags, startId);
    }

}
