/*
 * Routes taps on the service entries of a question-practice screen to a screen, a dialog or a
 * network request. onFunctionClick is the public entry point. It branches on
 * SessionFacade.isFirstLaunch(), the entry's isFree flag and its column type, and requires sign-in
 * on most paths before handing off to startFunction, which switches on the column-type code. The
 * rights requests (requestFullExam, requestExamType) and requestContent show a loading dialog kept
 * in the dialog field, which isLoadingHidden and dismissLoading read. The buy, tip, confirm and
 * upgrade dialogs are built per call and wired to listener objects that are given this helper.
 */
package com.obdera.accmobile.request3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.AnimationHelper;
import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.course.request3.DataRequestUtils;
import com.obdera.accmobile.course.ui.AuditionCourseActivity;
import com.obdera.accmobile.course.ui.CorrectListActivity;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.faq.activities.FaqCourseActivity;
import com.obdera.accmobile.faq.activities.FaqMainWebActivity;
import com.obdera.accmobile.faq.ask.NetworkTaskRunner;
import com.obdera.accmobile.course.studyview.CourseNavigator;
import com.obdera.accmobile.newexam.entity.CapacityBean;
import com.obdera.accmobile.newexam.entity.FullExeBean;
import com.obdera.accmobile.newexam.entity.comment.DoQuestionInfo;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.accmobile.newexam.ui.AnswerResultActivity;
import com.obdera.accmobile.newexam.ui.topfunction.DoQuestionRecordActivity;
import com.obdera.accmobile.newexam.ui.topfunction.ErrAndFavActivity;
import com.obdera.accmobile.newexam.ui.topfunction.FallibilityActivity;
import com.telnofen.questionlibray.common.widget.ExitDialog;
import com.obdera.accmobile.report.LearnReportActivity;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.exam.nav.ExamLauncher;
import com.obdera.accmobile.exam.nav.ExamTypeLauncher;
import com.obdera.accmobile.exam.nav.ExamTypeLauncherImpl;
import com.obdera.accmobile.taxrule.activity.SearchMainActivity;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.List;
import java.util.Map;

public class FunctionClickHelper<S>  {
    /**
     * Passed as the statusLevel to showBuyDialog from the A10008 branch of startFunction.
     */
    private final int statusOne = 1;
    private final int statusTwo = 2;
    /**
     * Holds only the dialog from showLoading. showBuyDialog, showTipDialog and showConfirmDialog
     * use local variables of the same name, so isLoadingHidden and dismissLoading never see those
     * dialogs.
     */
    private AlertDialog dialog;
    /**
     * Created on the first requestFullExam call and reused after that, so its listener keeps that
     * first call's context, launcher and isKshj. Later calls change only the request parameters.
     */
    private RequestTask<S> centerRequest;
    boolean flag = false;
    /**
     * Set by requestFullExam to the entry it was called with, before the request runs.
     */
    FullExeBean.CenterListBean center;
    /**
     * Set by requestExamType to the business code of its latest call.
     */
    String bizCode;


