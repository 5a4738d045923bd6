/*
 * Handles the type list reply for DataFreeActivity. Code 1 stores the list in typeList and posts
 * what 5, which DataFreeHandler turns into an adapter refresh; any other code posts what 6. Null
 * or empty data posts nothing.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.os.Message;

import com.obdera.accmobile.faq.reponse.TypeListByCourseEduIdResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class TypeListCallback implements DataCallback {
    final DataFreeActivity activity;

    TypeListCallback(DataFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getData() != null && response.getData().size() > 0) {
            TypeListByCourseEduIdResponse typeListResponse = (TypeListByCourseEduIdResponse) response.getData().get(0);
            if (typeListResponse.getCode() == 1) {
                // typeList is written before the message is sent, so the handler reads the new
                // list.
                activity.typeList = typeListResponse.getTypeList();
                Message message = activity.handler.obtainMessage();
                message.what = 5;
                activity.handler.sendMessage(message);
            } else {
                Message message = activity.handler.obtainMessage();
                message.what = 6;
                activity.handler.sendMessage(message);
            }
        }
    }
}
