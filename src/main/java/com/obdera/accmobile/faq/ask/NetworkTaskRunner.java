/*
 * Starts the request for the free question count: FaqParamBuilder builds the parameter string for
 * the free-count type, and the given callback receives the result.
 */
package com.obdera.accmobile.faq.ask;

import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.accmobile.faqservice.api.request.FaqCountRequest;

public class NetworkTaskRunner
{
    /** 加载免费提问次数 **/
    public static void loadFreeCount(UploadCallback<Integer> callback)
    {
        FaqCountType type = FaqCountType.FAQ_FREE_COUNT;
        String params = new FaqParamBuilder().getUrl(type);
        FaqCountRequest request = new FaqCountRequest(params);
        // The callback is attached before execute so it is in place when the request finishes.
        request.setCallback(callback);
        request.execute();
    }
}
