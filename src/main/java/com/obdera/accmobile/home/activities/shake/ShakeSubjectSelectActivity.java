/*
 * Lets the user pick the subjects used for shaking. findViews calls fetchSubjects, which either
 * shows a network error page with a retry listener or sends a FaqCoursesSubmit request with
 * FaqCountType.MAJOR and shows the loading view. onCoursesLoaded passes a course list to a
 * SubjectListUpdater on the UI thread. markSelectedSubjects flags subjects that were already
 * chosen, and setupPager binds a SubjectPagerAdapter over coursesMsgs to the tab indicator and the
 * view pager.
 */
package com.obdera.accmobile.home.activities.shake;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.obdera.accmobile.app.base.ui.BaseModelTranslucentFragmentActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.live.playback.DensityUtil;
import com.obdera.accmobile.faq.entity.CoursesMsg;
import com.obdera.accmobile.faq.entity.SubjectList;
import com.obdera.accmobile.faq.submit.FaqCoursesSubmit;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.subject.dao.CourseIdUtil;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.baseui.indicator.view.indicator.ScrollIndicatorView;
import com.obdera.baseui.indicator.view.indicator.slidebar.SlideBar;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.webcast.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShakeSubjectSelectActivity extends BaseModelTranslucentFragmentActivity {
    private SViewPager viewPager;
    private ScrollIndicatorView indicatorView;
    IndicatorPagerBinder indicatorHelper;
    SubjectPagerAdapter pagerAdapter;
    private FaqCoursesSubmit courseRequest;
    /**
     * Course list shared with the pager adapter; setupPager also uses its size as the offscreen
     * page limit.
     */
    List<CoursesMsg> coursesMsgs = new ArrayList<>();

    /**
     * Starts a SelectedSubjectSaver thread for this activity, off the UI thread.
     */
    final void loadCourses() {
            (new SelectedSubjectSaver(this)).start();
    }

    /**
     * Connectivity is checked first; without it no request is sent, and the error page's retry
     * listener is the only way to try again.
     */
    final void fetchSubjects() {
        if (!NetworkUtil.isConnected(BaseApplication.appContext)) {
            this.pageStateView.setErrorText("网络异常");
            this.pageStateView.setRetryListener(new ConfirmClickListener(this));
            this.pageStateView.showView();
        } else {
            this.courseRequest = new FaqCoursesSubmit(FaqCountType.MAJOR, new CoursesCallback(this));
            this.courseRequest.send();
            this.loadingView.showView();
        }

    }

    /**
     * Does nothing when context is null. The offscreen limit equals the course count, so with 4
     * courses every page is kept alive instead of being rebuilt on swipes.
     */
    final void setupPager() {
        if (this.context != null) {
            this.pagerAdapter = new SubjectPagerAdapter(this.context, this.getSupportFragmentManager(), this.coursesMsgs);
            int selectedColor = ContextCompat.getColor(this.context, R.color.accent_text);
            int unselectedColor = ContextCompat.getColor(this.context, R.color.shake_subject_unselected);
            IndicatorColorTransition transition = new IndicatorColorTransition();
            transition.setColors(selectedColor, unselectedColor);
            this.indicatorView.setOnTransitionListener(transition);
            // The bar under the selected tab is 18 dp wide and 2 dp high after the dp-to-pixel
            // conversion.
            SlideBar colorBar = new SlideBar(this.context, this.getResources().getColor(R.color.shake_color_bar), 2);
            colorBar.setWidth(DensityUtil.dip2px(this.context, 18.0D));
            colorBar.setHeight(DensityUtil.dip2px(this.context, 2.0D));
            this.indicatorView.setCurrentItem(0);
            this.indicatorView.setScrollBar(colorBar);
            this.indicatorView.setOnItemSelectListener(new TabSelectListener(this));
            this.viewPager.setOffscreenPageLimit(this.coursesMsgs.size());
            this.indicatorHelper = new IndicatorPagerBinder(this.indicatorView, this.viewPager);
            this.indicatorHelper.setAdapter(this.pagerAdapter);
            this.indicatorHelper.setOnPageChangeListener(new PageChangeListener(this));

        }
    }

    public static void start(Context context) {
        Intent start = new Intent(context, ShakeSubjectSelectActivity.class);
        context.startActivity(start);
    }

    /**
     * May be called from any thread, because the update itself is posted to the UI thread.
     */
    final void onCoursesLoaded(final List<CoursesMsg> msgs) {
            this.runOnUiThread(new SubjectListUpdater(this, msgs));
    }

    /**
     * Saved choices take priority; purchased ids are used only when nothing is saved. Matching
     * only ever sets select to 1 and never clears it: with saved [s2] and a course holding s1 and
     * s2, only s2 is flagged. msgs, each subject list and each subject id must be non-null. The
     * loops cost courses times subjects times saved ids.
     */
    final void markSelectedSubjects(final List<CoursesMsg> msgs) {
        List<String> savedChoices = ShakeRecordDao.loadSelectedSubjects(SessionFacade.getOrgName());
        List<String> purchasedIds = CourseIdUtil.getSubjectIds(SessionFacade.getOrgName());
        if (savedChoices == null || savedChoices.size() == 0) {
            savedChoices = new ArrayList<>();
            if (purchasedIds != null && purchasedIds.size() > 0) {
                savedChoices.addAll(purchasedIds);
            }
        }

        Iterator<CoursesMsg> iterator = msgs.iterator();

        while (iterator.hasNext()) {
            CoursesMsg eachCourse = iterator.next();
            Iterator<SubjectList> typeIterator = eachCourse.getSubjectLists().iterator();

            while (typeIterator.hasNext()) {
                SubjectList eachType = typeIterator.next();
                for (String savedId : savedChoices) {
                    if (eachType.getEduSubjectID().equals(savedId)) {
                        eachType.setSelect(1);

                    }
                }
            }

        }

    }

    /**
     * The subject request starts as soon as the views are found.
     */
    @Override
    protected void findViews() {
        this.indicatorView = (ScrollIndicatorView) this.findViewById(R.id.subject_select_tabitemindicatorview);
        this.viewPager = (SViewPager) this.findViewById(R.id.subject_select_tabitemviewpager);
        this.viewPager.setCanScroll(true);
        this.fetchSubjects();
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_shake_subject_select);
    }

    @Override
    protected void setListeners() {
        this.titleBar.getTitle_text().setText("科目选择");
        this.titleBar.getLeft_button().setOnClickListener(new RefreshClickListener(this));
        this.findViewById(R.id.all_select).setOnClickListener(new ClearSelectionListener(this));
        this.findViewById(R.id.title_text_right).setOnClickListener(new ReloadClickListener(this));
    }
}
