/*
 * Takes the date picker's result, turns it into text and forwards it to the owning fragment as a
 * one-element update with code 20.
 */
package com.obdera.accmobile.livegroup;

import android.util.Log;

import com.obdera.accmobile.personal.view.BaseDialog;
import com.obdera.accmobile.personal.view.picker.DatePickerView;

class BirthdayPickCallback extends BaseDialog.SuccessCallback<DatePickerView.DateResult> {
    final UserInfoFragment fragment;

    BirthdayPickCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DatePickerView.DateResult result) {
        // The text sent is exactly what DateResult.toString returns, so its format is set by that
        // class and not here.
        String birthday = result.toString();
        Log.d("test", "birthday=" + birthday);
        // 20: 修改生日
        fragment.modifyUserData(20, new String[]{birthday});
    }
}
