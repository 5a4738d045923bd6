/*
 * Shows a tab strip over a pager, with one MallSubjectDetailFragment page per subject category
 * fetched for the course id kept in AppPreferences. initData sets the layout, registers on the
 * EventBus, builds the loading and error overlays, attaches listeners and sends the request, whose
 * reply goes to SubjectListObserver. The subjectId and subjectType arguments read in onCreate are
 * copied into every child page. A "main_refresh" event tagged "tab_select" triggers a new request
 * only when no titles are loaded and the fragment is not marked visible.
 */
package com.obdera.accmobile.mall.subject;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.mall.adapter.FragmentListPagerAdapter;
import com.obdera.accmobile.product.api.ProductApi;
import com.obdera.accmobile.mall.constants.ExtraKeys;
import com.obdera.accmobile.mall.entity.MallSujectTitleBean;
import com.obdera.accmobile.product.util.StateViewManager;
import com.obdera.accmobile.mall.view.NoScrollViewPager;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MallSubjectTabFragment extends BaseFragment2 {

    private FragmentListPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private RelativeLayout loadingLayout;
    /**
     * Owns the loading and error views that initViews stacks inside loadingLayout.
     */
    StateViewManager statusView;

    private String subjectId;
    /**
     * Last value given to setUserVisibleHint, read by the refresh handler.
     */
    private boolean isUserVisible = false;

    /**
     * A non-empty list tells the refresh handler that the tabs are already loaded, so it sends no
     * new request.
     */
    List<MallSujectTitleBean.ResultBean> subjectTitles;
    String subjectType;

    public static MallSubjectTabFragment newInstance(Bundle args) {
        MallSubjectTabFragment fragment = new MallSubjectTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up views, and statusView must exist before
        // bindListeners and requestData use it.
        setContentLayout(R.layout.mall_fragment_sub_tab);
        EventBus.getDefault().register(this);
        initViews();
        bindListeners();
        requestData();
    }

    private void initViews() {
        tabLayout = (TabLayout) findView(R.id.tab_type);
        viewPager = (NoScrollViewPager) findView(R.id.type_viewpager);
        loadingLayout = (RelativeLayout) findView(R.id.loading_layout);
        statusView = new StateViewManager(getActivity());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingLayout.addView(statusView.getLoadingView().get_view(), lp);
        loadingLayout.addView(statusView.getErrorView().get_view(), lp);
        // Tapping anywhere on the error view retries; bindListeners also sets a separate retry
        // listener on the same view.
        statusView.getErrorView().get_view().setOnClickListener(new RetryClickListener2(this));
    }

    final void requestData() {
        // A null or empty course id shows the "discover null" message and sends no request.
        if (TextUtils.isEmpty(AppPreferences.getInstance().getTutorshipCourseEduId())) {
            statusView.showErrorView();
            statusView.getErrorView().setErrorMessage(getActivity().getString(R.string.mall_discover_null));
            return;
        }
        loadSubjects(AppPreferences.getInstance().getTutorshipCourseEduId());

    }

    private void loadSubjects(String courseEduId) {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            ProductApi.getInstance().getAllKinds(courseEduId, subjectId, new SubjectListObserver(this));
        } else {
            // Offline, "refresh_end" is still posted so anything waiting for a refresh to end is
            // notified, then the no-network message is shown.
            RefreshEvent event = new RefreshEvent();
            event.setTag("refresh_end");
            EventBus.getDefault().post(event, "refresh_end");
            statusView.showErrorView();
            statusView.getErrorView().setErrorMessage(getString(R.string.mall_net_disable));
        }
    }

    private void bindListeners() {
        statusView.getErrorView().setRetryListener(new ReloadClickListener2(this));
        viewPager.addOnPageChangeListener(new TitlePageChangeListener(this));
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, subjectId and subjectType stay null and are passed as null to the
        // request and to each child page.
        if (getArguments() != null) {
            subjectId = getArguments().getString(ExtraKeys.SUBJECT_COURSE_EDU_ID);
            subjectType = getArguments().getString(ExtraKeys.SOURCE_TYPE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in initData so no bus events reach this fragment after its view is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "main_refresh")
    public void onEventMainThread(RefreshEvent event) {
        if ("tab_select".equals(event.getTag())) {
            // No request is made while the fragment is marked visible to the user.
            if (isUserVisible) return;
            // Also skipped once titles are loaded, so a repeated tab selection does not reload.
            if (subjectTitles != null && subjectTitles.size() != 0) {
                return;
            }
            requestData();
        }
    }

    void populateTabs(List<MallSujectTitleBean.ResultBean> titles) {
        // The reply can arrive after the fragment is detached; it returns then instead of building
        // views without an activity.
        if (getActivity() == null || !isAdded()) return;
        ArrayList<Fragment> fragments = new ArrayList<>();
        int size = titles.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                Bundle bundle = new Bundle();
                bundle.putString(ExtraKeys.SUBJECT_COURSE_EDU_ID, subjectId);
                bundle.putString(ExtraKeys.SOURCE_TYPE, subjectType);
                // Read from preferences when the pages are built, so each page gets the current
                // course id.
                bundle.putString(ExtraKeys.COURSE_EDU_ID, AppPreferences.getInstance().getTutorshipCourseEduId());
                bundle.putString(ExtraKeys.TYPE_DESCRIPTION, titles.get(i).getTypeDescription());
                bundle.putString(ExtraKeys.SALE_PRODUCT_KIND, titles.get(i).getSaleProductKind());
                fragments.add(MallSubjectDetailFragment.newInstance(bundle));
            }
            pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // Keeps every page alive, so switching tabs does not rebuild child pages; for example,
            // 4 titles give a limit of 4.
            viewPager.setOffscreenPageLimit(size);
            // Creates one tab per adapter page, so getTabAt(i) returns a tab for every i below
            // size.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < size; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(R.layout.mall_item_top_tab);
                // Only the first label is marked selected, matching page 0, which the pager opens
                // on.
                if (i == 0) {
                    tab.getCustomView().findViewById(R.id.tv_tab_name).setSelected(true);
                }
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_name)).setText(titles.get(i).getTypeDescription());
            }

        }

    }

    /**
     * Stores the hint for the refresh handler as well as doing the base behaviour.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
    }
}
