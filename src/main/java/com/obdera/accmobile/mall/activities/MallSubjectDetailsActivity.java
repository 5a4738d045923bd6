/*
 * Shows the products under one subject as a tab strip over a ViewPager, with one
 * MallSubjectDetailFragment for each entry of a fetched list. start packs the subject id, course
 * edu id and title into the intent, and init reads them back. findViews sets the title and stacks
 * the loading and error views into the content layout. loadData asks ProductApi for the kinds when
 * the network is up, and SubjectObserver handles the reply and calls setupTabs. The listener
 * classes reach this activity through its package-visible fields title, loadingHelper and
 * tabBeans.
 */
package com.obdera.accmobile.mall.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.mall.entity.MallSujectTitleBean;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.mall.adapter.FragmentListPagerAdapter;
import com.obdera.accmobile.mall.constants.ExtraKeys;
import com.obdera.accmobile.mall.subject.MallSubjectDetailFragment;
import com.obdera.accmobile.product.util.StateViewManager;
import com.obdera.accmobile.product.api.ProductApi;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 科目下商品列表
 */

public class MallSubjectDetailsActivity extends BaseModelFragmentActivity {
    private TabLayout tabLayout;
    private RelativeLayout titleLayout;
    private RelativeLayout contentLayout;
    private ViewPager viewPager;
    private TextView titleText;

    private Button backButton;

    /**
     * Both ids come from the start intent and are copied into the request and into every
     * fragment's arguments.
     */
    private String subjectId;
    private String courseEduId;
    /**
     * Package-visible so PageChangeListener can pass it to EventTracker with each tab selection;
     * it is null when the intent lacks it.
     */
    String title;
    private FragmentListPagerAdapter pagerAdapter;

    /**
     * Created in findViews. SubjectObserver and the offline branch of requestData both use it
     * directly, so findViews must run before loadData.
     */
    StateViewManager loadingHelper;
    /**
     * Set by SubjectObserver.onNext from the response. PageChangeListener indexes it by page
     * position, which lines up because setupTabs builds one page for each entry in list order.
     */
    List<MallSujectTitleBean.ResultBean> tabBeans;

    /**
     * Launches the screen. Any of the three strings may be null, and init then leaves the matching
     * field null.
     */
    public static void start(Context context, String subjectId, String courseEduId, String title) {
        Intent intent = new Intent(context, MallSubjectDetailsActivity.class);
        intent.putExtra(ExtraKeys.SUBJECT_ID, subjectId);
        intent.putExtra(ExtraKeys.COURSE_EDU_ID, courseEduId);
        intent.putExtra(ExtraKeys.TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // If the intent is missing, all three fields stay null instead of the calls throwing.
        if (getIntent() != null) {
            subjectId = getIntent().getStringExtra(ExtraKeys.SUBJECT_ID);
            courseEduId = getIntent().getStringExtra(ExtraKeys.COURSE_EDU_ID);
            title = getIntent().getStringExtra(ExtraKeys.TITLE);
        }
    }

    @Override
    protected void findViews() {
        titleLayout = findViewById(R.id.layout_title);
        titleLayout.setVisibility(View.VISIBLE);
        titleText = findViewById(R.id.add_title_middle_text);
        backButton = findViewById(R.id.add_title_back);
        // title is read here, so init must have run before findViews. An empty title leaves
        // whatever text the layout gives.
        if(!(EmptyChecker.isEmpty(title))) {
            titleText.setText(title);
        }
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.ViewPager);
        contentLayout = findViewById(R.id.layout_content);
        // The loading and error views are added on top of the content area, filling it in both
        // directions.
        loadingHelper = new StateViewManager(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(loadingHelper.getLoadingView().get_view(), params);
        contentLayout.addView(loadingHelper.getErrorView().get_view(), params);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public TitleBar createTitleBar() {
        // The screen shows its own layout_title row, made visible in findViews, in place of a
        // TitleBar.
        return null;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_mall_subject_details);
    }


    @Override
    protected void loadData() {
        // RefreshClickListener also calls this, so each retry repeats the network check and sends
        // a new request.
        requestData(subjectId);
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(new FinishClickListener(this));
        loadingHelper.getErrorView().setRetryClickListener(new RefreshClickListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Builds one fragment for each entry. Each fragment gets the same course edu id and subject
     * id, plus that entry's type description and sale product kind. An empty list changes nothing
     * and leaves the pager without an adapter.
     */
    void setupTabs(List<MallSujectTitleBean.ResultBean> tabs) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        int count = tabs.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                Bundle arguments = new Bundle();
                arguments.putString(ExtraKeys.COURSE_EDU_ID, courseEduId);
                arguments.putString(ExtraKeys.SUBJECT_ID, subjectId);


                arguments.putString(ExtraKeys.TITLE, tabs.get(i)
                        .getTypeDescription());


                arguments.putString(ExtraKeys.SALE_PRODUCT_KIND, tabs.get(i)
                        .getSaleProductKind());
                fragments.add(MallSubjectDetailFragment.newInstance(arguments));

            }
            pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // Keeps every page alive. With 4 tabs the limit is 4, so up to 4 pages on each side of
            // the current one are retained, which covers all of them.
            viewPager.setOffscreenPageLimit(count);
            // setupWithViewPager creates one tab per adapter page, so getTabAt below finds a tab
            // for each index from 0 to count - 1.
            tabLayout.setupWithViewPager(viewPager);
            // each tab gets a custom view showing its type description; the first starts selected
            for (int j = 0; j < count; j++) {
                TabLayout.Tab tab = tabLayout.getTabAt(j);
                tab.setCustomView(R.layout.mall_subject_detail_tab);
                if (j == 0) {
                    // The pager starts on page 0, so the first tab's text view is marked selected
                    // by hand to match it.
                    tab.getCustomView().findViewById(R.id.tab_id).setSelected(true);
                }

                ((TextView) tab.getCustomView().findViewById(R.id.tab_id))
                        .setText(tabs.get(j).getTypeDescription());
            }
        }
    }



    private void requestData(String subjectId) {

        // When offline, no request is made. A refresh_end event is posted on the default EventBus,
        // just as onComplete does after a request, and the error view shows the no-network text.
        if (NetworkUtil.isNetworkAvailable(this)) {
            ProductApi.getInstance().getAllKinds(subjectId, courseEduId, new SubjectObserver(this));
        } else {
            EventBus bus = EventBus.getDefault();
            RefreshEvent event = new RefreshEvent();
            event.setType("refresh_end");
            bus.post(event, "refresh_end");
            loadingHelper.showErrorView();
            loadingHelper.getErrorView().setErrorText(getString(R.string.toast_no_network));
        }


    }


}
