/*
 * Receives the province list loaded for a SelectDialogView. On success it stores the list and
 * builds the owner's wheels; on failure it shows a short toast and leaves the wheels unfilled.
 */
package com.obdera.accmobile.personal.view.picker;

import android.content.Context;

import com.obdera.accmobile.common.widget.LoadCallback;
import com.obdera.accmobile.personal.bean.Province;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class ProvinceLoadCallback implements LoadCallback<List<Province>> {
    final SelectDialogView owner;
    final Context context;

    ProvinceLoadCallback(SelectDialogView province, Context context) {
        this.owner = province;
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
    public void onSuccess(List<Province> provinceList) {
        // The list goes into a static field, so every SelectDialogView sees it. It must be set
        // before initialize, which reads it.
        SelectDialogView.provinces = provinceList;
        owner.initialize();
    }
}
