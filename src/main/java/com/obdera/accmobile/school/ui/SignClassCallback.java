/*
 * Handles the list of classes open for sign-in and opens the next screen from SchoolActivity. With
 * one class it goes straight to FaceRecognitionActivity when pendingId is "12", passing the whole
 * class entry. Otherwise it opens FaceAttendanceActivity with just the class ID. With several
 * classes it opens FaceCheckClassActivity with the full bean and pendingId as action_type. A code
 * other than "1" shows the server message as a toast.
 */
package com.obdera.accmobile.school.ui;

import android.content.Intent;

import com.obdera.accmobile.school.entity.gson.FaceSiginClassBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtil;

import java.util.List;

class SignClassCallback implements DataCallback
{
    final SchoolActivity activity;

    SignClassCallback(SchoolActivity schoolActivity)
    {
        activity = schoolActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response)
    {
        // 签到班级列表请求回调

        List faceSiginClassBean1 = response.getData();
        // Only the data list is inspected, not getSuccess. A null or empty list, a null first
        // item, or a null or empty class list all end silently with no screen change.
        if (faceSiginClassBean1 == null)
        {
            return;
        }
        if (faceSiginClassBean1.size() == 0)
        {
            return;
        }
        FaceSiginClassBean faceSiginClassBean = (FaceSiginClassBean) faceSiginClassBean1.get(0);
        if (null == faceSiginClassBean)
        {
            return;
        }
        if ("1".equals(faceSiginClassBean.getCode()))
        {
            List signClassIDListBeen = faceSiginClassBean.getSignClassIDList();
            if (signClassIDListBeen == null)
            {
                return;
            }
            if (signClassIDListBeen.size() == 0)
            {
                return;
            }
            if (signClassIDListBeen.size() == 1)
            {
                Intent intent;
                // 跳转一个班级的activity
                if ("12".equals(activity.pendingId))
                {
                    intent = new Intent(activity, FaceRecognitionActivity.class);
                    // putExtra accepts this object only as a Serializable or Parcelable type, so
                    // the class entry must be one of these.
                    intent.putExtra("SignClassIDListBean", (FaceSiginClassBean.SignClassIDListBean) signClassIDListBeen.get(0));
                } else
                {
                    intent = new Intent(activity, FaceAttendanceActivity.class);
                    intent.putExtra("classID", ((FaceSiginClassBean.SignClassIDListBean) signClassIDListBeen.get(0)).getID());
                }
                activity.startActivity(intent);
            } else
            {
                // 跳转一个班级列表activity
                Intent intent = new Intent(activity, FaceCheckClassActivity.class);
                intent.putExtra("faceSiginClassBean", faceSiginClassBean);
                intent.putExtra("action_type", activity.pendingId);
                activity.startActivity(intent);
            }
        } else
        {
            ToastUtil.showToast(activity, faceSiginClassBean.getMsg());
        }
    }
}
