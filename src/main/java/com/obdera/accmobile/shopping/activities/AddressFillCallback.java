/*
 * Copies the province, city and area picked in the region dialog into AddressEditActivity's fields
 * and shows them joined in regionView.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.personal.view.BaseDialog;
import com.obdera.accmobile.personal.view.picker.SelectDialogView;

/**
 * 地区选择的回调，拼接省/市/区显示名称到 regionView。
 */
class AddressFillCallback extends BaseDialog.SuccessCallback<SelectDialogView.SelectItem> {

    private final AddressEditActivity activity;

    AddressFillCallback(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SelectDialogView.SelectItem data) {
        // A null selection leaves the previously chosen region and its display untouched.
        if (data == null) {
            return;
        }
        // Ids become strings by concatenation with an empty string, so an id of 11 is stored as
        // "11".
        activity.provinceId = data.provinceId + "";
        activity.provinceName = data.provinceName;

        activity.cityId = data.cityId + "";
        activity.cityName = data.cityName;

        activity.areaId = data.areaId + "";
        activity.areaName = data.areaName;

        activity.regionView.setText(activity.provinceName + activity.cityName
                + activity.areaName);
        // The text colour switches to text_dark once a picked region replaces whatever regionView
        // showed before.
        activity.regionView.setTextColor(activity.context.getResources().getColor(R.color.text_dark));
        activity.adCode = null;
    }
}
