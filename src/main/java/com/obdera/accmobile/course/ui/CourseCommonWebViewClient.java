/*
 * Ties a JsBridge on the given X5WebView to its CourseCommonWebActivity and keeps that activity as
 * a field.
 */
package com.obdera.accmobile.course.ui;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class CourseCommonWebViewClient extends JsBridge {
	final CourseCommonWebActivity activity;

	CourseCommonWebViewClient(CourseCommonWebActivity ccwa, X5WebView x5WebView) {
		super(x5WebView);
		activity = ccwa;
	}
}
