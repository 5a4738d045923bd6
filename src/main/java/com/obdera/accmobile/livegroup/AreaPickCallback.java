/*
 * Takes the area picker's result and forwards it to the owning fragment as a code 19 update. The
 * values go in this order: province id, city id, province name, city name.
 */
package com.obdera.accmobile.livegroup;

import android.util.Log;

import com.obdera.accmobile.personal.view.BaseDialog;
import com.obdera.accmobile.personal.view.picker.AreaPicker;

class AreaPickCallback extends BaseDialog.SuccessCallback<AreaPicker.Selection2> {
    final UserInfoFragment fragment;

    AreaPickCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AreaPicker.Selection2 result) {
        // A null selection is dropped, so the fragment gets no update.
        if (result != null) {
            Log.d("test", "area=" + result.toString());
            // 19: 修改地区
            fragment.modifyUserData(19, new String[]{"" + result.provinceId, "" + result.cityId, result.provinceName, result.cityName});
        }
    }
}
