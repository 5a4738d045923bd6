/*
 * Screen for choosing a tutorship course category: it shows the current category, requests the
 * major list and the tutorship list, and sends the user back to the main screen. The setup hooks
 * depend on each other. setListeners needs the layout that init2 sets, and updateUI needs the
 * status helper that setListeners builds. A category picked in the list arrives as a
 * tutorship_select event. returnToMain then compares it with the name saved at start and, if it
 * changed, passes it to MainActivity and posts tutorship_refresh.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.request3.MajorRequest;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.exam.request.ExamRequest;
import com.obdera.accmobile.exam.request.model.RequestType;
import com.obdera.accmobile.home.entity.TutorShipMessageEvent;
import com.obdera.accmobile.home.entity.TutorshipInfo;
import com.obdera.accmobile.home.utils.EmptyStateHelper;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.adapter3.TutorshipAdapter;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TutorshipActivity extends BaseModelActivity implements View.OnClickListener {

    /** 返回按钮 */
    private ImageView backButton;

    private RecyclerView recyclerView;

    /** 加载进度条和加载失败 */
    private FrameLayout containerLayout;
    /**
     * Built in setListeners; its loading and empty views sit inside containerLayout, and
     * loadTutorship uses it to show the offline message.
     */
    EmptyStateHelper statusHelper;

    /**
     * Read from the "from" extra with a default of 0; returnToMain turns 0 and 1 into the same
     * "target" value and sends no target for any other value.
     */
    private int fromSource; //跳转前所处主页tab

    TextView categoryLabel, titleView, noCategoryView;
    ImageView categoryArrow;

    /**
     * Category name saved in preferences when the screen opened; returnToMain compares against it
     * to detect a change.
     */
    private String initialCategoryName;

    /**
     * The current selection starts from the intent and is replaced by tutorship_select events.
     */
    private String categoryId;
    private String categoryName;

    private TutorshipAdapter adapter;

    @Override
    protected void findViews() {

    }

    @Override
    protected void init2() {
        // The layout has to be set here because setListeners looks up its views.
        setContentView(R.layout.activity_report_select_course);
        initialCategoryName = AppPreferences.getInstance().getTutorshipCourseSecCategoryName();
        // Paired with unregister in onDestroy; without this call the tutorship_select subscriber
        // would never be called.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            fromSource = getIntent().getIntExtra("from", 0);
        }
    }

    @Override
    protected void setListeners() {
        Intent intent = getIntent();
        if(intent != null) {
            categoryId = intent.getStringExtra("secCategoryID");
            categoryName = intent.getStringExtra("secCategoryName");
        }

        categoryLabel = (TextView) findViewById(R.id.label_cat_name);
        categoryArrow = (ImageView) findViewById(R.id.iv_course_arrow_down);
        backButton = (ImageView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.text_cat_name);
        noCategoryView = (TextView) findViewById(R.id.text_no_cat);
        recyclerView = (RecyclerView) findViewById(R.id.rv_course_list);
        backButton.setOnClickListener(this);

        //监听容器，用做页面各种状态布局的切换
        containerLayout = (FrameLayout) findViewById(R.id.contentLayout);
        statusHelper = new EmptyStateHelper(this);
        // Both state views fill the container, so whichever one the helper shows covers the list
        // area.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerLayout.addView(statusHelper.getLoadingView().get_view(),lp);
        containerLayout.addView(statusHelper.getEmptyView().get_view(),lp);

        // With no name in the intent, the saved preference is used, so the initial and current
        // names start out equal unless the intent carried a different name.
        if(EmptyChecker.isEmpty(categoryName)) {
            categoryName = AppPreferences.getInstance().getTutorshipCourseSecCategoryName();
        }

        // If the preference is true or no name is known, the default no-major title is shown and
        // the category label and arrow are hidden.
        if(AppPreferences.getInstance().isShowTutorship() || EmptyChecker.isEmpty(categoryName)) {
            //没有科类或者隐藏了单科辅导
            titleView.setText(getString(R.string.default_no_major));
            categoryLabel.setVisibility(View.GONE);
            categoryArrow.setVisibility(View.GONE);
            noCategoryView.setVisibility(View.VISIBLE);

        } else {
            //显示科类
            titleView.setText(categoryName);

            categoryLabel.setVisibility(View.VISIBLE);
            categoryArrow.setVisibility(View.VISIBLE);
            noCategoryView.setVisibility(View.GONE);

        }
    }

    @Override
    protected void updateUI() {
        // Relies on statusHelper having been created in setListeners.
        statusHelper.setRetryListener(new TutorshipNetworkClickListener(this));
    }

    @Override
    protected void initExtras() {
        Logger.info(TAG, "handleMessage");
        loadMajorList();
        loadTutorship();
    }

    final void loadTutorship() {
        // When offline, no request is sent and the helper shows the not-connected text instead.
        if (NetworkUtil.detectAvailable(this)) {

            Logger.debug(TAG, "NetUtil.detectAvailable true");
            Logger.debug(TAG, "start getTutorShipPostRawRequest");
            // Sends the site code with the fixed "1" argument; the response goes to
            // TutorshipSubscriber.
            PayOrderLoader.getInstance().getCategoryList(SiteCodeResolver.getSiteCode(), "1", new TutorshipSubscriber(this));

        } else {
            Logger.debug(TAG, "NetUtil.detectAvailable false");
            statusHelper.showMessage(getString(R.string.network_notconnected));
        }

    }

    //获取科类列表
    private void loadMajorList() {
        new MajorRequest(CourseRequestType.MAJOR_LIST, new TutorshipQuestionCallback(this)).start();
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back goes through returnToMain, which starts MainActivity and finishes this screen
        // instead of using the default back behaviour.
        returnToMain();
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                returnToMain();
                break;
            default:
                break;
        }
    }

    private void returnToMain() {
        // TextUtils.equals treats two nulls as equal, so with no category anywhere nothing is
        // passed back. For example, a saved name X and a tutorship_select for Y make them differ
        // and take this branch.
        if (!TextUtils.equals(initialCategoryName, categoryName)) {
            //科类有变化
            // 返回备考首页，发送UI更新事件
            if(EmptyChecker.isEmpty(categoryId) || EmptyChecker.isEmpty(categoryName)) {
                // A missing id or name is refilled from preferences, so both extras then come from
                // the same saved category.
                categoryId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
                categoryName = AppPreferences.getInstance().getTutorshipCourseSecCategoryName();
            }

            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            int source = fromSource;
            if (source == 0) {
                intent.putExtra("target", 0);
            } else if (source == 1) {
                intent.putExtra("target", 1);
            }
            intent.putExtra("secCategoryID", categoryId);
            intent.putExtra("secCategoryName", categoryName);
            startActivity(intent);

            TutorShipMessageEvent event = new TutorShipMessageEvent();
            event.setSecCategoryID(categoryId);
            event.setSecCategoryName(categoryName);
            // Subscribers to tutorship_refresh receive the same id and name that were put in the
            // intent extras.
            EventBus.getDefault().post(event, "tutorship_refresh");

        } else {
            //科类无变化
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            int source = fromSource;
            if (source == 0) {
                intent.putExtra("target", 0);
            } else if (source == 1) {
                intent.putExtra("target", 1);
            }
            startActivity(intent);
        }
        // Both branches finish here, so this screen leaves the back stack after handing control to
        // MainActivity.
        finish();
    }

    //上传选择课程的eduid
    private void uploadCourseEduId() {
        // Nothing is uploaded when no edu id is saved or when the user is not signed in.
        if(StringUtils.isEmpty(AppPreferences.getInstance().getTutorshipCourseEduId())) {
            return;
        }
        if (!SessionFacade.isSignedIn()) {
            return;
        }
        BaseBuilder builder = new ExamRequest<>(RequestType.UPLOAD_COURSE_EDU_ID, new TutorshipDataCallback(this));
        builder.getRequest().addParam("courseEduID", AppPreferences.getInstance().getTutorshipCourseEduId());
        builder.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in init2, so events no longer reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "tutorship_select")
    public void onEventMainThread(TutorShipMessageEvent tutorshipCategory) {
        Logger.debug(TAG, "TutorShip select");
        // The fields are updated before returnToMain, which then sees the new name and takes the
        // change branch unless it matches the saved one.
        titleView.setText(tutorshipCategory.getSecCategoryName());
        categoryId = tutorshipCategory.getSecCategoryID();
        categoryName = tutorshipCategory.getSecCategoryName();
        // The upload reads the edu id from preferences, not from the event.
        uploadCourseEduId();
        returnToMain();
    }

    void showTutorship(TutorshipInfo info) {
        // Each call builds a new layout manager and adapter, replacing any list shown before.
        DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TutorshipAdapter(info);
        // Stable ids are set before setAdapter because RecyclerView rejects this change once the
        // adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // Category picks in the list are passed to TutorshipTitleCallback.
        adapter.setOnCategorySelectListener(new TutorshipTitleCallback(this));
    }


}
