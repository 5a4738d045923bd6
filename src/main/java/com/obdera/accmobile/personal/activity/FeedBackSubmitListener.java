/*
 * Checks the feedback form and submits it through FeedbackProvider when the network is available.
 * Both inputs are trimmed into the activity's fields and checked in a fixed order. The first
 * failed check shows its toast and stops. Only a form that passes every check is wrapped in a
 * FeedbackInfo with the session's org name and site code.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import app.feedback.data.FeedbackInfo;
import app.feedback.provider.FeedbackProvider;

class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackFixActivity activity;
    FeedBackSubmitListener(FeedBackFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (NetworkUtil.isNetworkAvailable(activity)) {
            activity.contentText = activity.contentEdit.getText().toString().trim();
            activity.contactText = activity.contactEdit.getText().toString().trim();
            // Length is taken after trimming, so leading and trailing spaces do not count.
            int contentLen = activity.contentText.length();
           // Empty content is checked before the length bounds, so it gets its own message instead
           // of the too-short one.
           if ("".equals(activity.contentText)) {
               ToastUtils.showToast(activity, R.string.feedback_input_content, Toast.LENGTH_SHORT);
               return;
           }
           // Content must be 6 to 300 characters inclusive. For example, 5 characters is rejected
           // as too short, 300 passes and 301 is too long.
           if (300 < contentLen) {
               ToastUtils.showToast(activity, R.string.feedback_input_content_toolong, Toast.LENGTH_SHORT);
               return;
           }
           if (6 > contentLen) {
               ToastUtils.showToast(activity, R.string.feedback_input_content_tooshort, Toast.LENGTH_SHORT);
               return;
           }
           if ("".equals(activity.contactText)) {
               ToastUtils.showToast(activity, R.string.feedback_input_contact, Toast.LENGTH_SHORT);
               return;
           }
           // This runs after the non-empty check, so an empty contact never reaches
           // StringUtils.isInvalidContact.
           if (StringUtils.isInvalidContact(activity.contactText)) {
               ToastUtils.showToast(activity, R.string.feedback_input_email, Toast.LENGTH_SHORT);
               return;
           }
           /** 提交内容 */
           String uid = SessionFacade.getOrgName();
           String siteCode = SiteCodeResolver.getSiteCode();
           FeedbackProvider tool = new FeedbackProvider(activity);
           FeedbackInfo info = new FeedbackInfo(activity.contentText, activity.contactText, uid, siteCode, "1");
           tool.submit(info);
        } else {
            ToastUtils.showToast(activity, R.string.network_exception, Toast.LENGTH_SHORT);
        }
    }
}
