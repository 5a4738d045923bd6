/*
 * Handles the reply to saving pickup details in CustomerPickUpActivity. When the first returned
 * bean has code "1", the key and value captured at construction plus the returned post history id
 * go to postPickUpResult.
 */
package com.obdera.accmobile.shopping.activities;

import android.widget.Toast;

import com.obdera.accmobile.shopping.bean.SaveResultBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

/**
 * 自提信息保存请求的回调。
 */
class PickUpSaveCallback implements DataCallback {

    private final CustomerPickUpActivity activity;
    private final String saveKey;
    private final String saveValue;

    PickUpSaveCallback(CustomerPickUpActivity activity, String saveKey, String saveValue) {
        this.activity = activity;
        this.saveKey = saveKey;
        this.saveValue = saveValue;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            List<SaveResultBean> mData = response.getData();
            if (mData != null && mData.size() > 0) {
                SaveResultBean bean = mData.get(0);
                if ("1".equals(bean.getCode())) {//保存成功
                    activity.postPickUpResult(saveKey, saveValue, bean.getPostHisId());
                }
                // The server's msg is shown for any code, and the early return keeps the generic
                // failure toast for failed responses or empty data only.
                ToastUtils.showToast(activity, bean.getMsg(), Toast.LENGTH_SHORT);
                return;
            }
        }

        ToastUtils.showToast(activity, "保存失败，请重试", Toast.LENGTH_SHORT);
    }
}
