/*
 * Decides what happens after a course-permission request made before opening an exam type: launch
 * the exam, show a toast, show a buy or upgrade confirm dialog, or show a tip dialog. Only the
 * first UserGradeData in the response is read. Only its code 1 leads to one of those outcomes.
 * Every other result falls through to one shared block that logs the reason, shows a retry toast
 * and hides the loading view. The FunctionClickHelper passed in owns the loading view and the
 * dialogs and supplies the bizCode for the launch, so each branch calls back into it to hide
 * loading.
 */
package com.obdera.accmobile.request3;

import android.content.Context;
import android.text.TextUtils;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.nav.ExamTypeLauncher;
import com.obdera.accmobile.newexam.entity.UserGradeData;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

import java.util.List;

class BizJurisdictionListener implements DataCallback {
    final String subjectName;
    final String courseId;
    /**
     * When this is "0", every paid path ends in a not-open-for-purchase toast before the buy or
     * upgrade flags are read. Otherwise it is passed on to showConfirmDialog.
     */
    final String isBuyFlag;
    final Context context;
    final ExamTypeLauncher listener;
    final FunctionClickHelper functionClickHelper;

    BizJurisdictionListener(FunctionClickHelper functionClickHelper, Context context, ExamTypeLauncher listener, String courseId, String isBuyFlag, String subjectName) {
        this.functionClickHelper = functionClickHelper;
        this.context = context;
        this.listener = listener;
        this.courseId = courseId;
        this.isBuyFlag = isBuyFlag;
        this.subjectName = subjectName;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // Holds the reason for whichever check failed. Only the shared failure block at the end
        // reads it, and the code-1 path skips that block through its return.
        String log = "";
        boolean success = buildResponse.getSuccess();
        if (!success) {
            log = "权限请求失败";
        } else {
            List<UserGradeData> list = buildResponse.getData();
            if (list == null || list.size() == 0) {
                log = "list==null或者size==0";
            } else {
                // Only the first entry decides the outcome; any further entries are ignored.
                UserGradeData gradeData = list.get(0);
                if (gradeData == null) {
                    log = "gradeData权限数据对象==null";
                } else {
                    if (gradeData.getCode() == 1) {
                        // isFree "2" skips all purchase checks and launches the exam at once,
                        // using the helper's bizCode and this course id.
                        if (TextUtils.equals(gradeData.getIsFree(), "2")) {
                            //免费课程无权限，直接进行做题
                            functionClickHelper.dismissLoading();
                            listener.launchExamType(context, functionClickHelper.bizCode, courseId);
                        } else {
                            if (TextUtils.equals(isBuyFlag, "0")) {
                                EbookUtils.showCenterToast(context, "此课程暂未开通购买");
                                functionClickHelper.dismissLoading();
                            } else {
                                // Buy "1" is tested before upgrade "1", so a record with both set
                                // gets the purchase dialog (action 1). Action 2 is used only for
                                // upgrade, and these are the codes ConfirmActionListener switches
                                // on.
                                if (TextUtils.equals(gradeData.getBuy(), "1")) {

                                    functionClickHelper.dismissLoading();
                                    functionClickHelper.showConfirmDialog(context, 1, isBuyFlag, "立即购买", subjectName, gradeData.getTip());
                                } else if (TextUtils.equals(gradeData.getUpgrade(), "1")) {

                                    functionClickHelper.dismissLoading();
                                    functionClickHelper.showConfirmDialog(context, 2, isBuyFlag, "去升级班次", subjectName, gradeData.getTip());

                                } else if (TextUtils.isEmpty(gradeData.getBuy()) && TextUtils.isEmpty(gradeData.getUpgrade())) {
                                    try {
                                        functionClickHelper.dismissLoading();
                                        functionClickHelper.showTipDialog(context, gradeData.getTip());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Example: buy "0" with upgrade empty is neither "1" nor both
                                    // empty, so it lands here.
                                    EbookUtils.showCenterToast(context, "权限请求失败，请稍候再试");
                                    functionClickHelper.dismissLoading();
                                }
                            }
                        }
                        // Keeps every code-1 outcome from also running the shared failure log and
                        // toast below.
                        return;
                    } else {
                        log = "code!=1--code=" + gradeData.getCode();
                    }
                }
            }
        }
        // Reached on a failed request, a null or empty list, a null first entry, or a code other
        // than 1.
        Logger.error("权限判断：", log);
        EbookUtils.showCenterToast(context, "权限请求失败，请稍候再试");
        functionClickHelper.dismissLoading();
    }
}
