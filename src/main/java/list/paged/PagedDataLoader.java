/*
 * A builder that hands its request, itself and the inherited flags to a PagedDataProvider, which
 * acts as its data source. Its build order is always created with the value 0.
 */
package list.paged;

import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.provider.BaseProvider;
import app.question.library.home.net.provider.PagedDataProvider;
import com.obdera.framework.config.RequestType;

public class PagedDataLoader<T> extends BaseBuilder<T> {

    public PagedDataLoader(RequestType request, DataCallback<T> callback, int paramsType) {
        super(request, callback,paramsType);
    }

    @Override
    public BuildOrder<T> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<T> createProvider() {
        return new PagedDataProvider<>(this.request, this, flags);
    }
}