    /**
     * A null entry at position shows the content-error toast and returns before any tracking.
     * Otherwise the click is tracked twice, once as a plain event and once as the map event from
     * reportFunctionClick, and then dispatched on the column type.
     */
    private void startFunction(Context ctx, List<CapacityBean.FunctionListBean> functionListBeanList, int position, Intent it, String isKshj) {
        if (functionListBeanList.get(position) == null) {
            EbookUtils.showCenterToast(ctx, ctx.getResources().getString(R.string.content_error));
            return;
        }
        EventTracker.logEvent("点击-做题页面-服务", "服务名称", functionListBeanList.get(position).getFunctionName());
        reportFunctionClick(functionListBeanList.get(position).getFunctionName());
        // A Java string switch throws NullPointerException on a null column type. An unknown code
        // matches no case, so nothing is launched unless the passed-in Intent is already non-null;
        // onFunctionClick passes null.
        switch (functionListBeanList.get(position).getColumnType()) {
            case "A10008": {
                // When isFirstLaunch() is false, the entry never reaches the exam request. A
                // subjectID of 0 shows the not-open-for-purchase toast, and any other ID, for
                // example 12, opens the buy dialog with statusOne and subject "12".
                if (!SessionFacade.isFirstLaunch()) {
                    if (functionListBeanList.get(position).getSubjectID() == 0) {
                        EbookUtils.showCenterToast(ctx, "此课程暂未开通购买");
                        return;
                    } else {
                        showBuyDialog(ctx, statusOne, String.valueOf(functionListBeanList.get(position).getSubjectID()), isKshj, "立即购买", "您需要购买课程才能使用");
                        return;
                    }
                }
                if (interruptIfNotLogin(ctx))
                    return;
                ExamTypeLauncherImpl launcher = new ExamTypeLauncherImpl();
                // Runs only after the login check passes. Every call makes a new launcher, and
                // typeId is fixed at "1".
                requestExamType(ctx, "A10008", isKshj, launcher, String.valueOf(functionListBeanList.get(position).getEduSubjectID()), String.valueOf(functionListBeanList.get(position).getSubjectID()), "1");
                break;
            }
            case "qzfaq": {
                openFaqOrCourse("qzfaq", FaqCourseActivity.class, ctx, functionListBeanList.get(position));
                break;
            }
            case "O10001":
                // The error set (O10001) and favourites (O10002) open the same activity and differ
                // only by bizCode, topicType 0 or 1, and title.
                it = new Intent(ctx, ErrAndFavActivity.class);
                it.putExtra("eduSubjectID", String.valueOf(functionListBeanList.get(position).getEduSubjectID()));
                it.putExtra("topicType", 0);
                it.putExtra("bizCode", "O10001");
                it.putExtra("titleName", "错题集");
                break;
            case "O10002":
                it = new Intent(ctx, ErrAndFavActivity.class);
                it.putExtra("eduSubjectID", String.valueOf(functionListBeanList.get(position).getEduSubjectID()));
                it.putExtra("bizCode", "O10002");
                it.putExtra("topicType", 1);
                it.putExtra("titleName", "收藏题");
                break;
            case "O10003":
                it = new Intent(ctx, FallibilityActivity.class);
                it.putExtra("eduSubjectID", String.valueOf(functionListBeanList.get(position).getEduSubjectID()));
                it.putExtra("titleName", "易错题");
                break;
            case "O10004":
                it = new Intent(ctx, DoQuestionRecordActivity.class);
                it.putExtra("subjectID", String.valueOf(functionListBeanList.get(position).getSubjectID()));
                it.putExtra("eduSubjectID", String.valueOf(functionListBeanList.get(position).getEduSubjectID()));
                it.putExtra("bizCode", "O10004");
                break;
            case "O10005":
                // The report title comes from the DoQuestionInfo singleton's subject name, not
                // from the entry.
                LearnReportActivity.startLearnReport(ctx, String.valueOf(functionListBeanList.get(position).getEduSubjectID()), DoQuestionInfo.getDoQuestionInfo().getEduSubjectName());
                break;
            case "O10009":
                // Goes through requestContent, which checks the network and shows the loading
                // dialog before the class-message request.
                requestContent(ctx, String.valueOf(functionListBeanList.get(position).getEduSubjectID()));
                break;
            case "O10006":
                openFaqOrCourse("O10006", FaqMainWebActivity.class, ctx, functionListBeanList.get(position));
                break;
            case "O10010":
                CorrectListActivity.start(ctx, String.valueOf(functionListBeanList.get(position).getEduSubjectID()));
                break;

            case "O10008":
                CourseNavigator.openCourseRecord(ctx, String.valueOf(functionListBeanList.get(position).getEduSubjectID()));
                break;
            case "O10007": {
                CourseSubject subject = new CourseSubject();
                subject.setBoardID(DoQuestionInfo.getDoQuestionInfo().getBoardID());
                subject.setCourseEduID(String.valueOf(functionListBeanList.get(position).getEduSubjectID()));
                subject.setEduSubjectID(String.valueOf(functionListBeanList.get(position).getEduSubjectID()));
                // Builds the Intent here, and the shared startActivity below launches it.
                it = new Intent(ctx, AuditionCourseActivity.class);
                it.putExtra("subject", subject);
                it.putExtra("type", "2");
                boolean isBuy = false;
                // Only an isBuy of 1 counts as bought. Values such as 0 or 2 give false.
                if (functionListBeanList.get(position).getIsBuy() == 1)
                    isBuy = true;
                it.putExtra("isBuy", isBuy);
                break;
            }
            case "h5jump":
                AnswerResultActivity.start(ctx, functionListBeanList.get(position).getUrl(), String.valueOf(functionListBeanList.get(position).getEduSubjectID()));
                break;
            case "tax":
                SearchMainActivity.launch(ctx, 0);
                break;
        }
        // Only the Intent-building cases set it. Cases that call a static launcher leave it null,
        // so they are not started twice.
        if (it != null) {
            ctx.startActivity(it);
        }
    }

