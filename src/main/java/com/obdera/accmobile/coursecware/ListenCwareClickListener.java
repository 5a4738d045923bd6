/*
 * Handles a tap on an item in CourseCwareFragment's list. It reports a listen-course click and a
 * view-course event, then routes the item by its special flag to a live page or tip dialog, a web
 * page, or the owner's player. Routing needs only a non-null item. The owner's courseSubject is
 * read just for tracking, which is skipped when it is null.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.course.ui.CourseCommonWebActivity;
import com.obdera.accmobile.course.adapter2.CwareAdapter;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class ListenCwareClickListener implements CwareAdapter.CwareItemClickListener {
    final CourseCwareFragment owner;

    ListenCwareClickListener(CourseCwareFragment courseCwareFragment) {
        this.owner = courseCwareFragment;
    }

    @Override
    public void onItemClick(Cware cware) {
        // Sends two events: a click carrying the tutorship, subject and course names, and a
        // view-course event seeded from the current tutorship instance, with the course name and
        // teacher added.
        if (owner.courseSubject != null && cware != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("辅导名称", owner.courseSubject.getCourseEduName());
            param.put("科目名称", owner.courseSubject.getEduSubjectName());
            param.put("课程名称", cware.getCwareName());
            EventTracker.trackClick("点击-课程页面-听课", param);

            Map<String, String> eventParams = EventTracker.buildEventParams("课程",
                    "听课", "", "", TutorshipInstanceBean.getInstance().getTutorshipId(), TutorshipInstanceBean.getInstance().getTutorshipName());
            eventParams.put("课程名称", cware.getCwareName());
            eventParams.put("课程讲师", cware.getTeacherName());
            // 此处赋值为空
            eventParams.put("课程介绍", "");
            eventParams.put("课程类型", "");
            eventParams.put("课程标签", "");
            EventTracker.reportEvent("APP-点击-查看课程", eventParams);
        }

        if (cware != null) {
            try {
                // Flag 4 is handled as a live cast and flag 10 as a link; every other value, for
                // example 1, goes to openCwarePlayer.
                int type = cware.getSpecialFlag();
                switch (type) {
                    case 4:// webcast
                        // The live branch checks the network first; offline it only shows a toast.
                        if (NetworkUtil.isNetworkAvailable(owner.getContext())) {
                            if (cware != null) {
                                // Living flags "1" and "2" open the live cast. For other values,
                                // such as "0", the tip dialog shows the course open state.
                                if ("1".equals(cware.getLivingFlag()) || "2".equals(cware.getLivingFlag())) {
                                    // 直播中，跳转直播页面
                                    owner.openLiveCast(cware);
                                } else {
                                    owner.showTipDialog(cware.getCourseOpenState());
                                }
                            }
                        } else {
                            ToastUtils.showToast(owner.getContext(), "网络连接异常，请检查网络");
                        }
                        break;
                    case 10: // 链接
                        // Opens the item's URL in the shared web activity, titled with the item
                        // name.
                        CourseCommonWebActivity.start(owner.getContext(), cware.getCwareUrl(), cware.getCwareName());
                        break;
                    default:
                        owner.openCwarePlayer(cware);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
