package com.obdera.accmobile.course.xbxx;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.net.doorman.DoormanRequestService;
import com.obdera.accmobile.app.net.doorman.RequestParams;
import com.obdera.accmobile.coursenew.entity.CourseUpgradePriceBean;

import io.reactivex.Observer;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Singleton that sends the continue-study and upgrade requests. Every request carries the
 * signed-in uid from SessionFacade.getOrgName().
 */
public class ContinueStudyLoader extends DoormanRequestService {

    /**
     * Private so the holder's instance is the only one.
     */
    private ContinueStudyLoader() {
    }

    public static ContinueStudyLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取升班更高班课程列表
     */
    public void getCanUpgradeCourse(Observer<String> observer) {
        // The map is built fresh for each call. The request is posted and subscribed right away
        // with the caller's observer.
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        getInstance().postObject(new RequestParams(6, "", "+/upgrade/getCanUpgradeCourse", params)).subscribe(observer);
    }

    /**
     * 升班更高班 提交申请
     */
    public void submitXbxxApply(String data, Observer<String> observer) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        params.put("data", data);
        getInstance().postObject(new RequestParams(4, "", "+/xbxx/xbxxApplySubmit", params)).subscribe(observer);
    }

    public void getXbxxAuth(Observer<String> observer) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        getInstance().postObject(new RequestParams(1, "", "+/xbxx/getXbxxAuth", params)).subscribe(observer);
    }

    public void getXbxxApplyRecordDetail(String applyId, Observer<String> observer) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        params.put("applyID", applyId);
        getInstance().postObject(new RequestParams(8, "", "+/xbxx/getXbxxApplyRecordDetail", params)).subscribe(observer);
    }

    public void getXbxxCourseInfo(Observer<String> observer) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        getInstance().postObject(new RequestParams(2, "", "+/xbxx/getXbxxCourseInfo", params)).subscribe(observer);
    }

    /**
     * 获取相应的价格信息
     */
    public void getUpgradeMoney(String courseParam, Observer<CourseUpgradePriceBean.ResultBean> observer) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        params.put("courseParam", courseParam);
        // Only this call passes a result class, so its observer receives a parsed ResultBean
        // instead of a raw String.
        getInstance().postObject(new RequestParams(7, "", "+/upgrade/getUpgradeMoney", params),
                CourseUpgradePriceBean.ResultBean.class).subscribe(observer);
    }

    /**
     * 升班更高班 报名记录
     */
    public void getXbxxApplyRecord(Observer<String> observer) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        getInstance().postObject(new RequestParams(5, "", "+/xbxx/xbxxApplyRecord", params)).subscribe(observer);
    }

    /**
     * 升班更高班 已报名信息
     */
    public void getXbxxApplyInfo(String data, Observer<String> observer) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        params.put("data", data);
        getInstance().postObject(new RequestParams(3, "", "+/xbxx/getXbxxApplyInfo", params)).subscribe(observer);
    }

    /**
     * The holder class loads on the first getInstance() call. JVM class initialization creates
     * INSTANCE exactly once, even across threads.
     */
    private static class SingletonHolder {
        private static final ContinueStudyLoader INSTANCE = new ContinueStudyLoader();
    }
}
