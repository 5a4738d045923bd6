/*
 * Handles the free-question count lookup. A positive count posts message 500 to the activity's
 * mHandler, while zero, a negative count or a failure shows the used-up toast.
 */
package com.obdera.accmobile.faq.activities;

import android.os.Message;

import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.analytics.AppLogger2;

class FreeFaqCountCallback implements UploadCallback<Integer> {

    final FaqQuestionInfoActivity activity;

    FreeFaqCountCallback(FaqQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        // 免费答疑次数用完
        ToastUtil.show("免费答疑次数已用完，购买该课程后可以继续提问");
    }

    @Override
    public void onSuccess(Integer freeFaqBeans) {
        AppLogger2.log(">>>>>>>>>judgeForFreeFaq successCallback" + freeFaqBeans);
        // Example: a count of 1 posts 500; a count of 0 shows the toast and posts nothing.
        if (freeFaqBeans > 0) {
            Message msg1 = activity.mHandler.obtainMessage();
            msg1.what = 500;
            activity.mHandler.sendMessage(msg1);
        } else {
            // 免费答疑次数用完
            ToastUtil.show("免费答疑次数已用完，购买该课程后可以继续提问");
        }
    }
}
