/*
 * Builds the "more functions" popup at the bottom of the course player and sends each of its
 * buttons to a screen. onClick fills one PlayerBottomTabActivity intent with a "type" extra chosen
 * per button: 1 for download, 2 for point tests, 3 for notes and 4 for 答疑. It reads the current
 * video, parts, point tests and courseware from the shared CoursePlayerController singleton.
 * Download, note and point-test clicks must first pass checkPurchaseAccess, and download then asks
 * for storage permissions and continues in startDownload. Most clicks send two tracking events,
 * and the popup dismisses itself unless a check returns early.
 */
package com.obdera.accmobile.newplayer.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.common.widget.CommonPopupWindow;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.faq.activities.FaqAskActivity;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.accmobile.faqservice.api.request.FaqCountRequest;
import com.obdera.accmobile.hlsplayer.activity.PlayerBottomTabActivity;
import com.obdera.accmobile.hlsplayer.activity.TeacherAppiresActivity;
import com.obdera.accmobile.hlsplayer.pointtest.PointTest;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.playertask.AccessDialogHelper;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 课件播放的菜单按钮
 */

public class PlayerMenuPopup extends CommonPopupWindow {


    private View teacherReviewButton; //评价教师
    private View doubtButton;   //答疑
    private View pointTestButton;   //知识点练习
    private View noteButton;    //笔记
    private View downloadButton;    //下载
    /**
     * Rebuilt on every checkPurchaseAccess call, so it holds the dialog for the latest gated
     * click.
     */
    private AccessDialogHelper tipDialog; //购买提示框
    /**
     * Host context used to start every screen; onClick and askQuestion stop early when it is null.
     */
    Context context;
    private  View askButton;
    /**
     * Storage permissions requested before a download, passed with a
     * CourseWareLaunchPermissionCallback that is given this popup and the prepared intent.
     */
    public final String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Full-width, content-height window using the popupBottomWindow animation style.
     */
    public PlayerMenuPopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popupBottomWindow);
    }


    // 存储权限授予后由权限回调调用
    void startDownload(Intent intent) {
        // Nothing can be started without an intent or a host context.
        if (intent == null || context == null) {
            return;
        }
        // The download screen opens only when the controller has at least one video part; a null
        // or empty part list shows a toast instead.
        if (CoursePlayerController.getInstance().getVideoParts() != null
                && CoursePlayerController.getInstance().getVideoParts().size() > 0) {
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(context, "获取章节之后才可以下载呦");
        }
        // Both tracking events fire whether or not the download screen opened.
        EventTracker.trackClick("点击-播放页面-更多功能", "更多功能", "下载");
        trackButtonClick("下载");
    }


    /**
     * Sends the navigation-button event with the course-play page name, the current tutorship id
     * and name from TutorshipInstanceBean, and the pressed button's label under "按钮名称".
     */
    private void trackButtonClick(String tagName) {
        Map<String, String> extras = EventTracker.buildEventParams("课程播放", "", "", "", TutorshipInstanceBean.getInstance().getTutorshipId(), TutorshipInstanceBean.getInstance().getTutorshipName());
        extras.put("按钮名称", tagName);
        EventTracker.trackEvent("APP-点击-功能导航按钮", extras);
    }

    /**
     * Returns true when the click must stop. A signed-out user gets the login prompt, and a
     * signed-in user for whom SessionFacade.isFirstLaunch() is false gets the buy prompt. Only a
     * signed-in user with isFirstLaunch() true gets false and continues. The dialog's callback is
     * a CourseWareShoppingCallback bound to this popup.
     */
    private boolean checkPurchaseAccess() {
        tipDialog = new AccessDialogHelper(context, new CourseWareShoppingCallback(this));
        boolean isLogin = SessionFacade.isSignedIn();
        if (!isLogin) {
            tipDialog.showLoginPrompt();
            return true;
        }
        boolean isFree = SessionFacade.isFirstLaunch();
        if (!isFree) {
            tipDialog.showBuyPrompt("您需要购买课程后才能使用");
            return true;
        }
        return false;
    }

    /**
     * Sends a signed-out user to login and shows a network toast when offline. When
     * isFirstLaunch() is true it opens FaqAskActivity directly with ask info built by the
     * controller. Otherwise it sends a FaqCountRequest for the FAQ_FREE_COUNT type and leaves the
     * next step to CourseWareFaqCallback.
     */
    private void askQuestion() {
        if (context == null) {
            return;
        }
        boolean isLogin = SessionFacade.isSignedIn();
        if (!isLogin) {
            LoginUtils.startLogin(context);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, "请连接网络");
            return;
        }
        boolean isFree = SessionFacade.isFirstLaunch();
        if (isFree) {
            FaqAskInfo info = CoursePlayerController.getInstance().buildFaqAskInfo();
            FaqAskActivity.start(context, info);
        } else {
            FaqParamBuilder builder = new FaqParamBuilder();
            FaqCountType type = FaqCountType.FAQ_FREE_COUNT;
            String param = builder.getRequestUrl(type);
            FaqCountRequest request = new FaqCountRequest(param);
            request.setCallback(new CourseWareFaqCallback(this));
            request.execute();
        }
    }

    @Override
    protected void initContentView() {
        // All six button views must exist in menu_player_popup, since each lookup result is handed
        // straight to setClickListeners.
        contentView = inflater.inflate(R.layout.menu_player_popup, null);
        askButton = contentView.findViewById(R.id.ask_btn);
        noteButton = contentView.findViewById(R.id.note_btn);
        teacherReviewButton = contentView.findViewById(R.id.teacher_comment_btn);
        doubtButton = contentView.findViewById(R.id.doubt_btn);
        downloadButton = contentView.findViewById(R.id.download_btn);
        pointTestButton = contentView.findViewById(R.id.test_question_btn);
        setClickListeners(askButton, noteButton, teacherReviewButton, doubtButton, downloadButton, pointTestButton);
    }

    /**
     * The arguments are ignored. A call while already showing does nothing, and otherwise the
     * window is anchored at the bottom with no offset.
     */
    public void show(Object... args) {
        if (!isShowing()) {
            showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (context == null) {
                return;
            }
            // One intent is shared by the tab-screen buttons. Each case sets its own "type" and
            // usually a "title" before starting it, and the download case hands it, unstarted, to
            // the permission callback.
            Intent toWebCenterIntent = new Intent(context, PlayerBottomTabActivity.class);
            String eventName;
            switch (v.getId()) {
                case R.id.ask_btn:
                    // Any exception thrown while asking is logged instead of propagating, and the
                    // tracking calls after askQuestion are then skipped.
                    try {
                        askQuestion();
                        eventName = "提问";
                        EventTracker.trackClick("点击-播放页面-更多功能", "更多功能", eventName);
                        trackButtonClick(eventName);
                    } catch (Exception e) {
                        Logger.info("PlayerMenuPop", "request Faq is fail,because " + e.toString());
                    }
                    break;
                case R.id.doubt_btn:
                    toWebCenterIntent.putExtra("type", 4);
                    eventName = "答疑";
                    toWebCenterIntent.putExtra("title", eventName);
                    context.startActivity(toWebCenterIntent);
                    EventTracker.trackClick("点击-播放页面-更多功能", "更多功能", eventName);
                    trackButtonClick(eventName);
                    break;
                case R.id.download_btn:
                    // A gated click returns before dismiss, so the popup stays showing while the
                    // login or buy prompt is up.
                    if (checkPurchaseAccess()) {
                        return;
                    }
                    // The permission request needs an Activity; with any other context this click
                    // does nothing and sends no download tracking.
                    if (context instanceof Activity) {
                        PermissionRequester.requestPermissions((Activity) context,
                                new CourseWareLaunchPermissionCallback(this, toWebCenterIntent),
                                context.getString(R.string.permission_storage_warning),
                                permissions);
                    }
                    break;
                case R.id.test_question_btn:
                    if (checkPurchaseAccess()) {
                        return;
                    }
                    // A null list shows the toast; a non-null list opens the screen even when it
                    // is empty.
                    List<PointTest> list = CoursePlayerController.getInstance().getPointTests();
                    eventName = "知识点练习";
                    if (list != null) {
                        toWebCenterIntent.putExtra("type", 2);
                        toWebCenterIntent.putExtra("title", eventName);
                        context.startActivity(toWebCenterIntent);
                    } else {
                        ToastUtils.showToast(context, " 该视频下没有知识点练习");
                    }
                    EventTracker.trackClick("点击-播放页面-更多功能", "更多功能", eventName);
                    trackButtonClick(eventName);
                    break;
                case R.id.note_btn:
                    if (checkPurchaseAccess()) {
                        return;
                    }
                    Video video = CoursePlayerController.getInstance().getCurrentVideo();
                    eventName = "笔记";
                    if (video != null) {
                        toWebCenterIntent.putExtra("type", 3);
                        // The playback position in seconds is attached only when the host is a
                        // CourseWareActivity; other hosts send the note intent without it.
                        if (context instanceof CourseWareActivity) {
                            toWebCenterIntent.putExtra("current_position",
                                    ((CourseWareActivity) context).getCurrentPositionSeconds());
                        }
                        toWebCenterIntent.putExtra("title", eventName);
                        context.startActivity(toWebCenterIntent);
                    } else {
                        ToastUtils.showToast(context, "请选择需要播放视频");
                    }
                    EventTracker.trackClick("点击-播放页面-更多功能", "更多功能", eventName);
                    trackButtonClick(eventName);
                    break;
                case R.id.teacher_comment_btn:
                    // With no courseware loaded no screen opens, but the click is still tracked.
                    Cware cware = CoursePlayerController.getInstance().getCware();
                    if (cware != null) {
                        Intent intent = new Intent(context, TeacherAppiresActivity.class);
                        intent.putExtra("coursewareID", cware.getCwareID());
                        if (context != null) {
                            context.startActivity(intent);
                        }
                    }
                    eventName = "评价老师";
                    EventTracker.trackClick("点击-播放页面-更多功能", "更多功能", eventName);
                    trackButtonClick(eventName);
                    break;
            }
        }
        // Reached for every click not stopped by a null context or a purchase check, including a
        // null view.
        this.dismiss();
    }

}
