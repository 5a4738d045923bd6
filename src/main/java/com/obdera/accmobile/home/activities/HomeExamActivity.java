/*
 * Shows exam subjects as swipeable tabs: a scroll indicator is bound to a view pager whose
 * SubjectPagerAdapter builds one page per subject. The "type" extra picks the title and the data
 * source. Type 3 requests the subject list from the network; any other type reads subjects from
 * the local database by the last saved major id. A full-screen popup, opened by tapping the
 * home_exam_back image, lists the same subjects, and picking one moves the pager to that tab.
 * initIndicator builds the pager only once and later just refreshes the adapter's subjects.
 */
package com.obdera.accmobile.home.activities;

import android.app.ActionBar;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.adapter.CourseSubjectAdapter;
import com.obdera.accmobile.course.db.CourseSubjectDao;
import com.obdera.accmobile.course.request3.CourseSubjectRequest;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.adapter3.SubjectPagerAdapter;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.baseui.indicator.view.indicator.ScrollIndicatorView;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.framework.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeExamActivity<S> extends BaseModelFragmentActivity implements
    AdapterView.OnItemClickListener {
  IndicatorPagerBinder indicatorHelper;
  private ScrollIndicatorView indicatorView;
  private SViewPager viewPager;
  private SubjectPagerAdapter pagerAdapter;
  private String subjectId;
  /**
   * Starts empty; for types other than 3 it is replaced by the database query, and initIndicator,
   * the popup and item clicks all read it.
   */
  List<CourseSubject> subjects = new ArrayList<CourseSubject>();
  PopupWindow subjectPopup;
  private CourseSubjectAdapter subjectAdapter;
  private View popupView;
  private ListView subjectListView;
  /**
   * Index of the current subject, shared by the popup highlight and the pager; it is reset to 0
   * when the pager is first built.
   */
  int selectedIndex = 0;
  private ImageView backButton;
  /** 主体布局 */
  private LinearLayout container;
  /** 导航锚点 */
  private View anchorView;
  private RelativeLayout popupLayout;
  private int examType;

  /**
   * 隐藏专业列表
   */
  final void dismissSubjectPopup() {
    // Expects subjectPopup to have been created by showSubjectPopup; the item-click and toggle
    // paths here run only after that.
    subjectPopup.dismiss();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    EventTracker.logItemClick(this, parent, view, position, id);
    dismissSubjectPopup();
    // Positions outside the list are ignored; the popup closes either way.
    if (subjects != null && position < subjects.size()) {
      selectedIndex = position;
      if (indicatorHelper != null) {
        // indicatorHelper exists only after initIndicator has built the pager, so a pick before
        // that only records the index.
        indicatorHelper.setCurrentItem(selectedIndex, true);
      }
    }
  }

  private void loadSubjects() {
    CourseRequestType type = CourseRequestType.SUBJECT_LIST;
    // For type 3 this is the only load step; its outcome is handled by HomeExamDataCallback.
    new CourseSubjectRequest(type, new HomeExamDataCallback(this)).execute();
  }

  /**
   * 显示专业列表
   */
  @SuppressWarnings("deprecation")
  final void showSubjectPopup() {
    // 显示Popup
    if (subjects == null || subjects.isEmpty()) {
      // With no subjects there is no popup, so a tap before data arrives does nothing.
      return;
    }
    // The first call inflates the popup and wires its list. Later calls toggle it: a showing popup
    // is dismissed, otherwise the highlight moves to selectedIndex before showing.
    if (subjectPopup == null) {
      popupView = getLayoutInflater().inflate(R.layout.subject_pop, null);
      popupLayout = (RelativeLayout) popupView.findViewById(R.id.subject_popup_layout);
      popupLayout.setFocusable(true);
      popupLayout.setFocusableInTouchMode(true);
      subjectListView = (ListView) popupView.findViewById(R.id.subject_listView);
      // setOverScrollMode exists only above Froyo, so the call is guarded by SDK version.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
        subjectListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
      }
      subjectAdapter = new CourseSubjectAdapter(
          subjects, activity, selectedIndex);
      subjectListView.setAdapter(subjectAdapter);
      subjectListView.setOnItemClickListener(this);
      // Full-screen and focusable so it receives key events; outside touches are allowed too.
      subjectPopup = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar
          .LayoutParams.MATCH_PARENT, true);
      subjectPopup.setOutsideTouchable(true);
      popupView.setBackgroundColor(0xa0b2b2b2);
      popupView.setOnClickListener(new HomeExamClickListener(this));
      popupLayout.setOnKeyListener(new HomeExamKeyListener(this));
    } else {
      if (subjectPopup.isShowing()) {
        dismissSubjectPopup();
        return;
      }
      // 设置选择的位置
      subjectAdapter.setSelectedPosition(selectedIndex);
      subjectAdapter.notifyDataSetChanged();
    }
    subjectPopup.showAsDropDown(anchorView);
  }

  final void initIndicator() {
    // Runs after every load, so it first clears the loading view and shows the empty message for a
    // null or empty list.
    loadingView.hideView();
    if (subjects == null || subjects.size() == 0) {
      emptyView.showView();
      emptyView.setMessage("暂无数据");
      return;
    }
    emptyView.hideView();
    // 判断如果是刷新数据 则直接更新数据 不从新实例化
    if (pagerAdapter == null) {
      // 导航栏
      IndicatorColorTransition colorTransition = new IndicatorColorTransition();
      colorTransition.setColor(
          getResources().getColor(
              R.color.scroll_indicator_nor_color),
          getResources().getColor(
              R.color.scroll_indicator_sel_color));
      indicatorView.setOnTransitionListener(colorTransition);
      indicatorHelper = new IndicatorPagerBinder(indicatorView, viewPager);
      viewPager.setCanScroll(true);
      indicatorView.setSplitAuto(false);
      // 列表
      viewPager.setOffscreenPageLimit(subjects.size());
      pagerAdapter = new SubjectPagerAdapter(
          getSupportFragmentManager(), subjects, this, examType);
      selectedIndex = 0;
      indicatorHelper.setAdapter(pagerAdapter);
      indicatorView
          .setOnItemSelectListener(new HomeExamTabListener(this));
      return;
    }
    // Later calls keep the same adapter, binder and listeners and only swap in the new subject
    // list.
    pagerAdapter.setSubjects(subjects);
    pagerAdapter.notifyDataSetChanged();
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_home_exam);
  }

  @Override
  protected void findViews() {
    anchorView = findViewById(R.id.home_exam_title_bg);
    container = (LinearLayout) findViewById(R.id.subject_container);
    backButton = (ImageView) findViewById(R.id.home_exam_back);
    indicatorView = (ScrollIndicatorView) findViewById(R.id.moocIndicator);
    viewPager = (SViewPager) findViewById(R.id.moocViewPager);
    UiUtil.expandTouchArea(backButton, 100, 100, 100, 100);
    backButton.setOnClickListener(new HomeExamFilterClickListener(this));
  }

  @Override
  protected void setListeners() {
    titleBar.getLeft_button().setOnClickListener(new HomeExamBackClickListener(this));
  }

  @Override
  protected void init() {
  }

  @Override
  protected void updateUI() {
    // A missing extra means type 0.
    examType = getIntent().getIntExtra("type", 0);
    if (examType == 3) {
      loadSubjects();
    } else {
      // With no saved major id the list stays empty and initIndicator shows the empty view.
      subjectId = AppPreferences.getInstance().getHomeLastMajorId();
      if (subjectId != null) {
        subjects = CourseSubjectDao.querySubjects(subjectId);
      }
      initIndicator();
    }
    setTitleByType(examType);
  }

  /**
   * Types 0 to 3 each get a fixed title; any other value keeps the existing title text.
   */
  private void setTitleByType(int type) {
    switch (type) {
      case 0:
        titleBar.getTitle_text().setText("试题中心");
        break;
      case 1:
        titleBar.getTitle_text().setText("机考模拟");
        break;
      case 2:
        titleBar.getTitle_text().setText("全真模拟");
        break;
      case 3:
        titleBar.getTitle_text().setText("作业");
        break;
      default:
        break;
    }
  }
}
