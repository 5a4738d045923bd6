/*
 * On a failed offline-paper upload, hides the loading indicator and logs the error.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.simple.eventbus.EventBus;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.log.Logger;

class SubmitErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        EbookUtils.dismissLoading();
        Logger.error("SubmitQuestionUtils", "==volleyError==>" + volleyError.toString());
        Bundle bundle = new Bundle();
        // State 0 marks failure; SubmitSuccessListener posts state 1 under the same tag, and no
        // local records are removed here.
        bundle.putInt("state", 0);
        EventBus.getDefault().post(bundle, "DoQuesRecordOffLineDateFresh");
    }
}
