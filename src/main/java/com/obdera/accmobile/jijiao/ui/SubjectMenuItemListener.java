/*
 * Sends each entry of the subject screen's popup menu to its target by menu ID. IDs 1 to 5 open
 * app screens, IDs 6 to 9 open JijiaoH5 pages with a title and true, and any other ID does
 * nothing.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.edu.adapter.SubjectMenuPopup;
import com.obdera.accmobile.api.request2.ApiRequestType;

class SubjectMenuItemListener
  implements SubjectMenuPopup.OnMenuClickListener
{
  final SubjectActivity activity;

  SubjectMenuItemListener(SubjectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onMenuClick(View view, int position, String menuId)
  {
    // menuId must be a decimal integer string, because Integer.valueOf throws
    // NumberFormatException for null or other text; e.g. "7" opens the user-info page.
    switch (Integer.valueOf(menuId).intValue())
    {
    case 1: 
      this.activity.openDownloadCourses();
      return;
    case 2: 
      this.activity.openPersonalInfo();
      return;
    case 3: 
      this.activity.openHistoryActivity();
      return;
    case 4: 
      this.activity.openFlowActivity();
      return;
    case 5: 
      this.activity.openSelectExam();
      return;
    case 6: 
      // These four pages pass true, where SubjectDataCallback's openWebPage calls pass false.
      this.activity.openJijiaoH5(ApiRequestType.NEEDBUYSTUDY, "选购学习类型", Boolean.valueOf(true));
      return;
    case 7: 
      this.activity.openJijiaoH5(ApiRequestType.ISNEEDALLUSERINFO, "修改用户资料", Boolean.valueOf(true));
      return;
    case 8: 
      this.activity.openJijiaoH5(ApiRequestType.APPINVOICE, "申请发票", Boolean.valueOf(true));
      return;
    case 9: 
      this.activity.openJijiaoH5(ApiRequestType.APPPRINTCERT, "合格证书", Boolean.valueOf(true));
      return;
    default: 
      return;
    }
  }
}
