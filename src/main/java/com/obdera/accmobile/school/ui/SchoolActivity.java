/*
 * Runs the school home screen, which shows either a three-column grid of feature icons or a web
 * view. requestData checks connectivity and calls loadUserAuthority, which sends a
 * SchoolToolRequest. loadIndexIcons and loadNoFaceCourse send SchoolRequests whose callbacks are
 * given this activity. refreshIconView reads displayType and iconList to pick the grid or the web
 * fallback. onIconClick maps the tapped icon's ID to the screen it opens; IDs "11" and "12" first
 * go through a face-sign check request. Back and finish handling use the web view history and
 * whether a push launched the activity.
 */
package com.obdera.accmobile.school.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.accmobile.daytest.DayTestMainActivity;
import com.obdera.accmobile.home.activities.HomeExamActivity;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.im.ImLoginManager;
import com.obdera.accmobile.jpush.JpushAction;
import com.obdera.accmobile.message.ui.StudentMessageFragmentAct;
import com.obdera.accmobile.message.ui.activities.ConnectActivity;
import com.obdera.accmobile.notice.ui.ClassMessageActivity;
import com.obdera.accmobile.scan.ui.ScanMainActivity;
import com.obdera.accmobile.school.adapter.IconAdapter;
import com.obdera.accmobile.school.entity.gson.IndexIcon;
import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.school.url.SchoolUrlFactory;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.widget.X5WebView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.TIMManager;
import com.tencent.qalsdk.service.QalService;
import app.push.LocalImageListener;

import java.util.ArrayList;
import java.util.List;

public class SchoolActivity<S> extends BaseModelActivity {
    private TitleWithDividerView titleBar;
    private SchoolRequest<S> iconRequest;
    private SchoolRequest<S> noFaceCourseRequest;

    private LRecyclerView recyclerView;
    X5WebView webView;
    private SchoolRequest<S> checkFaceSignRequest;
    IconAdapter iconAdapter;
    /**
     * Holds the icon ID ("11" or "12") of the most recent face-sign check; each new check
     * overwrites it.
     */
    String pendingId;
    boolean isTeacher = false;
    List<IndexIcon.IconListEntity> iconList = new ArrayList<>();
    /**
     * Default "2" is one of the three values ("1", "2", "3") for which refreshIconView may show
     * the grid; roleId is sent as the "roleID" parameter of the index-icon request.
     */
    String displayType = "2";
    String roleId = "3";
    /**
     * When true, the next loadUserAuthority call skips the full-screen loading view; that call
     * always resets it to false.
     */
    boolean needReload = false;
    /**
     * Set in initData and passed to JpushAction.launchSplashIfFirst when the activity finishes.
     */
    private boolean fromPush = false;

    /**
     * Starts the load chain. The flag is cleared before the request is sent, so a true needReload
     * suppresses the loading view for that one call only.
     */
    final void loadUserAuthority() {
        if (!this.needReload) {
            showLoadingView();
        }
        this.needReload = false;
        this.recyclerView.a(0);
        SchoolApi api = SchoolApi.GET_USERAUTHORITY;
        String url = SchoolUrlFactory.getInstance().getUrl(api);
        // The URL for GET_USERAUTHORITY is resolved through SchoolUrlFactory; the request gets
        // this activity, 0 and no parameters.
        SchoolToolRequest request = new SchoolToolRequest(this, 0, url, null);
        request.execute();
    }

    final void loadIndexIcons() {
        // A new request is built on every call, and IndexIconCallback receives this activity.
        iconRequest = new SchoolRequest<>(SchoolApi.GET_INDEX_ICON, new IndexIconCallback(this));
        iconRequest.getParams().addParam("roleID", this.roleId);
        iconRequest.execute();
    }

    private void loadNoFaceCourse() {
        // Called only from showWebFallback, so this request goes out only when the web view is
        // shown.
        noFaceCourseRequest = new SchoolRequest<>(SchoolApi.GET_NOFACECOURSE, new NofaceCourseCallback(this));
        noFaceCourseRequest.execute();
    }

    final void showLoadError() {
        showErrorView();
        errorView.setErrorText(getString(R.string.network_unavailable_check));
    }

