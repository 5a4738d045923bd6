/*
 * Hosts one course subject's study tabs in a ViewPager and drives the continue-study button.
 * initData reads the subject from the arguments, registers on EventBus and builds the views;
 * onDestroy unregisters. Each mode switch loads begin times through HistoryManager. Its callback
 * re-reads the last position and posts the mode index to the DelayTimer, where StudyButtonCallback
 * shows or hides the button. Package-visible fields such as lastPosition, studyMode and
 * continueButton are shared with the listener and callback classes in this package.
 */
package com.obdera.accmobile.coursecware;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.adapter2.SubjectPagerAdapter;
import com.obdera.accmobile.course.studyview.HistoryManager;
import com.obdera.accmobile.course.studyview.PartStateLoader;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.coursenew.widget.PartErrorView;
import com.obdera.accmobile.coursenew.widget.PartLoadingView;
import com.obdera.accmobile.exam.center.ExamCenterFragment;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.accmobile.course.db.LastPositionDao;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.DelayTimer;

import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CourseSubjectFragment extends BaseFragment2 {

  /**
   * Holds the "subjectID" argument. AudioUnsupportedCallback passes it to the player unchanged.
   */
  String subjectId;

  CourseSubject subject;

  private SubjectPagerAdapter pagerAdapter;

  private CwareListFragment courseFragment;

  private CwareListFragment audioFragment;

  private CwareListFragment handoutFragment;

  private TabLayout tabLayout;

  private ViewPager viewPager;

  TextView continueButton;

  /**
   * Index of the selected tab, in the order the tabs are added in initViews.
   * ContinueStudyClickListener and StudyButtonCallback act only on 0 and 1.
   */
  int studyMode;

  private Bundle arguments;

  /**
   * Set by StudyModePageListener and sent by trackNavClick, so it stays empty until the first page
   * change.
   */
  String studyModeName = "";//看课、听课、讲义或整卷练习

  private PartErrorView errorView;

  private PartLoadingView loadingView;

  PartStateLoader loader;

  private DelayTimer handler;

  /**
   * The subject's last study position, or null when none is saved. It is refreshed by
   * reloadLastPosition and by ContinueStudyClickListener.
   */
  LastPosition lastPosition;

  /**
   * Built at field initialisation so it already exists when initData wraps it in the DelayTimer.
   */
  private Handler.Callback callback = new StudyButtonCallback(this);

  /**
   * Sends a nav-button event whose parameters combine the current studyModeName with the tutorship
   * ID and name. mark is added as the button name.
   */
  void trackNavClick(String mark) {
    Map<String, String> trackParams = EventTracker
        .buildParams("课程", studyModeName, "", "",
                TutorshipInstanceBean.getInstance().getTutorshipId(),
                TutorshipInstanceBean.getInstance().getTutorshipName());
    trackParams.put("按钮名称", mark);
    EventTracker.trackEventWithParams("APP-点击-功能导航按钮", trackParams);//点击功能导航按钮
  }

  @Override
  public TitleBar getTitleBar() {
    return null;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // The layout must be set before initViews looks up its views.
    setContentLayout(R.layout.fragment_course_subject);
    arguments = getArguments();
    subject = (CourseSubject) arguments.getSerializable("subject");
    subjectId = arguments.getString("subjectID");
    EventBus.getDefault().register(this);
    initViews();

    // Seeds the shared replay record with the subject so the later playback callbacks can find it.
    RePlayStudyRecordInfo.getInstence().setSubject(subject);
    RePlayStudyRecordInfo.getInstence().setEduSubjectID(subject.getEduSubjectID());

    // The handler is created after initViews, so the switchStudyMode call made there passes a null
    // handler. The null check in reloadLastPosition covers a result that arrives before this line
    // runs.
    handler = new DelayTimer(callback);
  }


  private void initViews() {
    tabLayout = (TabLayout) findView(R.id.tab_layout);
    viewPager = (ViewPager) findView(R.id.viewPager);
    continueButton = (TextView) findView(R.id.continueButton);

    errorView = (PartErrorView) findView(R.id.error_part);
    loadingView = (PartLoadingView) findView(R.id.loading_part);

    errorView.setErrorText("获取学习工具失败了，点击重试", false);
    errorView.setImageVisible(false);

    pagerAdapter = new SubjectPagerAdapter(this.getChildFragmentManager());

    courseFragment = new CourseStudyFragment();
    courseFragment.setArguments(arguments);
    pagerAdapter.addFragment(courseFragment, "看课");
    audioFragment = new CourseCwareFragment();
    audioFragment.setArguments(arguments);
    pagerAdapter.addFragment(audioFragment, "听课");
    handoutFragment = new LectureCourseFragment();
    handoutFragment.setArguments(arguments);
    pagerAdapter.addFragment(handoutFragment, "讲义");
    // The fourth tab exists only when isFirstLaunch is true, so the pager has either three or four
    // pages.
    if (SessionFacade.isFirstLaunch()) {
      pagerAdapter.addFragment(ExamCenterFragment.newInstance(subject), "整卷练习");
    }

    // The limit equals the page count, so every other page is kept alive while the user swipes.
    viewPager.setOffscreenPageLimit(
        pagerAdapter.fragments == null ? 0 : pagerAdapter.fragments.size());

    viewPager.setAdapter(pagerAdapter);
    tabLayout.setupWithViewPager(viewPager);
    viewPager.setCurrentItem(0);
    // The page listener is attached only later in this method, so the starting mode is applied
    // directly.
    studyMode = 0;
    switchStudyMode(studyMode);
    viewPager.addOnPageChangeListener(new StudyModePageListener(this));
    continueButton.setOnClickListener(new ContinueStudyClickListener(this));
    loader = new PartStateLoader<>(errorView, loadingView, subject.getEduSubjectID(),
        subject.getEduSubjectName(), getContext());
    // Loads into R.id.container. ErrorRetryClickListener repeats this call when the error view is
    // tapped.
    loader.loadQuestionBank(getChildFragmentManager(), R.id.container);
    errorView.setOnClickListener(new ErrorRetryClickListener(this));
  }

  public void switchStudyMode(int mode) {
    studyMode = mode;
    // 添加统计
    if (studyMode == 1) {//1 听课
      EventTracker.trackEvent("点击-听课（临时）");
    }
    // Both outcomes of the begin-time load end in reloadLastPosition(mode) through
    // StudyModeLoadCallback.
    HistoryManager.loadBeginTime(subject.getEduSubjectID(), new StudyModeLoadCallback(this, mode), handler);
  }

  /**
   * The index is sent as msg.what so StudyButtonCallback can pick the button text.
   */
  final void reloadLastPosition(int index) {
    lastPosition = LastPositionDao.getLastPosition(subject.getEduSubjectID());
    if (handler != null) {
      handler.sendEmptyMessage(index);
    }
  }

  @Subscriber(tag = "rest_cware")
  public void refreshLastposition(int code) {
    switchStudyMode(studyMode);
  }

  /**
   * 切换到指定页
   *
   * @param bool 页面位置
   */
  @Subscriber(tag = "set_video_or_mp4")
  public void setViewPagerPosition(int bool) {
    // Ignores requests for the page already shown and for positions past the adapter's end. For
    // example, with three pages, 3 fails because getCount() 3 >= 4 is false.
    if (viewPager != null && bool != viewPager.getCurrentItem()) {
      if (pagerAdapter != null && pagerAdapter.getCount() >= bool + 1) {
        viewPager.setCurrentItem(bool);
      }
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Matches the register call in initData.
    EventBus.getDefault().unregister(this);

  }

}
