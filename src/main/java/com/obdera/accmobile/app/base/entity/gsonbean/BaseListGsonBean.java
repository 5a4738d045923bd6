/*
 * Abstract response bean whose subclasses hand their parsed items to callers through getList.
 */
package com.obdera.accmobile.app.base.entity.gsonbean;

import java.util.List;

public abstract class BaseListGsonBean<T> extends BaseGsonBean {
    public abstract List<T> getList();
}
