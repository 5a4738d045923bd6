/*
 * Handles the choice of a subject. Only a subject that DateUtil.isWithinLimit accepts is stored on
 * the activity, has its study ID saved in PageExtra and is opened. Any other subject shows a toast
 * saying the course is closed.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.edu.request.RegionItemListener;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.ToastUtils;

class SubjectCallback
  implements RegionItemListener<Subject>
{
  final SubjectActivity activity;

  SubjectCallback(SubjectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemSelected(Subject subject)
  {
    if (DateUtil.isWithinLimit(subject))
    {
      this.activity.isSelecting = false;
      this.activity.subject = subject;
      PageExtra.setSubjectID(subject.getStudyId());
      this.activity.openSubject(subject);
      return;
    }
    ToastUtils.showMessage(this.activity, "该课程已关闭");
  }
}
