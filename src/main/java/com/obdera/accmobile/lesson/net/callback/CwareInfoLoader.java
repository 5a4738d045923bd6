package com.obdera.accmobile.lesson.net.callback;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * Request callback split into success, with the parsed list, and error, with the reply's message.
 */
public abstract class CwareInfoLoader<T> implements DataCallback<T> {

    @Override
    public void buildDataCallBack(BuildResponse<T> response) {
        if (response != null && Boolean.TRUE.equals(response.getSuccess())) {
            onSuccess(response.getData());
        } else {
            onError(response == null ? "" : response.getMessage());
        }
    }

    protected abstract void onSuccess(List<T> result);

    protected abstract void onError(String errErrorMsg);
}
