/*
 * Receives the result of the province load. onSuccess publishes the list through the static
 * AreaPicker.provinces and builds the wheels through setupWheels, and onFailure shows a "fetch
 * failed" toast.
 */
package com.obdera.accmobile.personal.view.picker;

import android.content.Context;

import com.obdera.accmobile.common.widget.LoadCallback;
import com.obdera.accmobile.personal.bean.Province;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class ProvinceLoadCallback2 implements LoadCallback<List<Province>> {
    final Context context;
    final AreaPicker picker;


    ProvinceLoadCallback2(AreaPicker areaPicker, Context context) {
        picker = areaPicker;
        this.context = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String s) {
        ToastUtils.show(context, "获取失败");
    }

    @Override
    public void onSuccess(List<Province> list) {
        // This must happen before setupWheels, which reads the static list.
        AreaPicker.provinces = list;
        picker.setupWheels();
    }

}
