/*
 * Decides what happens after a permission request made before a full mock exam, reading only the
 * first UserGradeData of the response. Code 1 branches into launching the exam, a toast, a buy or
 * upgrade dialog, or a tip dialog. Every other result falls through to a shared block that logs
 * the reason and shows a retry toast. Unlike the exam-type variant, it hides loading once at the
 * top, and it takes course data from the helper's center object instead of from constructor
 * arguments.
 */
package com.obdera.accmobile.request3;

import android.content.Context;
import android.text.TextUtils;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.nav.ExamLauncher;
import com.obdera.accmobile.newexam.entity.UserGradeData;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

import java.util.List;

class CenterJurisdictionListener implements DataCallback {
    final FunctionClickHelper functionClickHelper;
    final Context context;
    final ExamLauncher listener;
    /**
     * Passed to showBuyDialog as the fourth argument, next to the center's own subject id.
     */
    final String subjectId;

    CenterJurisdictionListener(FunctionClickHelper functionClickHelper, Context context, ExamLauncher listener, String subjectId) {
        this.functionClickHelper = functionClickHelper;
        this.context = context;
        this.listener = listener;
        this.subjectId = subjectId;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        String log = "";
        // Called before any check, so loading is gone on every path, failures included, before a
        // toast or dialog appears.
        functionClickHelper.dismissLoading();
        boolean success = buildResponse.getSuccess();
        if (!success) {
            log = "权限请求失败";
        } else {
            List<UserGradeData> list = buildResponse.getData();
            if (list == null || list.size() == 0) {
                log = "list==null或者size==0";
            } else {
                UserGradeData gradeData = list.get(0);
                if (gradeData == null) {
                    log = "gradeData权限数据对象==null";

                } else {
                    if (gradeData.getCode() == 1) {//code==1，有权限
                        // isFree "2" launches the full exam with the center's id, edu subject id
                        // and name, each passed through String.valueOf, so a null name arrives as
                        // the text "null".
                        if (TextUtils.equals(gradeData.getIsFree(), "2")) {
                            //免费课程无权限，直接进入整卷模考
                            listener.launchFullExam(context, String.valueOf(functionClickHelper.center.getCenterID()), String.valueOf(functionClickHelper.center.getEduSubjectID()),
                                    String.valueOf(functionClickHelper.center.getCenterName()));
                        } else {
                            //无权限，直接弹窗
                            if (functionClickHelper.center.getSubjectID() == 0) {
                                EbookUtils.showCenterToast(context, "此课程暂未开通购买");
                            } else {
                                // Buy "1" is tested before upgrade "1", so when both are set the
                                // purchase dialog (action 1) wins.
                                if (TextUtils.equals(gradeData.getBuy(), "1")) {
                                    functionClickHelper.showBuyDialog(context, 1, String.valueOf(functionClickHelper.center.getSubjectID()), subjectId, "立即购买", gradeData.getTip());
                                } else if (TextUtils.equals(gradeData.getUpgrade(), "1")) {
                                    functionClickHelper.showBuyDialog(context, 2, String.valueOf(functionClickHelper.center.getSubjectID()), subjectId, "去升级班次", gradeData.getTip());

                                } else if (TextUtils.isEmpty(gradeData.getBuy()) && TextUtils.isEmpty(gradeData.getUpgrade())) {
                                    // The exception from showTipDialog is printed and dropped;
                                    // loading was already hidden at the top.
                                    try {
                                        functionClickHelper.showTipDialog(context, gradeData.getTip());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Example: buy empty with upgrade "0" matches none of the
                                    // branches above and lands here.
                                    EbookUtils.showCenterToast(context, "权限请求失败，请稍候再试");
                                }
                            }
                        }
                        // Skips the shared failure log and toast below for every code-1 outcome.
                        return;
                    } else {
                        log = "code!=1--code=" + gradeData.getCode();
                    }
                }
            }
        }
        Logger.error("权限判断：", log);
        EbookUtils.showCenterToast(context, "权限请求失败，请稍候再试");
    }
}
