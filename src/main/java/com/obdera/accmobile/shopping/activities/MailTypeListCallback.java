/*
 * Stores the mail types returned for MailTypeActivity, marks as selected the one whose send type
 * id equals the activity's sendTypeId, and ends with showMailTypes in every case; a failed or
 * empty reply keeps the previous mailTypes.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.shopping.bean.MailType;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

/**
 * 获取邮寄方式列表的回调。
 */
class MailTypeListCallback implements DataCallback {

    private final MailTypeActivity activity;

    MailTypeListCallback(MailTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            if (response.getData() != null && response.getData().size() != 0) {
                activity.mailTypes = (ArrayList<MailType>) response.getData();
                // If several entries share the id the last one wins; a null sendTypeId throws on
                // equals and is caught, leaving selectedPosition unchanged.
                try {
                    for (int i = 0; i < activity.mailTypes.size(); i++) {
                        if (activity.sendTypeId.equals(activity.mailTypes.get(i).getSendTypeId())) {
                            activity.selectedPosition = i;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        activity.showMailTypes();
    }
}
