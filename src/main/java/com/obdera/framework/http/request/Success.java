package com.obdera.framework.http.request;

import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * A request callback that hears only of success: onSuccess gets the first parsed item (null when
 * there is none), the response code and the number of items. Failures are dropped.
 */
public abstract class Success<S> implements DataCallback<S> {

    @Override
    public void buildDataCallBack(BuildResponse<S> response) {
        if (response == null || !Boolean.TRUE.equals(response.getSuccess())) {
            return;
        }
        List<S> data = response.getData();
        S first = data == null || data.isEmpty() ? null : data.get(0);
        int code = response.getCode() == null ? 0 : response.getCode();
        onSuccess(null, first, code, data == null ? 0 : data.size());
    }

    /**
     * request is null: the response does not name the builder that sent it.
     */
    public abstract void onSuccess(BaseBuilder request, S data, int code, int count);
}
