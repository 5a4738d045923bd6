/*
 * Hosts a subject's four tabs in a ViewPager linked to a TabLayout: watch catalog, listen year
 * list, handout year and whole-paper exam practice. It also shows a continue button on the first
 * two tabs when a last play position exists for the subject. initData reads the arguments,
 * registers with EventBus and builds the views, and onDestroy unregisters. The page-change and
 * click listeners receive this fragment itself, and selectedTab and lastPosition are
 * package-visible fields.
 */
package com.obdera.accmobile.coursecware;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.course.adapter2.SubjectPagerAdapter;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.exam.center.ExamCenterFragment;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.course.db.LastPositionDao;
import com.obdera.baseui.activity.views.TitleBar;

import org.simple.eventbus.EventBus;

/*  科目下面的Tab 包含教程 听课 讲义 考试*/
public class CourseTabFragment extends BaseFragment2 {

    private SubjectPagerAdapter pagerAdapter;
    private CourseSubject subject;
    private String subjectId;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Bundle args;
    private TextView continueText;
    /**
     * Reloaded from LastPositionDao on every updateContinueButton call; null hides the continue
     * button on every tab.
     */
    LastPosition lastPosition;
    /**
     * Index of the current tab, 0 to 3, in the order the pages are added to the adapter.
     */
    int selectedTab;
    private BaseCwareFragment watchFragment;
    private BaseCwareFragment listenFragment;
    private BaseCwareFragment handoutFragment;

    @Override
    protected void initData(Bundle savedInstanceState) {

        setContentView(R.layout.fragment_course_tabs);
        // The bundle must carry a Serializable "subject" and a "subjectID" string; a null bundle
        // throws a NullPointerException on the next line.
        args = getArguments();
        subject = (CourseSubject) args.getSerializable("subject");
        subjectId = args.getString("subjectID");
        EventBus.getDefault().register(this);
        setupViews();
    }

    private void setupViews() {
        tabLayout = (TabLayout) findView(R.id.tl_titles);
        viewPager = (ViewPager) findView(R.id.view_pager);
        continueText = (TextView) findView(R.id.study_continue);
        pagerAdapter = new SubjectPagerAdapter(getChildFragmentManager());
        watchFragment = new CwareCatalogFragment();
        // All three cware fragments are given this same args bundle, so they start from the same
        // subject arguments.
        watchFragment.setArguments(args);
        pagerAdapter.addFragment(watchFragment, "看课");
        listenFragment = new CwareYearListFragment();
        listenFragment.setArguments(args);
        pagerAdapter.addFragment(listenFragment, "听课");
        handoutFragment = new CwareYearFragment();
        handoutFragment.setArguments(args);
        pagerAdapter.addFragment(handoutFragment, "讲义");
        // The exam tab is built from the deserialized subject rather than from the bundle.
        pagerAdapter.addFragment(ExamCenterFragment.newInstance(subject), "整卷练习");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        selectedTab = 0;
        // The page listener is added only after this, so the first tab's button state must be set
        // by this direct call.
        updateContinueButton(selectedTab);

        viewPager.addOnPageChangeListener(new CourseTabPageListener(this));
        /*点击继续看课的操作*/
        continueText.setOnClickListener(new StudyButtonClickListener(this));

    }

    public void updateContinueButton(int position) {
        selectedTab = position;
        // Looked up by the subject's EduSubjectID on each tab change. Example: position 1 with a
        // stored position shows the listen label; position 2 or 3 always hides the button.
        lastPosition = LastPositionDao.getLastPositionByCware(subject.getEduSubjectID());

        if (position == 0 && lastPosition != null) {
            continueText.setText("继续看课");
            continueText.setVisibility(View.VISIBLE);
        } else if (position == 1 && lastPosition != null) {
            continueText.setText("继续听课");
            continueText.setVisibility(View.VISIBLE);
        } else {
            continueText.setVisibility(View.GONE);
        }
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
