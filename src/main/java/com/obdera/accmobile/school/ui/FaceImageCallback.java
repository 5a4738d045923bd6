/*
 * Handles the face image lookup response for FaceLookImageActivity. It hides the loading view,
 * then loads the first returned image URL into the activity's image view, or shows the no-data
 * message.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.school.entity.gson.FaceImageBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class FaceImageCallback implements DataCallback {
  final FaceLookImageActivity activity;

  FaceImageCallback(FaceLookImageActivity lookImageActivity) {
    activity = lookImageActivity;
  }

  @Override public void buildDataCallBack(BuildResponse response) {
    activity.hideLoading();
    // getSuccess is not consulted here, so any returned list is used whatever the success flag
    // says.
    List<FaceImageBean> data = response.getData();
    if (null != data && data.size() > 0) {
      FaceImageBean faceImageBean = data.get(0);
      if (null != faceImageBean) {
        ImageLoader.display(activity, activity.imageView, faceImageBean.getFaceImgUrl(),
            R.drawable.face_code);
      } else {
        // faceImageBean is null on this branch, so the "no data" text is shown.
        activity.showImage(activity.getString(R.string.acc_no_data), false);
      }
    } else {
      // Reached when data is null or empty; unlike the null-item branch above, showImage receives
      // true here.
      activity.showImage(activity.getString(R.string.acc_no_data), true);
    }
  }
}
