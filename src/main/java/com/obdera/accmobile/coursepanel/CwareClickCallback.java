/*
 * Routes a click on a courseware row in CwareListFragment's adapter. Items with special flag 4
 * need a network connection. They open the live screen when the living flag is "1" or "2", and
 * otherwise show the fragment's explanation dialog with the course open state. Flag 10 opens the
 * courseware URL in a web activity, and every other flag goes to the fragment's handleCwareClick.
 */
package com.obdera.accmobile.coursepanel;

import com.obdera.accmobile.course.ui.CourseCommonWebActivity;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.adapter.CwareAdapter;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class CwareClickCallback implements CwareAdapter.OnCwareClickListener {
  final CwareListFragment fragment;

  CwareClickCallback(CwareListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCwareClick(Cware cware) {
      // A null item is ignored, with no toast.
      if (cware == null) return;
      // Any exception during routing, such as a non-numeric live flag, is printed and a toast
      // tells the user the item could not be opened.
      try {
          int specialFlag = cware.getSpecialFlag();
          if (specialFlag == 4) {
              if (NetworkUtil.isNetworkAvailable(fragment.getContext())) {
                  if (cware != null) {
                      if ("1".equals(cware.getLivingFlag())
                              || "2".equals(cware.getLivingFlag())) {
                          // The live bean copies the live code, name and start time from the
                          // courseware, with a fixed id of 0 and open and free both set to 1,
                          // before it goes to openLiving.
                          WebCastBean bean = new WebCastBean();
                          bean.setZbCode(cware.getZbCode());
                          bean.setId(0);
                          bean.setCourseName(cware.getCwareName());
                          bean.setIsOpen(1);
                          bean.setIsFree(1);
                          // Throws NumberFormatException if the flag is null or not an integer,
                          // which the surrounding catch reports to the user.
                          bean.setPlayFlag(Integer.parseInt(cware.getZbFlag()));
                          bean.setStarttime(cware.getZbStartTime());
                          fragment.openLiving(bean);
                      } else {
                          fragment.showExplainDialog(cware.getCourseOpenState());
                      }
                  }

              } else {
                  // An offline flag-4 click only shows a toast; nothing is opened.
                  ToastUtils.showMessage(fragment.getContext(), "网络连接异常，请检查网络");
              }
          } else if (specialFlag == 10) {
              CourseCommonWebActivity.start(fragment.getContext(), cware.getCwareUrl(), cware.getCwareName());
          } else {
              fragment.handleCwareClick(cware);
          }
      } catch (Exception e) {
          e.printStackTrace();
          ToastUtils.showMessage(fragment.getContext(), "打开失败，请稍后重试");
      }
  }

}
