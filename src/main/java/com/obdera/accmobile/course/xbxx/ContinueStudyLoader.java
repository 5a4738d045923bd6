/*
 * Sends the xbxx and upgrade requests through the inherited DoormanRequestService, using one
 * lazily created shared instance. Each request method builds a parameter map holding the session's
 * uid, wraps it with an integer and a path in RequestParams, and subscribes the caller's observer
 * to the resulting stream. The short-named methods only forward to those request methods.
 * getUpgradeCourses and getUpgradePrice adapt the replies into the two abstract loader callbacks,
 * turning failures into one fixed retry message.
 */
package com.obdera.accmobile.course.xbxx;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.net.doorman.DoormanRequestService;
import com.obdera.accmobile.app.net.doorman.RequestParams;
import com.obdera.accmobile.coursenew.entity.CourseUpgradeBean;
import com.obdera.accmobile.coursenew.entity.CourseUpgradePriceBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.WeakHashMap;

public class ContinueStudyLoader extends DoormanRequestService {

    /**
     * Private so that instances come only from getInstance.
     */
    private ContinueStudyLoader() {
    }

    public static ContinueStudyLoader getInstance() {
        // Returns the same instance on every call.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取升班更高班课程列表
     */
    public void getCanUpgradeCourse(Observer<String> observer) {
        // As in every request here, uid comes from SessionFacade.getOrgName(), and the integer
        // first argument of RequestParams differs per endpoint.
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        getInstance().request(new RequestParams(6, "", "+/upgrade/getCanUpgradeCourse", params)).subscribe(observer);
    }

    /**
     * 升班更高班 提交申请
     */
    public void submitXbxxApply(String data, Observer<String> observer) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        // The string is sent unchanged as the data parameter.
        params.put("data", data);
        getInstance().request(new RequestParams(4, "", "+/xbxx/xbxxApplySubmit", params)).subscribe(observer);
    }

    public void getXbxxAuth(Observer<String> observer) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        getInstance().request(new RequestParams(1, "", "+/xbxx/getXbxxAuth", params)).subscribe(observer);
    }

    public void getXbxxApplyRecordDetail(String applyId, Observer<String> observer) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        params.put("applyID", applyId);
        getInstance().request(new RequestParams(8, "", "+/xbxx/getXbxxApplyRecordDetail", params)).subscribe(observer);
    }

    public void getXbxxCourseInfo(Observer<String> observer) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        getInstance().request(new RequestParams(2, "", "+/xbxx/getXbxxCourseInfo", params)).subscribe(observer);
    }

    /**
     * 获取相应的价格信息
     */
    public void getUpgradeMoney(String courseParam, Observer<CourseUpgradePriceBean.ResultBean> observer) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        params.put("courseParam", courseParam);
        // Uses postObject instead of request, so the reply arrives parsed as
        // CourseUpgradePriceBean.ResultBean rather than as a raw string.
        getInstance().postObject(new RequestParams(7, "", "+/upgrade/getUpgradeMoney", params),
                CourseUpgradePriceBean.ResultBean.class).subscribe(observer);
    }

    /**
     * 升班更高班 报名记录
     */
    public void getXbxxApplyRecord(Observer<String> observer) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        getInstance().request(new RequestParams(5, "", "+/xbxx/xbxxApplyRecord", params)).subscribe(observer);
    }

    /**
     * 升班更高班 已报名信息
     */
    public void getXbxxApplyInfo(String data, Observer<String> observer) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        params.put("data", data);
        getInstance().request(new RequestParams(3, "", "+/xbxx/getXbxxApplyInfo", params)).subscribe(observer);
    }

    /**
     * 首页续学入口：是否可申请续学（result 为 "0" 时显示入口）
     */
    public void requestContinueStudy(Observer<String> observer) {
        getXbxxAuth(observer);
    }

    /**
     * 续学报名记录列表
     */
    public void loadAll(Observer<String> observer) {
        getXbxxApplyRecord(observer);
    }

    /**
     * 新申请的填写信息，按申请 ID 获取
     */
    public void loadByApply(String applyId, Observer<String> observer) {
        // The apply ID travels under the data key of getXbxxApplyInfo, not under applyID.
        getXbxxApplyInfo(applyId, observer);
    }

    /**
     * 已有记录的填写信息，按记录 ID 获取
     */
    public void loadById(String recordId, Observer<String> observer) {
        // The record ID is sent under the applyID key.
        getXbxxApplyRecordDetail(recordId, observer);
    }

    /**
     * 提交续学申请，data 为表单 json
     */
    public void submit(String data, Observer<String> observer) {
        submitXbxxApply(data, observer);
    }

    /**
     * Loads the courses that can be upgraded and hands the parsed bean to the loader; a reply that
     * does not parse, or a failed request, goes to onError.
     */
    public void getUpgradeCourses(final CourseUpgradeLoader loader) {
        // onSubscribe and onComplete are left empty; only onNext and onError reach the loader, and
        // each reply produces exactly one loader call.
        getCanUpgradeCourse(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                CourseUpgradeBean bean = null;
                try {
                    // Gson may throw on malformed text or return null; in both cases bean stays
                    // null and the loader receives the fixed error instead of a result.
                    bean = new Gson().fromJson(s, CourseUpgradeBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    loader.onSuccess(bean);
                } else {
                    loader.onError(ERROR_MESSAGE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is not passed on; the loader sees only the fixed message.
                loader.onError(ERROR_MESSAGE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Asks the price of upgrading the selected classes (ids joined by the caller). Code "1" passes
     * the server's text, or the amount when there is no text; anything else goes to onError.
     */
    public void getUpgradePrice(String ids, final CoursePriceLoader loader) {
        getUpgradeMoney(ids, new Observer<CourseUpgradePriceBean.ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CourseUpgradePriceBean.ResultBean result) {
                // Code "1" with msg "" and money "99" gives onSuccess("99"); code "1" with msg
                // "ok" gives "ok"; code "0" with msg "" gives ERROR_MESSAGE, and with msg "full"
                // gives "full".
                if (result != null && "1".equals(result.getCode())) {
                    loader.onSuccess(TextUtils.isEmpty(result.getMsg()) ? result.getMoney() : result.getMsg());
                } else {
                    // The null check comes first so getMsg is never called on a missing result.
                    loader.onError(result == null || TextUtils.isEmpty(result.getMsg()) ? ERROR_MESSAGE : result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                loader.onError(ERROR_MESSAGE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Failure text that both adapters hand to the loaders' onError.
     */
    private static final String ERROR_MESSAGE = "获取数据失败，请重试";

    /**
     * Receives the list of courses that can be upgraded.
     */
    public abstract static class CourseUpgradeLoader {
        /**
         * Implemented by callers; getUpgradeCourses calls it with the parsed bean.
         */
        protected abstract void onSuccess(CourseUpgradeBean result);

        protected abstract void onError(String errErrorMsg);
    }

    /**
     * Receives the upgrade price text.
     */
    public abstract static class CoursePriceLoader {
        /**
         * Receives either the server message or, when that is empty, the amount.
         */
        protected abstract void onSuccess(String result);

        protected abstract void onError(String errErrorMsg);
    }

    /**
     * The holder class is initialised on first access from getInstance, and class initialisation
     * guarantees INSTANCE is created once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final ContinueStudyLoader INSTANCE = new ContinueStudyLoader();
    }
}
