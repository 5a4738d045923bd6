/*
 * Success and failure handler for InfoEditDialog. A failure passes its message to the dialog's
 * resultCallback.onError. A success fills info.content from presetValue, or from the trimmed input
 * when presetValue is empty, and then calls resultCallback.onSuccess.
 */
package com.obdera.accmobile.personal.view;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.personal.activity.MyInfoMainActivity;
import com.obdera.accmobile.personal.util.ResultCallback2;
import com.obdera.framework.util.StringUtils;

class InfoEditClearCallback implements ResultCallback2 {
    final InfoEditDialog owner;

    InfoEditClearCallback(InfoEditDialog owner) {
        this.owner = owner;
    }

    public void onFailure(String s) {
        owner.resultCallback.onError(s);
    }

    public void applyContent(String s) {
        MyInfoMainActivity.ModifyInfo modifyinfo;
        // For type 15 the stored phone code and its key are cleared before the result is
        // delivered, whichever source supplies the content.
        if (owner.type == 15) {
            AppPreferences.getInstance().setPhoneCode("");
            AppPreferences.getInstance().setPhoneCodeKey("");
        }
        if (StringUtils.isNotEmpty(owner.presetValue))
        {
            modifyinfo = owner.info;
            modifyinfo.content = owner.presetValue;
        } else
        {
            modifyinfo = owner.info;
            modifyinfo.content = owner.inputView.getEditableText().toString().trim();
        }
        owner.resultCallback.onSuccess(owner.info);
    }

    /**
     * As in InfoEditCallback, the argument must be a String, and applyContent then ignores it.
     */
    public void onSuccess(Object o)
    {
        String s = (String)o;
        applyContent(s);
    }

}
