/*
 * Turns the result code from PracticeResponseListener into screen state on the activity. Code 1
 * builds the chapter adapter and shows the content. Codes -2 and -1 show the error layout with
 * different texts, 101 fetches a token and repeats the request, and -8 is only logged. It uses the
 * views found in SelfHelpPracticeActivity.setListeners.
 */
package com.obdera.accmobile.exam.ui.selfhelp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obdera.accmobile.exam.adapter.PointExpandableAdapter;
import com.obdera.framework.session.TokenRequester;
import com.obdera.framework.log.Logger;

class PracticeResultHandler extends Handler {
    final SelfHelpPracticeActivity activity;

    PracticeResultHandler(SelfHelpPracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The adapter receives buttonHandler, through which the start button's label and
                // enabled state change.
                activity.chapterAdapter = new PointExpandableAdapter(activity, activity.chapters, activity.buttonHandler);
                activity.chapterListView.setAdapter(activity.chapterAdapter);
                activity.loadingLayout.setVisibility(View.INVISIBLE);
                activity.errorLayout.setVisibility(View.INVISIBLE);
                activity.contentLayout.setVisibility(View.VISIBLE);
                // The paper-parameter button, hidden in setListeners, becomes visible only here,
                // after the adapter is set.
                activity.titleBar.getRight_button().setVisibility(View.VISIBLE);
                break;
            case 101:
                // Requests a token, then sends the data request again right away.
                TokenRequester.requestToken(activity.context);
                activity.requestPracticeData();
                Logger.error(SelfHelpPracticeActivity.TAG2, "urlCode = " + activity.responseCode);
                break;
            case -8:
                Logger.error(SelfHelpPracticeActivity.TAG2, "urlCode = " + activity.responseCode);
                break;
            case -2:
                activity.loadingLayout.setVisibility(View.INVISIBLE);
                // Code -2 shows the error layout without a retry button.
                activity.errorLayout.setRetryVisible(false);
                activity.errorLayout.setErrText("亲,本课程暂时没有习题");
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.INVISIBLE);
                Logger.error(SelfHelpPracticeActivity.TAG2, "urlCode = " + activity.responseCode);
                break;
            case -1:
                activity.loadingLayout.setVisibility(View.INVISIBLE);
                // Code -1 enables retry, which RetryClickListener turns into a new request.
                activity.errorLayout.setRetryVisible(true);
                activity.errorLayout.setErrText("很抱歉,数据加载失败,请稍后重试");
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.INVISIBLE);
                Logger.error(SelfHelpPracticeActivity.TAG2, "urlCode = " + activity.responseCode);
                break;
            default:
                break;
        }
    }
}
