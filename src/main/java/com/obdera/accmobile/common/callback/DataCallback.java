package com.obdera.accmobile.common.callback;

import com.obdera.accmobile.edu.request.RegionItemListener;

/**
 * The result of a region lookup, told like a pick from the region list.
 */
public interface DataCallback<T> extends RegionItemListener<T> {
}
