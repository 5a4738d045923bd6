/*
 * Receives FAQ question-detail JSON for the audition screen, parses it into
 * FaqQuestionDetailsResponse and opens the FAQ info view on the activity only when the question
 * flag is "0".
 */
package com.obdera.accmobile.course.ui;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.faq.reponse.FaqQuestionDetailsResponse;
import com.obdera.accmobile.faq.ui.FaqSubjectFragment;
import com.obdera.accmobile.report.net.GsonParser;
import com.obdera.framework.util.StringUtils;

class AuditionQuestionDetailCallback implements FaqSubjectFragment.OnJsonReceivedListener {
	final AuditionCourseActivity activity;

	AuditionQuestionDetailCallback(AuditionCourseActivity auditionCourseActivity) {
		activity = auditionCourseActivity;
	}

	@Override
	public void onJsonReceived(String json) {
		AppLogger2.log(">>>>>>>>>>>>>>" + json);
		// Null or empty JSON is skipped, and a parse failure or a null flag raises an exception
		// that is printed and otherwise ignored.
		if (StringUtils.isNotEmpty(json)) {
			try {
				FaqQuestionDetailsResponse resp = GsonParser.fromJson(
						json, FaqQuestionDetailsResponse.class);
				if (resp != null) {
					if (resp.getQuestionFlag().equals("0")) {
						activity.startFaqInfo(resp);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
