/*
 * Turns the grasp advance response into the activity's tabbed pages. Each failed check shows an
 * error on the activity and stops: an unsuccessful response, empty data, a null first bean, or a
 * bean code other than 1. On success, the loading view and title bar are hidden. Three fragments
 * are built from the bean's NotMater, BasicMater and SkillMater lists, each with the course id.
 * They are placed in a ViewPager that is bound to the tab layout.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.support.v4.app.Fragment;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.GraspAdvanceBean;
import com.obdera.accmobile.exam.adapter3.FragmentTabAdapter;
import com.obdera.accmobile.exam.center.BasicMaterFragment;
import com.obdera.accmobile.exam.center.NotMaterFragment;
import com.obdera.accmobile.exam.center.SkillMaterFragment;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * GraspAdvanceActivity 数据加载回调
 */
class GraspAdvanceDataCallback implements DataCallback {

    final GraspAdvanceActivity activity;

    GraspAdvanceDataCallback(GraspAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {

        if (!response.getSuccess()) {
            activity.showError(activity.getResources().getString(R.string.analysis_load_failed));
            return;
        }
        List list = response.getData();
        if (list == null || list.size() == 0) {
            activity.showError(activity.getResources().getString(R.string.grap_advance_data_null));
            return;
        }

        // advanceBean is stored before it is checked, so a bean whose code is not 1 stays on the
        // activity while its message is shown as the error.
        activity.advanceBean = (GraspAdvanceBean) list.get(0);
        if (activity.advanceBean == null) {
            activity.showError(activity.getResources().getString(R.string.grap_advance_data_null));
            return;
        }
        if (activity.advanceBean.getCode() != 1) {
            activity.showError(activity.advanceBean.getMsg());
            return;
        }


        activity.loadingView.hideView();
        activity.titleBar.hideView();

        // The order of the list sets the page order, so it must match activity.levelNames, which
        // the adapter receives alongside the fragments.
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(NotMaterFragment.newInstance((ArrayList)
                activity.advanceBean.getNotMaterList(), activity
                .advanceBean.getCourseID()));
        fragmentList.add(BasicMaterFragment.newInstance((ArrayList)
                activity.advanceBean.getBasicMaterList(), activity.advanceBean
                .getCourseID()));
        fragmentList.add(SkillMaterFragment.newInstance((ArrayList)
                activity.advanceBean.getSkillMaterList(), activity.advanceBean
                .getCourseID()));

        FragmentTabAdapter adapter = new FragmentTabAdapter(activity.getSupportFragmentManager(),
                fragmentList, activity.levelNames);
        activity.viewPager.setAdapter(adapter);
        // Binding the tab layout to the pager keeps tab selection and page swipes in step.
        activity.tabLayout.setupWithViewPager(activity.viewPager);
    }
}
