/*
 * Submits user feedback from an activity. submit checks connectivity, shows a loading dialog,
 * loads the FeedbackInfo fields into the shared REQUEST_FEEDBACK parameters and starts a
 * FeedbackRequest. Its callbacks close the dialog and, on success, notify the user and close the
 * activity.
 */
package app.feedback.provider;

import android.app.Activity;

import app.feedback.data.FeedbackInfo;
import app.feedback.request.RequestFactory;
import app.feedback.request.RequestType;
import app.ui.Dialogs;
import e.e.resources.StringRes;

import com.obdera.framework.net.config.IRequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

/**
 * 反馈提交请求，用来处理和提交这个请求
 */
public class FeedbackProvider {

    private Activity activity;
    private FeedbackRequest task;

    public FeedbackProvider(Activity activity) {
        this.activity = activity;
    }

    /**
     * 做提交请求属性设置，以及请求得具体动作
     */
    public void submit(FeedbackInfo feedbackInfo) {
        // With no network the call returns silently, without a dialog or message.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            Dialogs.showLoading(activity, "正在提交...");
            if (feedbackInfo != null) {
                RequestType requestType = RequestType.REQUEST_FEEDBACK;
                requestType.addParam("content", feedbackInfo.content);
                requestType.addParam("email", feedbackInfo.email);
                requestType.addParam("userID", feedbackInfo.userID);
                requestType.addParam("siteID", feedbackInfo.siteID);
                requestType.addParam("platformSource", feedbackInfo.platformSource);
                // 每次提交都按当前参数重新生成请求地址
                task = new FeedbackRequest(requestType);
                task.execute();
            }
        }
    }

    class FeedbackRequest extends CommonProvider {
        public FeedbackRequest(IRequestType type) {
            // Type 0 makes a GET. The feedback fields travel in the query of the signed URL built
            // from getParams, so no map is passed to createRequest.
            super(0);
            String url = RequestFactory.getInstance().getSignedUrl(type);
            createRequest(url,null);
        }

        @Override
        public void onError(String s) {
            Dialogs.hideLoading(activity);
        }

        @Override
        public void onSuccess(String s) {
            // Any response that reaches onSuccess counts as accepted; the body is not inspected.
            Dialogs.hideLoading(activity);
            ToastUtils.showToast(activity, activity.getString(StringRes.feedback_success));
            if (activity instanceof Activity) {
                activity.finish();
            }
        }
    }
}
