/*
 * Handles the server's user-state reply for the subject screen. It hides the loading view, then
 * chooses the next step from each UserStates entry. On failure or an empty list, it shows a toast
 * asking the user to check the network and retry, then finishes the activity.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;
import android.widget.Toast;
import com.obdera.accmobile.api.request2.ApiRequestType;
import com.obdera.accmobile.jijiao.entity.UserStates;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class SubjectDataCallback
  implements DataCallback
{
  final SubjectActivity activity;

  SubjectDataCallback(SubjectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void buildDataCallBack(BuildResponse response)
  {
    this.activity.loadingView.hideView();
    if (response.getSuccess())
    {
      // Each element of the raw list is cast to UserStates, so the response data must hold only
      // that type.
      List list = response.getData();
      if ((list != null) && (list.size() > 0))
      {
        int i = 0;
        while (i < list.size())
        {
          UserStates states = (UserStates)list.get(i);
          // Flags are compared with "1".equals, so a null flag counts as not set; e.g.
          // isNeedAllUserInfo "0" with isNeedBuyStudy "1" opens the buy-study page and skips the
          // later checks.
          String isNeedAllUserInfo = states.getIsNeedAllUserInfo();
          String isNeedBuyStudy = states.getIsNeedBuyStudy();
          String isNeedReplaceDefaultStudy = states.getIsNeedReplaceDefaultStudy();
          String isNeedSelCourse = states.getIsNeedSelCourse();
          // open the first setup step the server reports as pending
          if ("1".equals(isNeedAllUserInfo))
          {
            this.activity.openWebPage(ApiRequestType.ISNEEDALLUSERINFO, "修改用户资料", Boolean.valueOf(false));
          }
          else if ("1".equals(isNeedBuyStudy))
          {
            this.activity.openWebPage(ApiRequestType.NEEDBUYSTUDY, "选购学习类型", Boolean.valueOf(false));
          }
          else if ("1".equals(isNeedReplaceDefaultStudy))
          {
            this.activity.openWebPage(ApiRequestType.NEEDREPLACEDEFAULTST, "选择默认学习类型", Boolean.valueOf(false));
          }
          else if ("1".equals(isNeedSelCourse))
          {
            this.activity.openWebPage(ApiRequestType.NEEDSELCOURSE, "选课", Boolean.valueOf(false));
          }
          else if ("2".equals(isNeedSelCourse))
          {
            // An isNeedSelCourse value of 2 shows a long toast asking the user to contact customer
            // service to set up courses, then closes the activity.
            ToastUtils.showToast(this.activity, "请联系客服配置课程", Toast.LENGTH_LONG);
            this.activity.titleBar.getLeft_button().setOnClickListener(this.activity);
            this.activity.finish();
            this.activity.overridePendingTransition(2130772039, 2130772040);
          }
          else
          {
            // With no flag set, the content is shown, the region title is set, page 0 is displayed
            // and permissions are loaded.
            this.activity.contentLayout.setVisibility(View.VISIBLE);
            this.activity.setRegionTitle();
            this.activity.showPage(0);
            this.activity.loadPermissions();
          }
          // Every entry is checked in turn, so a list with several entries can trigger several of
          // these actions.
          i += 1;
        }
        return;
      }
    }
    ToastUtils.showToast(this.activity, "请检查网络重试！", Toast.LENGTH_LONG);
    this.activity.finish();
  }
}
