/*
 * Callback whose buildDataCallBack does nothing, used where a response is not needed, as in
 * DataRequestUtils.updateErrata.
 */
package com.obdera.accmobile.course.request3;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * 空回调
 */
final class EmptyCallback implements DataCallback {
    @Override
    public void buildDataCallBack(BuildResponse response) {
    }
}
