package com.obdera.accmobile.school.net.request;

import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;

/**
 * Request for the make-up coursewares of a class (see {@link SchoolRequest}).
 */
public class WareRequest<S> extends SchoolRequest<S> {

    public WareRequest(RequestType requestType, DataCallback<S> dataCallback) {
        super(requestType, dataCallback);
    }
}
