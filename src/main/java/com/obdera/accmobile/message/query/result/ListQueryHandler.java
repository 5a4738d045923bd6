/*
 * A CacheProvider that answers a load with a local list for the request type and reports the
 * outcome to its listener. Since query returns null for every type, each load ends in onError with
 * the no-data message.
 */
package com.obdera.accmobile.message.query.result;

import com.obdera.accmobile.message.model.MessageType;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.cache.CacheProvider;

import java.util.List;

public class ListQueryHandler<S> extends CacheProvider<S> {

    private ResultHolder<S> holder;

    public ListQueryHandler(RequestType baseType) {
        super(baseType);
        holder = new ResultHolder<S>();
    }

    private List<S> query(BuildResponse<S> response) {
        // The cast needs baseType to be a MessageType; another RequestType throws
        // ClassCastException, which loadData reports as a query error.
        MessageType type = (MessageType) baseType;
        List<S> res = null;
        // 各类型暂无本地查询，结果始终为null
        switch (type) {
            default:
                break;
        }
        return res;
    }

    @Override
    public void loadData(BuildResponse<S> response) {
        try {
            List<S> res = query(response);
            // A null list and an empty list are both treated as no data found.
            if (res != null && res.size() > 0) {
                listener.onSuccess(res);
            } else {
                listener.onError("未查到数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError("查询异常");
        }
    }


}
