/*
 * Hosts the course mall's subject tabs and pager for the chosen tutorship course, under a top bar
 * with entries for choosing the course, consulting, the cart, search, scan and a subject filter
 * popup. initData binds the views and listeners, then requestCurrentSubject loads the subject list
 * for the stored course edu ID. That list comes over the network through SubjectCacheObserver, or
 * from SubjectCacheManager when offline, and loadSubjects feeds it to the pager. The subjects
 * field is then shared by the pager, the filter popup and the event handlers, which switch pages
 * on course selection, reload on a tutorship change and jump pages for a recommend-more request.
 */
package com.obdera.accmobile.mall.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.xtablayout.XTabLayout;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.course.ui.widget.SubjectCategoryPopup;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.activities.TutorshipActivity;
import com.obdera.accmobile.home.entity.CourseSelectEvent;
import com.obdera.accmobile.home.entity.TutorShipMessageEvent;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.mall.entity.MallEvent;
import com.obdera.accmobile.mall.entity.MallSubjectListBean;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.mall.adapter.SubjectPagerAdapter;
import com.obdera.accmobile.mall.adapter.SubjectTabAdapter;
import com.obdera.accmobile.product.api.ProductApi;
import com.obdera.accmobile.product.api.model.ItemTypes;
import com.obdera.accmobile.product.cache.local.SubjectCacheManager;
import com.obdera.accmobile.product.util.StateViewManager;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.scan.ui.ScanMainActivity;
import com.obdera.accmobile.search.activitys.SearchWordsActivity;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.support.JsonHelper;

/**
 * 科目分类选择
 */

public class SubjectSelectFragment extends BaseFragment2 implements View.OnClickListener {
    private final String TAG6 = SubjectSelectFragment.class.getSimpleName();
    private LinearLayout consultLayout;
    private XTabLayout tabLayout;
    ViewPager viewPager;
    RelativeLayout topBar;
    View maskView;//科目标签右侧的渐隐遮罩，翻到最后一页时隐去
    StateViewManager loadingHelper;
    private RelativeLayout loadingContainer;
    private SubjectPagerAdapter pagerAdapter;
    private EditText searchEdit;
    private ImageView scanIcon;
    private LinearLayout tutorshipLayout;
    private TextView tutorshipText;
    ImageView filterIcon;//科目筛选按钮
    private FrameLayout ebookLayout;//购物车
    private ImageView menuIcon;
    private FrameLayout popupAnchor;
    SubjectCategoryPopup categoryPopup;
    private RecyclerView categoryList;
    private View popupContentView;
    private RelativeLayout popupView;
    private SubjectTabAdapter categoryAdapter;
    /**
     * Highlighted position handed to SubjectTabAdapter when the popup is built or refreshed; this
     * file only reads it.
     */
    int selectedIndex = 0;
    private String secCategoryId;
    private String secCategoryName;
    private boolean tutorshipSelected = false;
    private TextView bannerText;//消息中心
    /**
     * True while togglePopup has the popup shown; togglePopup reads it to choose between showing
     * and dismissing.
     */
    boolean popupShowing = false;
    /**
     * Assigned from every parsed response, even a null or empty list. The popup and the event
     * handlers return early while it is null or empty.
     */
    List<MallSubjectListBean.ResultBean> subjects;

