/*
 * On a successful response, loads the face URL from the first data item into SchoolActivity's web
 * view. It also exposes a FaceCourseJsBridge to the page under the name JavaScriptInterface.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.gson.NoFaceCourseData;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class NoFaceCourseCallback implements DataCallback {
  final SchoolActivity activity;

  NoFaceCourseCallback(SchoolActivity schoolActivity) {
    activity = schoolActivity;
  }

  @Override public void buildDataCallBack(BuildResponse response) {
    activity.hideLoading();
    if (response.getSuccess() && response.getData() != null) {
      List<NoFaceCourseData> response1 = response.getData();
      // An empty list returns before the web view is touched; hideLoading has already run either
      // way.
      if (null == response1 || response1.isEmpty()) return;
      NoFaceCourseData data = response1.get(0);
      String faceUrl = data.getFaceUrl();
      activity.webView.loadUrl(faceUrl);
      activity.webView.addJavascriptInterface(new FaceCourseJsBridge(this, activity.webView),
          "JavaScriptInterface");
    }
  }
}
