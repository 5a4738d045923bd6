/*
 * Routes a cware chosen in CwareYearFragment. Flag 4 requires a network connection; it then opens
 * the live item when its living flag is "1" or "2" and shows an explanation dialog otherwise. Flag
 * 10 opens the cware URL in the web activity, and every other flag goes through openCwareFromYear.
 * Unlike CwareClickListener2, there is no voucher query or analytics here, and exceptions are
 * caught and printed.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.ui.CourseCommonWebActivity;
import com.obdera.accmobile.callback3.CwareClickListenerType;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class CwareYearClickListener implements CwareClickListenerType {
    final CwareYearFragment fragment;
    CwareYearClickListener(CwareYearFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCware(Cware cware) {
        if (cware != null) {
            try {
                int specialFlag = cware.getSpecialFlag();
                if (specialFlag == 4) {
                    if (NetworkUtil.isNetworkAvailable(fragment.getContext())) {
                        if (cware != null) {
                            if ("1".equals(cware.getLivingFlag()) ||
                                    "2".equals(cware.getLivingFlag())) {
                                fragment.openLiveCware(cware);
                            } else {
                                fragment.showExplainDialog(cware.getCourseOpenState());
                            }
                        }
                    } else {
                        // Offline, only a toast appears and nothing is opened.
                        ToastUtils.showToast(fragment.getContext(), "网络连接异常，请检查网络");
                    }
                } else if (specialFlag == 10) {
                    CourseCommonWebActivity.start(fragment.getContext(), cware.getCwareUrl(), cware.getCwareName());
                } else {
                    fragment.openCwareFromYear(cware);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
