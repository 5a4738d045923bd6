/*
 * Sends a tapped courseware from the owning BaseCwareFragment to live playback, an explain dialog,
 * a web page or normal playback.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.ui.CourseCommonWebActivity;
import com.obdera.accmobile.callback3.CwareClickListenerType;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

/**
 * Routes a courseware tap on the catalog or listen page by its special flag: 4 is live, 10 is a
 * web page, anything else is played normally.
 */
class CwareClickListener implements CwareClickListenerType {

  final BaseCwareFragment owner;

  CwareClickListener(BaseCwareFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onCware(Cware cware) {
    // A null courseware is ignored.
    if (cware == null) {
      return;
    }
    try {

      int specialFlag = cware.getSpecialFlag();
      if (specialFlag == 4) {
        // Live courseware needs a network connection. Without one, only a toast is shown.
        if (NetworkUtil.isNetworkAvailable(owner.getContext())) {
          if (cware != null) {
            // A living flag of "1" or "2" opens the live courseware. Any other value shows the
            // explain dialog with the course's open state.
            if ("1".equals(cware.getLivingFlag()) || "2".equals(cware.getLivingFlag())) {
              owner.openLiveCware(cware);
            } else {
              owner.showExplainDialog(cware.getCourseOpenState());
            }
          }
        } else {
          ToastUtils.showShort(owner.getContext(), "网络连接异常，请检查网络");
        }
      } else if (specialFlag == 10) {
        CourseCommonWebActivity.start(owner.getContext(), cware.getCwareUrl(), cware.getCwareName());
      } else {
        owner.openCware(cware);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
