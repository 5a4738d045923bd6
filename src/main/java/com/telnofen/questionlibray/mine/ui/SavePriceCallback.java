/*
 * Handles the reply to a price save. When the first data item has code 1, it shows a success
 * toast, posts the list type and money text as an EventEntity plus a home-page expert list
 * refresh, and finishes the edit activity. Every other case shows the failure toast.
 */
package com.telnofen.questionlibray.mine.ui;

import android.widget.Toast;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.EventEntity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.ResponseEntity;

import org.simple.eventbus.EventBus;

class SavePriceCallback implements DataCallback {
    final EditActivity activity;

    SavePriceCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        this.activity.loadingView.hideView();
        // isSuccess() is false for a null success flag, which falls through to the failure toast.
        if (response.isSuccess() && response.getData() != null && response.getData().size() > 0) {
            ResponseEntity entity = (ResponseEntity) response.getData().get(0);
            // A null first item, or any code other than 1, counts as a failure and gets the same
            // toast as an unsuccessful or empty reply.
            if (entity == null || entity.getCode() != 1) {
                ToastUtils.show(this.activity.activity, "保存价格失败", Toast.LENGTH_SHORT);
                return;
            }
            ToastUtils.show(this.activity.activity, "保存费价格成功", Toast.LENGTH_SHORT);
            // Both events are posted before finish(), carrying the list type and money text still
            // held by the activity.
            EventBus.getDefault().post(new EventEntity(this.activity.listType, this.activity.moneyText), "TAG_REFRESH_PERSONAL_INFO");
            EventBus.getDefault().post("", "TAG_REFRESH_HOME_PAGE_EXPERT_LIST");
            this.activity.finish();
            return;
        }
        ToastUtils.show(this.activity.activity, "保存价格失败", Toast.LENGTH_SHORT);
    }
}
