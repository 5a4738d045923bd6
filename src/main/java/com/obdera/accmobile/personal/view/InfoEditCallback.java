/*
 * Success handler for InfoEditDialog. It ignores the string it receives and sets the dialog's info
 * content to presetValue when that is non-empty, or else to the trimmed text of inputView. It then
 * passes info to the dialog's resultCallback. Errors are dropped.
 */
package com.obdera.accmobile.personal.view;

import com.obdera.accmobile.personal.activity.MyInfoMainActivity;
import com.obdera.accmobile.personal.util.ResultCallback;
import com.obdera.framework.util.StringUtils;

class InfoEditCallback implements ResultCallback {
    final InfoEditDialog owner;

    InfoEditCallback(InfoEditDialog owner) {
        this.owner = owner;
    }

    public void onError(String s) {}

    public void applyContent(String s) {
        MyInfoMainActivity.ModifyInfo modifyinfo;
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
     * The cast means a result that is not a String throws ClassCastException before applyContent
     * runs.
     */
    public void onSuccess(Object o)
    {
        String s = (String)o;
        applyContent(s);
    }

}
