/*
 * Submit handler for the verification code. It copies the input into verifyCode and calls
 * submitVerifyCode unless the field is empty.
 */
package com.obdera.accmobile.personal.activity;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ToastUtils;

class PhoneVerificationSubmitListener implements View.OnClickListener {
    final PhoneVerificationAct activity;
    PhoneVerificationSubmitListener(PhoneVerificationAct activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.verifyCode = activity.codeInput.getText().toString();
        // An empty code shows verify_code_required and stops; the text is not trimmed.
        if (TextUtils.isEmpty(activity.verifyCode)) {
            ToastUtils.showToast(activity, R.string.verify_code_required);
            return;
        }
        activity.submitVerifyCode();
    }
}