    /**
     * Shows the grid only when displayType is "1", "2" or "3" and iconList holds at least one
     * entry. For example, displayType "2" with two icons gives the grid, and displayType "2" with
     * an empty list gives the web fallback.
     */
    final void refreshIconView() {
        hideErrorView();
        if ("3".equals(this.displayType) || "1".equals(this.displayType) ||
                "2".equals(this.displayType)) {
            if (this.iconList != null && 0 != this.iconList.size()) {
                this.webView.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
                // The first refresh builds the IconAdapter, wraps it in an LRecyclerViewAdapter
                // and attaches it. Later refreshes reuse the same adapter, pass it the current
                // list and reapply isTeacher, because the teacher flag decides where some icons
                // lead.
                if (this.iconAdapter == null) {
                    this.iconAdapter = new IconAdapter(QalService.context, this, this.iconList);
                    this.iconAdapter.setTeacher(this.isTeacher);
                    LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(this.iconAdapter);
                    this.recyclerView.setAdapter(mLRecyclerViewAdapter);
                    iconAdapter.setErrorTextListener(new ErrorTextListener(this));
                } else {
                    this.iconAdapter.setList(this.iconList);
                    this.iconAdapter.setTeacher(this.isTeacher);
                    this.iconAdapter.notifyDataSetChanged();
                }
                // Returning here keeps the web fallback from running after the grid has been
                // shown.
                return;
            }
        }
        /**
         * 注意："0"状态处理，显示web，
         *       其他新错误，显示web
         *       解析数据为空，也是显示web
         */
        showWebFallback();
    }


    /**
     * Hides the grid and shows the web view. It also makes the title divider visible; findViews
     * left the divider INVISIBLE, and setListeners gave it a CloseClickListener. Then it requests
     * the no-face course data.
     */
    private void showWebFallback() {
        hideErrorView();
        this.recyclerView.setVisibility(View.GONE);
        this.webView.setVisibility(View.VISIBLE);
        this.titleBar.divider.setVisibility(View.VISIBLE);
        loadNoFaceCourse();
    }

    /**
     * A tap on the icon at that position (reported by the icon adapter).
     */
    static void handleError(SchoolActivity activity, int position) {
        // Only forwards the position to the private onIconClick; despite its name, this method
        // does no error handling.
        activity.onIconClick(position);
    }

