/*
 * Handles a tap on a cware in CourseStudyFragment. When both the subject and the item exist, it
 * first reports two analytics events. It then stores the item on the fragment and routes it by
 * special flag, high-class marker and living flag. The targets are the replay/live chooser, the
 * voucher check, the replay chapter screen, a web page or the ordinary detail screen. Any
 * exception during routing is caught and printed, and the tap is otherwise ignored.
 */
package com.obdera.accmobile.coursecware;

import android.text.TextUtils;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.course.adapter2.CwareAdapter2;
import com.obdera.accmobile.course.ui.CourseCommonWebActivity;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.accmobile.newliving.activity.replay.RePlayChapterActivity;
import com.obdera.accmobile.newliving.entity.RePlayRecordDataInfo;

import java.util.HashMap;
import java.util.Map;

class CwareClickListener2 implements CwareAdapter2.CwareItemClickListener {
    final CourseStudyFragment fragment;
    CwareClickListener2(CourseStudyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 用户点击看课
     */
    @Override
    public void onItemClick(Cware cware) {
        // Both checks are needed because the event maps read fields of subject3 and of cware.
        if (fragment.subject3 !=null && cware !=null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("辅导名称", fragment.subject3.getCourseEduName());
            map.put("科目名称", fragment.subject3.getEduSubjectName());
            map.put("课程名称", cware.getCwareName());
            EventTracker.trackEventMap("点击-课程页面-看课", map);

            // 看课统计
            Map<String, String> params = EventTracker.buildEventParams("课程", "看课",
                    "", "",
                    TutorshipInstanceBean.getInstance().getTutorshipId(),
                    TutorshipInstanceBean.getInstance().getTutorshipName());
            // The intro, type and tag keys are sent with empty values so the event always carries
            // the same set of keys.
            params.put("课程名称", cware.getCwareName());
            params.put("课程讲师", cware.getTeacherName());
            params.put("课程介绍", "");
            params.put("课程类型", "");
            params.put("课程标签", "");
            EventTracker.trackEvent("APP-点击-查看课程", params);
        }
        if (cware != null) {
            try {
                // Stored before branching, and even when a branch later returns with a toast, so
                // the chooser items find this cware.
                fragment.selectedCware = cware;
                RePlayRecordDataInfo.getInstances().setCwareID(cware.getCwareID());
                int specialFlag = cware.getSpecialFlag();
                // Flags 4 and 7 take the live branches, 10 opens the cware URL in the web
                // activity, and every other value opens the detail screen.
                if (specialFlag == 4 || specialFlag == 7) {
                    // The high-class marker wins over the living flag. State "1" when liveUrl is
                    // non-empty makes the chooser also offer the live room.
                    if ("1".equals(cware.getHighClass())) {
                        String state;
                        if (TextUtils.isEmpty(cware.getLiveUrl())) {
                            state = "0";
                        } else {
                            state = "1";
                        }
                        fragment.showReplayDialog(state);
                    } else if ("1".equals(cware.getLivingFlag()) ||
                            "2".equals(cware.getLivingFlag())) {
                        // Living flag "1" or "2" must pass the voucher query before the room is
                        // entered.
                        fragment.checkVoucher(cware);
                    } else if ("3".equals(cware.getLivingFlag())) {
                        RePlayChapterActivity.launch(fragment.context, cware);
                    }else {
                        // An empty or null living flag ends with a toast asking the user to pull
                        // down to refresh the list.
                        if (TextUtils.isEmpty(cware.getLivingFlag())) {
                            EbookUtils.showCenterToast(fragment.context ,"请下拉刷新列表后重试");
                            return;
                        }
                        // Any other non-empty living flag shows the tip dialog for the course's
                        // open state.
                        fragment.showTipDialog(cware.getCourseOpenState());
                    }
                } else if (specialFlag == 10) {
                    CourseCommonWebActivity.start(fragment.getContext(), cware.getCwareUrl(), cware.getCwareName());
                } else {
                    fragment.openCwareDetail(cware);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