    /**
     * Builds the event map with the fixed category, three empty fields and the current tutorship
     * id and name from the TutorshipInstanceBean singleton, then adds the button name.
     */
    private void reportFunctionClick(String name) {
        Map<String, String> map = EventTracker.buildEventMap("课程",
                "",
                "",
                "", TutorshipInstanceBean.getInstance().getTutorshipId(),
                TutorshipInstanceBean.getInstance().getTutorshipName()

        );
        map.put("按钮名称", name);
        EventTracker.logEventMap("APP-点击-功能导航按钮", map);

    }

    void showUpgradeDialog(String message, Context context) {
        final ExitDialog dialog = new ExitDialog(context);
        // The dialog is shown before its views are filled in. If show throws, the error is printed
        // and the views are still configured.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ExitDialog.ExitView exitView = dialog.getExitView();
        // An empty message is replaced with the built-in default text about upgrading the class.
        if (StringUtils.isEmpty(message))
            message = "\n只有定制班才可以进哦\n\n快去升级班次吧~\n\n";
        exitView.messageText.setText(message);
        exitView.upgradeButton.setText("联系客服升级");
        exitView.cancelButton.setTextColor(Color.parseColor("#000000"));
        exitView.cancelButton.setText("取消");
        // The listener gets this helper, the dialog and the context.
        dialog.setCancelListener(new ExitCancelListener(this, dialog, context));
    }

    /**
     * 打开疑难解答页面，判断是否已经登录，购买课程
     */
    private void openFaqOrCourse(String type, Class<?> clazz, Context context, CapacityBean.FunctionListBean functionListBean) {
        // The isFirstLaunch() result is stored as isBuy. When it is true, any type opens clazz
        // directly with the extras below.
        boolean isBuy = SessionFacade.isFirstLaunch();
        AppLogger.log(">>>>是否已经购买课程isBuy = "+isBuy);
        if (SessionFacade.isSignedIn()) {
            Intent it = null;
            if (isBuy) {
                it = new Intent(context, clazz);
            } else {
                // When it is false, qzfaq hands off to NetworkTaskRunner.loadFreeCount and returns
                // without starting anything here. O10006 opens directly, and any other type does
                // nothing.
                switch (type) {
                    case "qzfaq":
                        NetworkTaskRunner.loadFreeCount(new PayCallbackListener(this, context, clazz, functionListBean));
                        return;
                    case "O10006":
                        it = new Intent(context, clazz);
                        break;
                    default:
                        return;
                }
            }
            // Both the subjectID and eduSubjectID extras carry the entry's eduSubjectID. The board
            // ID and title come from the DoQuestionInfo singleton.
            it.putExtra("subjectID", String.valueOf(functionListBean.getEduSubjectID()));
            it.putExtra("boradId", DoQuestionInfo.getDoQuestionInfo().getBoardID());
            it.putExtra("eduSubjectID", String.valueOf(functionListBean.getEduSubjectID()));
            it.putExtra("faq_title", DoQuestionInfo.getDoQuestionInfo().getEduSubjectName());
            context.startActivity(it);
        } else {
            // Unlike interruptIfNotLogin, this path only shows a toast and does not open the login
            // view.
            ToastUtils.showMessage(context, "您尚未登录，请登录");
        }
    }

