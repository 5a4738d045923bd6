/*
 * Submit handler for the new phone number. It copies the input into newPhone and asks for an SMS
 * code unless the field is empty.
 */
package com.obdera.accmobile.personal.activity;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ToastUtils;

class PhoneEditSubmitListener implements View.OnClickListener {
    final PhoneEditAct activity;
    PhoneEditSubmitListener(PhoneEditAct activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.newPhone = activity.phoneInput.getText().toString();
        // isEmpty rejects only zero length, so the raw, untrimmed text is what goes on to
        // requestSmsCode.
        if (TextUtils.isEmpty(activity.newPhone)) {
            ToastUtils.showToast(activity, R.string.phone_input_empty);
            return;
        }
        activity.requestSmsCode();
    }
}
