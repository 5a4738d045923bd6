/*
 * Screen that shows free practice subjects as tabs. findViews binds the tab layout and pager, sets
 * the title, and requests level info for the saved education id with a QBankFeedsObserver built
 * from this activity. showTabs takes a FeedsTabCourseInfo result and builds one SubjectFragment2
 * per subject, each carrying the saved course id and name. It then ties the tabs to the pager and
 * hides the loading and empty views. init sets the session's teacher flag before the views are
 * used.
 */
package com.obdera.accmobile.home.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.center.SubjectFragment2;
import com.obdera.accmobile.home.entity.FeedsTabCourseInfo;
import com.obdera.accmobile.adapter3.CoursePagerAdapter;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.accmobile.newexam.entity.QbCourseClassBean;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QBankFreeNewActivity extends BaseModelFragmentActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CoursePagerAdapter pagerAdapter;

    @Override
    protected void findViews() {
        tabLayout = (TabLayout) findViewById(R.id.tab_TabLayout);
        viewPager = (ViewPager) findViewById(R.id.free_pager);
        titleBar.getTitle_text().setText(R.string.free_practice);
        loadSubjects();
    }

    @Override
    protected void init() {
        SessionFacade.setTeacher(true);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_free_new);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new QBankFreeCloseClickListener(this));
    }

    /**
     * 获取课程科目
     */
    private void loadSubjects() {
        String eduId = AppPreferences.getInstance().getEduId();
        // The request passes the fixed argument "2" together with the education id stored in
        // preferences.
        PayOrderLoader.getInstance().loadLevelInfo(
                "2", eduId,
                new QBankFeedsObserver(this));
    }

    /**
     * 展示科目tab
     */
    void showTabs(FeedsTabCourseInfo result) {
        //获取tab界面的数据(科目)
        List<FeedsTabCourseInfo.FeedsTabCourseInfoItem> list = (List<FeedsTabCourseInfo.FeedsTabCourseInfoItem>) result.getResult();
        //存放tab界面的fragment
        ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
        //循环得到对应的eduSubjectId然后添加到fragment集合中
        if (list != null) {
            try {
                // Course id and name come from preferences rather than the list item, so every tab
                // gets the same course. If either is empty, no fragment is added. A non-numeric id
                // fails on the first pass, because each pass parses the same value, so the catch
                // leaves the fragment list empty.
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        String couseId = AppPreferences.getInstance().getEduId();
                        String courseName = AppPreferences.getInstance().getEduName();
                        if (!StringUtils.isEmpty(couseId) && !StringUtils.isEmpty(courseName)) {
                            QbCourseClassBean.CoursesMsgBean coursesMsgBean = new QbCourseClassBean.CoursesMsgBean();
                            coursesMsgBean.setCourseEduID(Integer.parseInt(couseId));
                            coursesMsgBean.setCourseEduName(courseName);
                            SubjectFragment2 fragment = SubjectFragment2.newInstance(String.valueOf(list.get(i).getEduSubjectId()), list.get(i).getEduSubjectName(), coursesMsgBean);
                            //把Fragment放入集合中
                            mFragments.add(fragment);
                        }
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        //将Loader数据全部更新到adapter中
        pagerAdapter = new CoursePagerAdapter(this, getSupportFragmentManager(), list, mFragments);
        //配置与ViewPager适配的适配器
        viewPager.setAdapter(pagerAdapter);
        //将TabLayout和ViewPager联系起来的函数
        tabLayout.setupWithViewPager(viewPager);

        loadingIndicator.hideView();
        emptyView.hideView();
    }

    @Override
    protected void updateUI() {

    }
}
