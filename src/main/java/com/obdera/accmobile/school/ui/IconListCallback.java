/*
 * Hides the loading view, fills SchoolActivity's icon list from the first item of a successful
 * response with only the icons whose status is "1", and then redraws the icon view.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.gson.IndexIcon;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class IconListCallback implements DataCallback {
  final SchoolActivity activity;

  IconListCallback(SchoolActivity schoolActivity) {
    activity = schoolActivity;
  }

  @Override public void buildDataCallBack(BuildResponse response) {
    activity.hideLoading();
    if (response.getSuccess() && response.getData() != null) {
      if (response.getData().size() > 0) {
        List<IndexIcon.IconListEntity> iconList = ((IndexIcon) response.getData().get(0)).getIconList();
        if (iconList != null && iconList.size() > 0) {
          // The old list is cleared only when the new list has entries, so a failed or empty
          // response keeps the previous icons; refreshIconView runs in every case.
          activity.iconList.clear();
          for (IndexIcon.IconListEntity icon : iconList) {
            if ("1".equals(icon.getStatus())) {
              activity.iconList.add(icon);
            }
          }
        }
      }
    }
    activity.refreshIconView();
  }
}
