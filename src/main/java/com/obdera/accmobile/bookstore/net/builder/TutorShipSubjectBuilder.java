package com.obdera.accmobile.bookstore.net.builder;

import com.obdera.accmobile.bookstore.net.BookStoreProvider;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

/**
 * Request of the subjects of a tutorship (the tabs of the book-city category screen), from the network only.
 */
public class TutorShipSubjectBuilder<S> extends BaseBuilder<S> {

    public TutorShipSubjectBuilder(RequestType type, DataCallback<S> callback) {
        super(type, callback);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<S>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        return new BookStoreProvider<S>(request, this);
    }
}
