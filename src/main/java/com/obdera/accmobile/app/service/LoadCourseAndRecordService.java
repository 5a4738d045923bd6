/*
 * Short-lived service that loads course data in the background and calls stopSelf once all four
 * completion flags are true. onCreate starts the major-list load through MajorLoader for every
 * user. Signed-in users also get the purchased-subject list and the study-history sync. For
 * guests, three flags are preset, so only the major callback is left to finish. The callbacks set
 * the package-private flags and then call checkAllLoaded. The analysis data submission runs last
 * in onCreate and does not touch any flag.
 */
package com.obdera.accmobile.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.request3.CourseSubjectRequest;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.tracker.TrackerHub;
import com.obdera.framework.log.Logger;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import lib.edu.analysis.BigDataSubmitter;
import lib.edu.analysis.model.AnalysisSite;
import lib.edu.analysis.model.ClientType;

public class LoadCourseAndRecordService extends Service {

    /**
     * Completion flags read by checkAllLoaded; courseDone and majorDone are package-private
     * because CourseCallback and MajorCallback set them.
     */
    private boolean recordDone = false;
    boolean courseDone = false;
    private boolean statusDone = false;
    boolean majorDone = false;
    /**
     * Log tag, also read by the callbacks through their service reference.
     */
    String tag = LoadCourseAndRecordService.class.getSimpleName();

    /**
     * 下载已购课程
     */
    private void loadSubjectList() {
        // Requests a refreshed list by adding isRefresh=1; CourseCallback reports completion.
        RequestType type = CourseRequestType.SUBJECT_LIST_LOGIN;
        type.addParam("isRefresh", "1");
        new CourseSubjectRequest(type, new CourseCallback(this)).execute();
    }

    private void loadPlaceholder() {
    }


    private void loadCourseRecord() {
        MajorLoader majorLoader = new MajorLoader(this);
        // MajorLoader overrides execute to send the major-list request, and its MajorCallback sets
        // majorDone.
        majorLoader.requestToken(this.getApplicationContext(), "1");
    }

    private void syncCourseData() {
        // SuccessCallback's methods are empty, so this sync's result doesn't change any completion
        // flag.
        TrackerHub.submit(1, new SuccessCallback(this));
    }

    /**
     * 检查加载结果
     */
    final void checkAllLoaded() {
        // Called by each callback; only the last one to finish finds every flag true and stops the
        // service.
        if (recordDone && courseDone && statusDone && majorDone) {
            stopSelf();
        }
    }

    public void submitBigData() {
        // Skips the submission when not connected or when the domain property is empty; otherwise
        // the domain is matched against known values to choose an analysis site.
        if (!NetworkUtil.isNetworkConnected(this)) {
            return;
        }
        AnalysisSite site;
        String domain = ConfigManager.getInstance().getProperty("domain");
        if (StringUtils.isEmpty(domain)) {
            Logger.error("analysis", "");
            return;
        } else if (domain.equals("@chinaacc.com")) {
            site = AnalysisSite.CHINAACC;
        } else if (domain.equals("@chinalawedu.com")) {
            site = AnalysisSite.CHINALAWEDU;
        } else if (domain.equals("@chinatat.com")) {
            site = AnalysisSite.CHINATAT;
        } else if (domain.equals("")) {
            site = AnalysisSite.CNEDU;
        } else if (domain.equals("")) {
            site = AnalysisSite.FOR68;
        } else if (domain.equals("")) {
            site = AnalysisSite.G12E;
        } else if (domain.equals("@jianshe99.com")) {
            site = AnalysisSite.JIANSHE99;
        } else if (domain.equals("")) {
            site = AnalysisSite.MED66;
        } else if (domain.equals("")) {
            site = AnalysisSite.ZIKAO;
        } else if (domain.equals("@itatedu.com")) {
            site = AnalysisSite.ITAT;
        } else {
            // A domain with no match leaves site null, and that null is still passed to submit.
            site = null;
        }
        // Submits, enables, then flushes, in that order; any exception only prints its stack
        // trace.
        try {
            BigDataSubmitter.submit(this, site, ClientType.ANDROID_MOBILE);
            BigDataSubmitter.setEnabled(true);
            Logger.info(tag, "开始提交大数据");
            Logger.info(tag, "开始提交大大数据");
            BigDataSubmitter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: any attempt to bind throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 判断网络是否可用，如果不可用，则不加载
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Logger.info(tag, "");
            onDestroy();
        } else {
            loadCourseRecord();
            if (SessionFacade.isSignedIn()) {

                // 服务载入用户已购买的课程
                loadSubjectList();
                loadPlaceholder();
                syncCourseData();

            } else {
                // Guests get no subject list or history sync, so these three flags are preset and
                // checkAllLoaded waits only for majorDone.
                recordDone = true;
                courseDone = true;
                statusDone = true;
            }
            //提交大数据
            submitBigData();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(tag, "");
    }

}
