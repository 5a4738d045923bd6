/*
 * JavaScript bridge bound to an X5WebView that keeps a reference to the NoFaceCourseCallback that
 * created it; it adds no methods of its own.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class FaceCourseJsBridge extends JsBridge {
  final NoFaceCourseCallback owner;

  FaceCourseJsBridge(NoFaceCourseCallback noFaceCourseCallback, X5WebView x5WebView) {
    super(x5WebView);
    owner = noFaceCourseCallback;
  }
}
