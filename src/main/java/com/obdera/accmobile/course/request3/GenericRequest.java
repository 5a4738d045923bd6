/*
 * Builder whose result type S is picked by the caller, with VoucherFactory as its provider.
 * VoucherRequest uses it for the SELECT_VOUCHER_NUM call.
 */
package com.obdera.accmobile.course.request3;

import com.obdera.accmobile.course.factory.VoucherFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

/**
 * @des 通过泛型获取
 */
public class GenericRequest<S> extends BaseBuilder<S> {
    public GenericRequest(RequestType requestType, DataCallback<S> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        // The diamond gives the VoucherFactory the same type S as the callback passed to the
        // constructor.
        return new VoucherFactory<>(request, this);
    }

}
