/*
 * Exposes a method on the course web view that page JavaScript can call to open a free course.
 */
package com.obdera.accmobile.course.ui;

import android.webkit.JavascriptInterface;

import com.obdera.framework.log.Logger;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class CourseWebJsBridge extends JsBridge {
	final CourseWebActivity activity;

	CourseWebJsBridge(CourseWebActivity courseWebActivity, X5WebView x5WebView) {
		super(x5WebView);
		activity = courseWebActivity;
	}

	/**
	 * The raw JSON is logged under the "request" tag and passed unparsed to toFreeCourse; WebView
	 * delivers these calls on its own thread, not the UI thread.
	 */
	@JavascriptInterface
	public void jumpCourseClass(String json) {
		Logger.debug("request", json);
		activity.toFreeCourse(json);
	}

}