    private void requestContent(Context context, String eduSubjectId) {
        Context app = BaseApplication.appContext;
        // Network state is read through the application context. Offline, only a toast is shown
        // and no loading dialog appears.
        boolean net = NetworkUtil.isNetworkAvailable(app);
        if (!net) {
            ToastUtils.showToast(context, "网络异常", Toast.LENGTH_SHORT);
            return;
        }
        showLoading(context);
        // The loading dialog is already showing when the request starts. The listener gets this
        // helper and the caller's context.
        DataRequestUtils.getClassMessage(eduSubjectId,
                new DataLoadListener(this, context));
    }

    /**
     * Returns true after opening the login view, so every caller returns at once. Returns false
     * when the user is signed in.
     */
    private boolean interruptIfNotLogin(Context context) {

        if (!SessionFacade.isSignedIn()) {
            EbookUtils.openLoginView(context);
            return true;
        }
        return false;
    }

    public void dismissLoading() {
        // The null and isShowing checks make repeat calls harmless. Any exception thrown by
        // dismiss is printed and swallowed.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call replaces the dialog field, so callers check isLoadingHidden first to avoid leaving
     * an earlier loading dialog unreachable. If show throws, the field keeps its previous value.
     */
    public void showLoading(Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ctx, R
                .style.PhaseTransDialog));
        View dialogView = View.inflate(ctx, R.layout.phase_dialog_loading, null);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.dialog_image);
        // The loading animation starts on the image before the dialog is shown.
        AnimationHelper.startLoadingAnimation(ctx, imageView);
        builder.setView(dialogView);
        try {
            dialog = builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message and confirm label are set from detail and confirmContent. Click listeners are
     * attached after show, and both get this local dialog rather than the field.
     */
    public void showBuyDialog(Context ctx, int statusLevel, String subjectId, String isCount, String confirmContent, String detail) {


        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ctx, R
                .style.PhaseTransDialog));
        View dialogView = View.inflate(ctx, R.layout.jn_jz_buy_dialog_common, null);
        TextView txMessage = (TextView) dialogView.findViewById(R.id.tv_message);
        TextView txConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        txMessage.setText(detail);
        txConfirm.setText(confirmContent);
        TextView txCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        txCancel.setOnClickListener(new BuyDismissListener(this, dialog));
        txConfirm.setOnClickListener(new BuyConfirmListener(this, statusLevel, ctx, dialog));
    }


    /**
     * Single-button variant of the common layout. The confirm view is hidden, and the cancel view
     * is relabelled as the acknowledgement button that dismisses the dialog.
     */
    public void showTipDialog(Context ctx, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ctx, R
                .style.PhaseTransDialog));
        View dialogView = View.inflate(ctx, R.layout.jn_jz_buy_dialog_common, null);
        TextView txConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        TextView txCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView txContent = (TextView) dialogView.findViewById(R.id.tv_message);
        // If the layout lacks any of the three views, no dialog is built or shown.
        if (txConfirm == null || txCancel == null || txContent == null)
            return;
        txContent.setText(message);
        txConfirm.setVisibility(View.GONE);
        txCancel.setText("确定");
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        txCancel.setOnClickListener(new TipDismissListener(this, dialog));
    }


    /**
     * Returns without doing anything on a null context. Online, it sends the rights request for
     * the center. Offline, it decides locally whether to refuse, offer a purchase or launch the
     * full exam.
     */
    public void requestFullExam(Context ctx, String typeId, FullExeBean.CenterListBean info, String isKshj, ExamLauncher launcher) {
        if (ctx == null)
            return;
        center = info;
        if (ctx == null)
            return;
        if (NetworkUtil.isNetworkAvailable(ctx)) {
            // The loading dialog is shown only when none is visible, so repeated taps do not stack
            // dialogs.
            if (isLoadingHidden())
                showLoading(ctx);
            if (centerRequest == null)
                centerRequest = new RequestTask<>(RequestCommand.GET_USER_JURISDICTION, new CenterJurisdictionListener(this, ctx, launcher, isKshj));
            // The reused task keeps parameters between calls, so the map is cleared first.
            // Otherwise an isTry from an earlier call would still be sent after isFirstLaunch()
            // became true.
            centerRequest.getRequest().getMap().clear();
            if (!SessionFacade.isFirstLaunch()) {
                centerRequest.getRequest().addParam("isTry", "1");
            }
            centerRequest.getRequest().addParam("centerID", String.valueOf(info.getCenterID()));
            centerRequest.getRequest().addParam("eduSubjectID", String.valueOf(info.getEduSubjectID()));
            centerRequest.getRequest().addParam("typeID", typeId);
            centerRequest.getRequest().addParam("userID", SessionFacade.getOrgName());
            centerRequest.execute();
        } else {
            // Offline checks, in order. A subjectID of 0 shows a toast. An isBuy of 2 opens the
            // buy dialog, keyed by eduSubjectID. Anything else launches the exam directly; for
            // example, subjectID 5 with isBuy 1 launches with the center's ID, edu subject ID and
            // name.
            if (info.getSubjectID() == 0) {
                EbookUtils.showCenterToast(ctx, "此课程暂未开通购买");
                return;
            } else if (info.getIsBuy() == 2) {
                showBuyDialog(ctx, 1, String.valueOf(info.getEduSubjectID()), isKshj, "立即购买", "您需要购买课程才能使用");
                return;
            }
            // String.valueOf turns a null center name into the text "null".
            launcher.launchFullExam(ctx, String.valueOf(info.getCenterID()), String.valueOf(info.getEduSubjectID()), String.valueOf(info.getCenterName()));
        }
    }


    /**
     * Same shape as requestFullExam, but keyed by bizCode instead of centerID. Offline it only
     * shows a connect-to-network toast and never launches anything.
     */
    public void requestExamType(Context ctx, String bizCode, String isKshj, ExamTypeLauncher launcher, String eduSubjectId, String subjectId, String typeId) {
        if (ctx == null)
            return;
        this.bizCode = bizCode;
        if (NetworkUtil.isNetworkAvailable(ctx)) {
            if (isLoadingHidden())
                showLoading(ctx);
            // A new task and listener are made on every call, so each result is handled with this
            // call's context, launcher, eduSubjectId, subjectId and isKshj.
            RequestTask<S> bizRequest = new RequestTask<>(RequestCommand.GET_USER_JURISDICTION, new BizJurisdictionListener(this, ctx, launcher, eduSubjectId, subjectId, isKshj));
            // As with the center request, clear the parameter map before adding this call's
            // parameters.
            bizRequest.getRequest().getMap().clear();
            if (!SessionFacade.isFirstLaunch()) {
                bizRequest.getRequest().addParam("isTry", "1");
            }
            bizRequest.getRequest().addParam("bizCode", bizCode);
            bizRequest.getRequest().addParam("eduSubjectID", eduSubjectId);
            bizRequest.getRequest().addParam("typeID", typeId);
            bizRequest.getRequest().addParam("userID", SessionFacade.getOrgName());
            bizRequest.execute();
        } else {
            EbookUtils.showCenterToast(ctx, "请连接网络!");
        }
    }

    public void onFunctionClick(Context context, List<CapacityBean.FunctionListBean> functionListBeanList, int position, String isCount) {
        //判断当前activity是否存活
        if (EbookUtils.isActivityDead(context))
            return;
        //如果需要登陆点击该按钮且未登陆
        Intent it = null;
        // When isFirstLaunch() is true, every entry requires sign-in and then goes through
        // startFunction.
        if (SessionFacade.isFirstLaunch()) {
            if (interruptIfNotLogin(context)) {
                return;
            }
            startFunction(context, functionListBeanList, position, it, isCount);
        } else {
            // Free entries (isFree 1) are limited to the two FAQ types, each after a login check.
            // Any other free entry only shows the buy-course-to-use toast.
            if (functionListBeanList.get(position).getIsFree() == 1) {
                if (TextUtils.equals(functionListBeanList.get(position).getColumnType(), "qzfaq")) {
                    if (interruptIfNotLogin(context)) {
                        return;
                    }
                    openFaqOrCourse(functionListBeanList.get(position).getColumnType(), FaqCourseActivity.class, context, functionListBeanList.get(position));
                    EventTracker.logEvent("点击-做题页面-服务", "服务名称", functionListBeanList.get(position).getFunctionName());
                    return;
                } else if (TextUtils.equals(functionListBeanList.get(position).getColumnType(), "O10006")) {
                    if (interruptIfNotLogin(context)) {
                        return;
                    }
                    openFaqOrCourse(functionListBeanList.get(position).getColumnType(), FaqMainWebActivity.class, context, functionListBeanList.get(position));
                    EventTracker.logEvent("点击-做题页面-服务", "服务名称", functionListBeanList.get(position).getFunctionName());
                    return;
                } else {
                    EbookUtils.showCenterToast(context, "购课后可享受该服务");
                }
            } else {
                // Non-free entries: O10006 opens the FAQ web page after a login check. O10007 and
                // tax open without any login check. Everything else needs login and then goes
                // through startFunction.
                if (TextUtils.equals(functionListBeanList.get(position).getColumnType(), "O10006")) {
                    if (interruptIfNotLogin(context)) {
                        return;
                    }
                    openFaqOrCourse(functionListBeanList.get(position).getColumnType(), FaqMainWebActivity.class, context, functionListBeanList.get(position));
                    EventTracker.logEvent("点击-做题页面-服务", "服务名称", functionListBeanList.get(position).getFunctionName());
                    return;
                } else if (TextUtils.equals(functionListBeanList.get(position).getColumnType(), "O10007")) {
                    // Mirrors the O10007 case in startFunction but skips the login check that path
                    // would apply.
                    CourseSubject subject = new CourseSubject();
                    subject.setBoardID(DoQuestionInfo.getDoQuestionInfo().getBoardID());
                    subject.setCourseEduID(String.valueOf(functionListBeanList.get(position).getEduSubjectID()));
                    subject.setEduSubjectID(String.valueOf(functionListBeanList.get(position).getEduSubjectID()));
                    Intent intent = new Intent(context, AuditionCourseActivity.class);
                    intent.putExtra("subject", subject);
                    intent.putExtra("type", "2");
                    boolean buy = false;
                    if (functionListBeanList.get(position).getIsBuy() == 1) {
                        buy = true;
                    }
                    intent.putExtra("isBuy", buy);
                    context.startActivity(intent);
                    //点击-做题页面-服务
                    EventTracker.logEvent("点击-做题页面-服务", "服务名称", functionListBeanList.get(position).getFunctionName());
                    return;
                } else if (TextUtils.equals(functionListBeanList.get(position).getColumnType(), "tax")) {
                    SearchMainActivity.launch(context, 0);
                    EventTracker.logEvent("点击-做题页面-服务", "服务名称", functionListBeanList.get(position).getFunctionName());
                    return;
                } else {
                    if (interruptIfNotLogin(context)) {
                        return;
                    }
                    startFunction(context, functionListBeanList, position, it, isCount);
                }
            }
            // Reached only by the free non-FAQ toast path and the final startFunction path,
            // because every other branch returns first.
            if (functionListBeanList.get(position) != null) {
                reportFunctionClick(functionListBeanList.get(position).getFunctionName());
            }
        }
    }


    /**
     * Like showBuyDialog, but the message shows contentText. The confirm listener also gets
     * isCount.
     */
    public void showConfirmDialog(Context ctx, int statusLevel, String isCount, String confirmContent, String detail, String contentText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ctx, R
                .style.PhaseTransDialog));
        View dialogView = View.inflate(ctx, R.layout.jn_jz_buy_dialog_common, null);
        TextView txConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        TextView txCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView txContent = (TextView) dialogView.findViewById(R.id.tv_message);
        if (txConfirm == null || txCancel == null || txContent == null)
            return;
        txContent.setText(contentText);
        txConfirm.setText(confirmContent);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both listeners get this local dialog, not the loading dialog field.
        txCancel.setOnClickListener(new ConfirmDismissListener(this, dialog));
        txConfirm.setOnClickListener(new ConfirmActionListener(this, statusLevel, isCount, ctx, dialog));
    }

    /**
     * True when no loading dialog was ever shown or the last one is no longer showing.
     */
    public boolean isLoadingHidden() {
        return dialog == null || !dialog.isShowing();
    }


}
