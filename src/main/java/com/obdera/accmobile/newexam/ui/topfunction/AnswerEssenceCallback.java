/*
 * Handles the mentoring essence response for AnswerEssenceActivity. A successful, non-empty list
 * whose first entry has a url leads to a FaqWebFragment placed in fl_container, with that url as
 * its "url" argument. A first entry without a url shows that entry's own message. Every other case
 * shows the fixed failure toast.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.center.FaqWebFragment;
import com.obdera.accmobile.newexam.entity.TopAnswerData;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

import java.util.List;

class AnswerEssenceCallback implements DataCallback {

    final AnswerEssenceActivity activity;

    AnswerEssenceCallback(AnswerEssenceActivity answerEssenceActivity) {
        this.activity = answerEssenceActivity;
    }

    /**
     * 数据回调接口
     *
     * @param buildResponse 请求的数据
     */
    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // Example: a success with the list [entry with url ""] shows getMsg of that entry. A
        // success whose first element is null, or a failed response, both fall through to the
        // final failure toast.
        if (buildResponse.getSuccess()) {
            List<TopAnswerData> list = (List<TopAnswerData>) buildResponse.getData();
            if (list == null || list.size() == 0) {
                activity.showMessageIfNotEmpty("请求失败!", activity);
                return;
            }
            // Only the first entry is used; any later entries in the list are ignored.
            TopAnswerData beanList = list.get(0);
            if (beanList != null) {
                if (!TextUtils.isEmpty(beanList.getUrl())) {
                    activity.url = beanList.getUrl();
                    Logger.error("--->url有数据:", activity.url);
                    Fragment fragment = new FaqWebFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("url", activity.url);
                    fragment.setArguments(bundle);
                    activity.addFragment(fragment, R.id.fl_container);

                } else {
                    activity.showMessageIfNotEmpty(beanList.getMsg(), activity);
                }
                // This return keeps the generic failure toast from also appearing once an entry
                // was handled; a null entry skips it and reaches that toast.
                return;
            }

        }
        activity.showMessageIfNotEmpty("请求失败!", activity);
    }
}
