/*
 * A ViewPager that can pass a text query on to its adapter's Filter.
 */
package com.obdera.accmobile.newexam.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Filter;
import android.widget.Filterable;

public class FilterableViewPager extends ViewPager {
    public FilterableViewPager(Context context) {
        super(context);
    }

    public FilterableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Does nothing for a null or empty query, or for an adapter that is not Filterable, and the
     * listener is then never called. Otherwise filtering runs asynchronously and reports to
     * filterListener.
     */
    public void filterItems(String query, Filter.FilterListener filterListener) {
        if (!TextUtils.isEmpty(query) && (getAdapter() instanceof Filterable)) {
            ((Filterable) getAdapter()).getFilter().filter(query, filterListener);
        }
    }
}
