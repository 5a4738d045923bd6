/*
 * Static entry points for errata, class, appointment and subject-prompt calls. The two URL methods
 * set parameters on a shared ErrataRequestType constant and then ask RequestParamsHub for the URL.
 * The other methods each build a new TypedRequest, add parameters through getRequest() and only
 * then call start(). requestPrompt reuses getEduSubjectPrompt with its own callback.
 */
package com.obdera.accmobile.course.request3;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.url.ErrataRequestType;
import com.obdera.accmobile.course.url.RequestParamsHub;
import com.obdera.accmobile.course.entity.gsonbean.EdusubjectPrompt;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.callback.IGsonProcess;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.session.SiteCodeResolver;

/**
 * 课程的接口
 */

public class DataRequestUtils {
    /**
     * 错题详情页
     */
    public static String getErrataDetail(String corrigendumID) {
        // The local name only refers to the static ErrataRequestType constant, so addParam changes
        // that shared object. getUrl is called afterwards so that it sees corrigendumID.
        RequestType ERRATA_DETAIL_INIT = ErrataRequestType.ERRATA_DETAIL_INIT;
        ERRATA_DETAIL_INIT.addParam("corrigendumID", corrigendumID);
        return RequestParamsHub.getInstance().getUrl(ERRATA_DETAIL_INIT);
    }

    /**
     * 分享页
     */
    public static String getSharePage(String disID, String shareID) {
        RequestType SHARE_PAGE = ErrataRequestType.SHARE_PAGE;
        // categoryID is fixed at "14" for every share page, while disID and shareID come from the
        // caller. All three are set on the shared SHARE_PAGE constant before its URL is read.
        SHARE_PAGE.addParam("categoryID", "14");
        SHARE_PAGE.addParam("disID", disID);
        SHARE_PAGE.addParam("shareID", shareID);
        return RequestParamsHub.getInstance().getUrl(SHARE_PAGE);
    }

    /**
     * 获取班级信息
     */
    public static void getClassMessage(String eduSubjectid, DataCallback dataCallback) {
        // The third argument is 0 here, as in getEduSubjectPrompt, while getAppointmentMessage and
        // updateErrata pass 1.
        TypedRequest request = new TypedRequest<>(ErrataRequestType.GET_CLASS_MESSAGE, dataCallback, 0);
        request.getRequest().addParam("eduSubjectID", eduSubjectid);
        request.start();
    }

    /**
     * 获取预约信息
     */
    public static void getAppointmentMessage(String calltype, String classId, String remark, String reservedDate,
                                             String reservedTime, DataCallback dataCallback) {
        TypedRequest request = new TypedRequest<>(ErrataRequestType.GET_APPOINTMENT_MESSAGE, dataCallback, 1);
        request.getRequest().addParam("callType", calltype);
        request.getRequest().addParam("classID", classId);
        request.getRequest().addParam("reserveRemark", remark);
        request.getRequest().addParam("reservedDate", reservedDate);
        request.getRequest().addParam("reservedTime", reservedTime);
        // uid is not a parameter of this method; it is read from SessionFacade.getOrgName() at
        // call time.
        request.getRequest().addParam("uid", SessionFacade.getOrgName());
        request.start();
    }

    /**
     * 修改勘误信息
     */
    public static void updateErrata(String corrigendumID) {
        // EmptyCallback discards the response, so nothing is delivered back to the caller of this
        // update.
        TypedRequest request = new TypedRequest<>(ErrataRequestType.UPDATE_ERRATA, new EmptyCallback(), 1);
        request.getRequest().addParam("corrigendumID", corrigendumID);
        request.start();
    }

    /**
     * 获取课程信息
     */
    public static void getEduSubjectPrompt(String eduSubjectid, DataCallback dataCallback) {
        TypedRequest request = new TypedRequest<>(ErrataRequestType.GET_EDU_SUBJECT_PROMPT, dataCallback, 0);
        request.getRequest().addParam("eduSubjectID", eduSubjectid);
        request.getRequest().addParam("siteID", SiteCodeResolver.getSiteCode());
        request.start();
    }

    /**
     * 获取科目提醒信息，存入本地后回调
     */
    public static void requestPrompt(String eduSubjectid, IGsonProcess<EdusubjectPrompt> process) {
        // Sends the same request type and parameters as getEduSubjectPrompt. Only the callback
        // differs: a PromptCallback built from the subject ID and the given process.
        getEduSubjectPrompt(eduSubjectid, new PromptCallback(eduSubjectid, process));
    }
}