    public static SubjectSelectFragment newInstance(Bundle bundle) {
        SubjectSelectFragment fragment = new SubjectSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Posts refresh_end first, so a refresh indicator stops whatever the outcome. A null bean, an
     * empty list or an empty string shows the no-result error, and a parse exception is printed
     * without changing the view. On success the pager gets the list, the tabs are linked to the
     * pager again and the first page is selected.
     */
    void loadSubjects(String result) {
        //发送刷新结束事件
        RefreshEvent refreshEvent = new RefreshEvent();
        refreshEvent.setValue("refresh_end");
        EventBus.getDefault().post(refreshEvent, "refresh_end");
        if (!StringUtil.isEmpty(result)) {
            try {
                MallSubjectListBean mallSubjectListBean = JsonHelper.getInstance().fromJson2(MallSubjectListBean.class, result);
                if (mallSubjectListBean == null) {
                    loadingHelper.showErrorView();
                    loadingHelper.getErrorView().setErrorMessage(getActivity().getString(R.string.no_result_teachers));
                    return;
                }
                subjects = mallSubjectListBean.getResult();
                if (subjects == null || subjects.size() == 0) {
                    loadingHelper.showErrorView();
                    loadingHelper.getErrorView().setErrorMessage(getActivity().getString(R.string.no_result_teachers));
                    return;
                }
                pagerAdapter.setSubjects(subjects);
                // Keeps one page on each side of the current one alive.
                viewPager.setOffscreenPageLimit(1);
                tabLayout.setupWithViewPager(viewPager);
                // Each load, including one after a tutorship change, starts back on the first
                // subject.
                viewPager.setCurrentItem(0, true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            loadingHelper.showErrorView();
            loadingHelper.getErrorView().setErrorMessage(getActivity().getString(R.string.no_result_teachers));
        }
    }

    /**
     * Adds the loading and error views full-size to the container for StateViewManager, looks up
     * the top bar views and sets the tutorship label from stored preferences.
     */
    private void initViews() {
        loadingContainer = (RelativeLayout) getView(R.id.rl_container);
        loadingHelper = new StateViewManager(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingContainer.addView(loadingHelper.getLoadingView().get_view(), params);
        loadingContainer.addView(loadingHelper.getErrorView().get_view(), params);
        // The error view body is made clickable; bindListeners gives it a RequestClickListener as
        // well as the retry listener.
        loadingHelper.getErrorView().get_view().setClickable(true);

        tutorshipLayout = (LinearLayout) getView(R.id.tutor_layout);
        consultLayout = (LinearLayout) getView(R.id.consult_layout);
        tutorshipText = (TextView) getView(R.id.tutor_title);
        searchEdit = (EditText) getView(R.id.search_edit);
        scanIcon = (ImageView) getView(R.id.scan_icon);
        // The scan entry starts hidden, though bindListeners still gives it a click listener.
        scanIcon.setVisibility(View.GONE);
        ebookLayout = (FrameLayout) getView(R.id.ebook_layout);
        bannerText = (TextView) getView(R.id.consult_text);
        if (bannerText != null) {
            NavigationHelper.showMessageCount(bannerText);
        }
        menuIcon = (ImageView) getView(R.id.menu_icon);
        popupAnchor = (FrameLayout) getView(R.id.popup_anchor);
        filterIcon = (ImageView) getView(R.id.filter_icon);

        tabLayout = (XTabLayout) getView(R.id.tabs);
        viewPager = (ViewPager) getView(R.id.pager);
        // The pager adapter is given the activity's support fragment manager rather than this
        // fragment's child manager.
        pagerAdapter = new SubjectPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);


        secCategoryName = AppPreferences.getInstance().getTutorshipCourseSecCategoryName();
        // An empty stored name falls back to the default category label; the tutorship_refresh
        // handler repeats this rule.
        if (!EmptyChecker.isEmpty(secCategoryName)) {
            tutorshipText.setText(secCategoryName);
        } else {
            tutorshipText.setText(this.getString(R.string.default_category_name));
        }
        topBar = (RelativeLayout) getView(R.id.top_bar);
        // Drawable alpha runs from 0 to 255, so this makes the top bar background fully opaque.
        topBar.getBackground().setAlpha(255);
        maskView = getView(R.id.tab_mask);
    }

    /**
     * Loads subjects only when a course edu ID is stored in AppPreferences; otherwise it shows the
     * no-result error. The ID is read from preferences on each call, so a reload after a tutorship
     * change picks up the latest one.
     */
    final void requestCurrentSubject() {
        if (!EmptyChecker.isEmpty(AppPreferences.getInstance().getTutorshipCourseEduId())) {
            requestSubjects(ItemTypes.typeText, AppPreferences.getInstance().getTutorshipCourseEduId());
        } else {
            loadingHelper.showErrorView();
            loadingHelper.getErrorView().setErrorMessage(getActivity().getString(R.string.no_result_teachers));
        }
    }


    /**
     * This fragment's onClick serves six top-bar views. The error view body and its retry button
     * get their own listeners, and page changes go to SubjectPageListener.
     */
    private void bindListeners() {
        tutorshipLayout.setOnClickListener(this);
        consultLayout.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
        ebookLayout.setOnClickListener(this);
        filterIcon.setOnClickListener(this);
        loadingHelper.getErrorView().get_view().setOnClickListener(new RequestClickListener(this));
        viewPager.addOnPageChangeListener(new SubjectPageListener(this));
        loadingHelper.getErrorView().setRetryListener(new ReloadClickListener(this));
    }

    /**
     * Does nothing until subjects are loaded. The first call inflates the popup, lays the subjects
     * in a 3-column grid at selectedIndex, sets outside touch, background click and key handling,
     * and shows it under popupAnchor. Later calls either refresh the adapter and show it again or
     * dismiss it, depending on popupShowing, and swap the filter arrow between up and down.
     */
    private void togglePopup() {
        if (subjects == null || subjects.isEmpty()) {
            return;
        }
        if (categoryPopup == null) {
            popupContentView = LayoutInflater.from(getActivity()).inflate(R.layout
                    .layout_popup_subject_category, null);
            popupView = (RelativeLayout) popupContentView.findViewById(R.id.popup_subject_category);
            // Focus lets the popup view receive key events through PopupKeyListener.
            popupView.setFocusable(true);
            popupView.setFocusableInTouchMode(true);

            categoryList = (RecyclerView) popupView.findViewById(R.id.popup_category_list);
            DLGridLayoutManager categoryLayoutManager = new DLGridLayoutManager(getActivity(), 3);
            categoryList.setLayoutManager(categoryLayoutManager);
            categoryAdapter = new SubjectTabAdapter(subjects, selectedIndex);
            categoryList.setAdapter(categoryAdapter);
            //用自己定义的popup布局
            categoryPopup = new SubjectCategoryPopup(popupView);
            categoryPopup.setOutsideTouchable(true);
            //半透明背景
            popupView.setBackgroundColor(Integer.MIN_VALUE);
            popupView.setOnClickListener(new DismissClickListener(this));
            popupView.setOnKeyListener(new PopupKeyListener(this));
            categoryPopup.showAsDropDown(popupAnchor);
            popupShowing = true;
            // The selection listener is attached after the popup is shown, and it is set only
            // here, on the first build.
            categoryAdapter.setListener(new SubjectSelectListener(this));
            filterIcon.setImageResource(R.drawable.icon_filter_up);
        } else {
            if (!popupShowing) {
                // Refreshes the adapter first, since subjects or selectedIndex may have changed
                // since the popup was built.
                categoryAdapter.updateSubjects(subjects, selectedIndex);
                categoryAdapter.notifyDataSetChanged();
                categoryPopup.showAsDropDown(popupAnchor);
                filterIcon.setImageResource(R.drawable.icon_filter_up);
                popupShowing = true;
            } else {
                categoryPopup.dismiss();
                popupShowing = false;
                filterIcon.setImageResource(R.drawable.icon_filter_down);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The content view must be set before the getView lookups, and listeners are bound only
        // after the views exist. The request comes last because it may show the error view through
        // loadingHelper.
        setContentView(R.layout.fragment_subject_select);
        EventBus.getDefault().register(this);
        initViews();
        bindListeners();
        requestCurrentSubject();
    }

    /**
     * Online, the response goes to SubjectCacheObserver along with the edu course ID. Offline, a
     * cached list for that ID is loaded directly. With no cache, refresh_end is posted so a
     * refresh indicator can stop, and the no-internet error is shown.
     */
    public void requestSubjects(String type, String eduCourseId) {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            ProductApi.getInstance().getSubjectListByCourseEduId(type, eduCourseId, new SubjectCacheObserver(this, eduCourseId));
        } else {
            String cacheResult = SubjectCacheManager.load(eduCourseId);
            if (!StringUtil.isEmpty(cacheResult)) {
                loadSubjects(cacheResult);
            } else {
                //发送刷新结束事件
                RefreshEvent refreshEvent = new RefreshEvent();
                refreshEvent.setValue("refresh_end");
                EventBus.getDefault().post(refreshEvent, "refresh_end");
                loadingHelper.showErrorView();
                loadingHelper.getErrorView().setErrorMessage(getString(R.string.no_internet));
            }
        }
    }


    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    /**
     * Cases that break end with trackNavButtonClick, whose tag is filled only for the tutorship
     * entry, with its trimmed label. Consult, filter and unknown views return early, and consult
     * logs its own click only when the user is signed in. The cart and consult entries open login
     * for a signed-out user.
     */
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent;
        String tag = "";
        switch (v.getId()) {
            case R.id.tutor_layout:
                intent = new Intent(getActivity(), TutorshipActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                tag = tutorshipText.getText().toString().trim();
                break;
            case R.id.consult_layout:
                if (!SessionFacade.isSignedIn()) {
                    EbookUtils.openLogin((Context) getActivity());
                } else {
                    EventStatistics.trackNavButtonClick("", "");
                    intent = new Intent(getActivity(), ChatWebActivity.class);
                    getActivity().startActivity(intent);
                }
                return;
            case R.id.ebook_layout:
                if (SessionFacade.isSignedIn()) {
                    EbookUtils.openShoppingCart(getActivity());
                } else {
                    EbookUtils.openLogin((Context) getActivity());
                }
                break;
            case R.id.search_edit:
                intent = new Intent(getActivity(), SearchWordsActivity.class);
                startActivity(intent);
                break;
            case R.id.scan_icon:
                intent = new Intent(getActivity(), ScanMainActivity.class);
                startActivity(intent);
                break;

            case R.id.filter_icon:
                togglePopup();
                return;
            default:
                return;
        }
        EventStatistics.trackNavButtonClick("", tag);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "course_select")
    public void onEventMainThread(CourseSelectEvent courseSelectEvent) {
        String tag = "";
        if (courseSelectEvent != null) {
            tag = courseSelectEvent.getTagDec();
        }
        if (subjects == null || subjects.size() == 0) {
            return;
        }
        if (StringUtils.isEmpty(tag)) {
            viewPager.setCurrentItem(0, true);
            return;
        }
        for (int i = 0; i < subjects.size(); i++) {
            if (tag.equals(subjects.get(i).getEduSubjectId())) {
                viewPager.setCurrentItem(i, true);
            }
        }
    }

    @Subscriber(tag = "tutorship_refresh")
    public void onEventMainThread(TutorShipMessageEvent courseSelectEvent) {
        Logger.debug(TAG6, "TutorShip select");
        secCategoryId = courseSelectEvent.getSecCategoryID();
        secCategoryName = courseSelectEvent.getSecCategoryName();
        if (!EmptyChecker.isEmpty(secCategoryName)) {
            tutorshipText.setText(secCategoryName);
        } else {
            tutorshipText.setText(this.getString(R.string.default_category_name));
        }
        tutorshipSelected = true;
        requestCurrentSubject();
    }

    //首页推荐更多
    @Subscriber(tag = "mall_recommend_more")
    public void onEventMainThread(MallEvent mallEvent) {
        if (subjects != null && subjects.size() != 0) {
            if ("mall_string_swzs".equals(mallEvent.getTag())) {
                viewPager.setCurrentItem(1, true);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (bannerText != null) {
            NavigationHelper.showMessageCount(bannerText);
        }
    }

}
