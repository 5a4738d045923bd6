package com.obdera.accmobile.module.api.task;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * A request task's callback that hands on only the data of a successful reply; a failed reply is
 * dropped.
 */
public abstract class ResultCallback<S> implements DataCallback<S> {

    @Override
    public void buildDataCallBack(BuildResponse<S> response) {
        if (response != null && Boolean.TRUE.equals(response.getSuccess())) {
            onSuccess(response.getData());
        }
    }

    public abstract void onSuccess(List<S> result);
}
