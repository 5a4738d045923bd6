/*
 * Switches the self-help chapter screen between content and error states based on the message
 * code. Code 1 builds a PointSelectAdapter over the chapters with buttonHandler, then shows the
 * list and the title bar's right button. Codes -1 and -2 show the error layout with and without
 * retry. Code -8 shows the error layout as it is, and 101 requests a token and reloads. Other
 * codes change nothing.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obdera.accmobile.exam.adapter3.PointSelectAdapter;
import com.obdera.framework.session.TokenRequester;
import com.obdera.framework.log.Logger;

/**
 * SelfHelpSectionPointActivity 页面状态处理器
 */
class SelfHelpStateHandler extends Handler {
    final SelfHelpSectionPointActivity activity;

    SelfHelpStateHandler(SelfHelpSectionPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -8:
                // Code -8 only swaps visibility, so the error text and retry button keep whatever
                // an earlier state set, and the empty layout is not hidden.
                Logger.error(SelfHelpSectionPointActivity.LOG_TAG, "urlCode = " + activity.pointFilter);
                activity.contentLayout.setVisibility(View.INVISIBLE);
                activity.loadErrLayout.setVisibility(View.VISIBLE);
                break;
            // 加载成功
            case 1:
                activity.pointSelector = new PointSelectAdapter(activity, activity.chapters, activity.buttonHandler);

                // 设置adapter
                activity.chapterListView.setAdapter(activity.pointSelector);
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.loadErrLayout.setVisibility(View.INVISIBLE);
                activity.emptyLayout.setVisibility(View.INVISIBLE);
                activity.titleBar.getRight_button().setVisibility(View.VISIBLE);

                break;
            // 请求失败
            case -1:
                activity.contentLayout.setVisibility(View.INVISIBLE);
                activity.loadErrLayout.setRetryVisible(true);
                // 设置请求失败文字
                activity.loadErrLayout.setErrText("很抱歉,数据加载失败,请稍后重试");
                activity.loadErrLayout.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.INVISIBLE);
                Logger.error(SelfHelpSectionPointActivity.LOG_TAG, "urlCode = " + activity.pointFilter);
                break;
            // 返回数据为空
            case -2:
                activity.contentLayout.setVisibility(View.INVISIBLE);
                activity.loadErrLayout.setRetryVisible(false);
                activity.loadErrLayout.setErrText("亲,本课程暂时没有习题");
                activity.loadErrLayout.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.INVISIBLE);
                Logger.error(SelfHelpSectionPointActivity.LOG_TAG, "urlCode = " + activity.pointFilter);
                break;
            // 101,刷新token后重新请求,最多重试两次
            case 101:
                // The response listener raises selectedCount on each 101 reply. The first 101
                // makes it 1, which triggers a token request and a reload. The second makes it 2
                // and ends with the timeout error and retry button. Nothing here resets the count.
                if (activity.selectedCount >= 2) {
                    activity.contentLayout.setVisibility(View.INVISIBLE);
                    activity.loadErrLayout.setRetryVisible(true);
                    activity.loadErrLayout.setErrText("很抱歉,数据请求超时,请稍后重试");
                    activity.loadErrLayout.setVisibility(View.VISIBLE);
                    activity.emptyLayout.setVisibility(View.INVISIBLE);
                    return;
                }
                // The token request and the reload are issued back to back; this code does not
                // wait for the new token before reloading the chapter list.
                TokenRequester.requestToken(activity);
                // 重新获取chapterlist
                activity.loadChapterList();
                Logger.error(SelfHelpSectionPointActivity.LOG_TAG, "urlCode = " + activity.pointFilter);
                break;
        }
    }
}