    /**
     * Ignores the tap when the list is null or the position is past its end. Every case of the
     * switch either assigns an intent or returns, so startActivity at the end always gets a
     * non-null intent.
     */
    private void onIconClick(int position) {
        if (this.iconList == null) {
            return;
        }
        if (this.iconList.size() <= position) {
            return;
        }
        Intent intent = null;
        String iconId = this.iconList.get(position).getID();
        switch (iconId) {
            case "1":
                // Without a logged-in TIM user, this shows a toast, starts ImLoginManager and
                // returns without navigating, so the user has to tap again after logging in.
                if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                    ToastUtils.show(this, R.string.school_im_not_logged_in, Toast.LENGTH_SHORT);
                    ImLoginManager mgr = new ImLoginManager(this, this);
                    mgr.start();
                    return;
                }
                // A phone-bound session opens StudentMessageFragmentAct; otherwise ConnectActivity
                // opens with type 1. Case "2" always opens ConnectActivity with type 2.
                if (SessionFacade.isPhoneBound()) {
                    intent = new Intent(this, StudentMessageFragmentAct.class);
                } else {
                    intent = new Intent(this, ConnectActivity.class);
                    intent.putExtra("type", 1);
                }
                break;
            case "2":
                if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                    ToastUtils.show(this, R.string.school_im_not_logged_in, Toast.LENGTH_SHORT);
                    ImLoginManager mgr = new ImLoginManager(this, this);
                    mgr.start();
                    return;
                }
                intent = new Intent(this, ConnectActivity.class);
                intent.putExtra("type", 2);
                break;
            //通知公告
            case "3":
                intent = new Intent(this, ClassMessageActivity.class);
                // Teachers get type 2 and everyone else type 1. For example, a teacher tapping
                // icon "3" opens ClassMessageActivity with type 2.
                if (this.isTeacher) {
                    intent.putExtra("type", 2);
                } else {
                    intent.putExtra("type", 1);
                }
                break;
            case "4":
                intent = new Intent(this, HomeExamActivity.class);
                intent.putExtra("type", 3);
                break;
            //课程表
            case "5":
                intent = new Intent(this, FaceScheduleActivity.class);
                break;
            case "6":
                // Teachers open RankManageActivity; everyone else gets an H5 detail page loaded
                // from the GET_MY_SCORE URL.
                if (this.isTeacher) {
                    intent = new Intent(this, RankManageActivity.class);
                } else {
                    intent = new Intent(this, PubH5DetailAcitivty.class);
                    intent.putExtra("title", getString(R.string.school_detail_title));
                    intent.putExtra("url", SchoolUrlFactory.getInstance().getUrl(SchoolApi
                            .GET_MY_SCORE));
                }
                break;
            //补课登记
            case "7":
                intent = new Intent(this, MakeUpLessonActivity.class);
                break;
            //二维码签到
            case "8":
                // Teachers first pick a class in SchoolClassesActivity; everyone else goes
                // straight to the scanner.
                if (this.isTeacher) {
                    intent = new Intent(this, SchoolClassesActivity.class);
                } else {
                    intent = new Intent(this, ScanMainActivity.class);
                }
                break;
            //每日一练
            case "9":
                intent = new Intent(this, DayTestMainActivity.class);
                intent.putExtra("from", "2");
                break;
            //上传头像
            case "10":
                intent = new Intent(this, FaceUploadImageActivity.class);
                break;
            case "13":
                intent = new Intent(this, FaceLookImageActivity.class);
                break;
            // Icons "12" and "11" do not navigate here; they start a face-sign check that records
            // the tapped ID in pendingId.
            case "12":
                requestCheckFaceSign("12");
                return;
            case "11":
                requestCheckFaceSign("11");
                return;
            // Unknown icon IDs do nothing.
            default:
                return;
        }
        this.startActivity(intent);
    }

    /**
     * Builds the request once and reuses it. The parameter map is cleared before each send, so
     * "teacherUserID" is not left over from an earlier tap.
     */
    private void requestCheckFaceSign(String pendingID) {
        this.pendingId = pendingID;
        if (this.checkFaceSignRequest == null) {
            this.checkFaceSignRequest = new SchoolRequest<>(SchoolApi.GET_CHECK_FACE_SIGIN,
                    new CheckFaceSignCallback(this));
        }
        this.checkFaceSignRequest.getParams().getMap().clear();
        this.checkFaceSignRequest.getParams().addParam("teacherUserID", SessionFacade.getOrgName());
        this.checkFaceSignRequest.execute();
    }

    /**
     * After finishing, JpushAction.launchSplashIfFirst is called with fromPush, so a push-launched
     * screen can hand over to the splash screen.
     */
    @Override
    public void finish() {
        super.finish();
        JpushAction.launchSplashIfFirst(SchoolActivity.this, fromPush);
    }

    /**
     * fromPush becomes true when the local push parser reports a valid intent. Otherwise the Jpush
     * check decides. With no intent it stays false.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            boolean launchedFromPush = false;
            if (LocalImageListener.parsePushIntent(getIntent()).isValid()) {
                launchedFromPush = true;
            } else {
                launchedFromPush = JpushAction.isFromJpush(getIntent());
            }
            this.fromPush = launchedFromPush;
        }
    }

    /**
     * Keeps the concrete TitleWithDividerView so that the divider field can be reached later.
     */
    @Override
    public TitleBar createTitleBar() {
        titleBar = new TitleWithDividerView(this);
        return titleBar;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_school);
    }

    /**
     * Back first steps through the web view's history. With no history left, the activity finishes
     * and the event is still passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView != null && this.webView.canGoBack()) {
                this.webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The title divider gets a close listener and the list gets a pull-to-refresh listener; both
     * listener classes receive this activity.
     */
    @Override
    protected void setListeners() {
        errorView.setRetryClickListener(new SchoolRetryClickListener(this));
        titleBar.getLeft_button().setOnClickListener(new SchoolBackClickListener(this));
        titleBar.divider.setOnClickListener(new CloseClickListener(this));
        recyclerView.setOnRefreshListener(new SchoolRefreshListener(this));
    }

    /**
     * The grid uses three columns. The divider is set INVISIBLE rather than GONE, so it keeps its
     * space until showWebFallback reveals it.
     */
    @Override
    protected void findViews() {
        showLoadingView();
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        DLGridLayoutManager gridLayoutManager = new DLGridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setRefreshProgressStyle(2);
        recyclerView.a(getString(R.string.school_list_loading),
                getString(R.string.school_list_failed), getString(R.string.school_list_no_more));
        recyclerView.a(R.color.list_footer_text_color, R.color.list_footer_text_color, R.color.list_footer_background);
        webView = (X5WebView) findViewById(R.id.x5webview);
        this.titleBar.getTitle_text().setText(R.string.school_title);
        this.titleBar.hideRightButton();
        this.titleBar.divider.setVisibility(View.INVISIBLE);

    }

    /**
     * Offline, only the error view is shown here; the network-unavailable text is set only in
     * showLoadError.
     */
    @Override
    protected void requestData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadUserAuthority();
        } else {
            showErrorView();
        }
    }
}
