/*
 * ViewPager that passes a text filter on to its adapter when the adapter supports filtering.
 */
package com.obdera.accmobile.exam.newexam.widget;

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

	public FilterableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void filterItems(String constraint, Filter.FilterListener filterListener) {
		// A null or empty constraint, or an adapter that is not Filterable, is ignored, and
		// filterListener is then never called.
		if (!TextUtils.isEmpty(constraint) && (getAdapter() instanceof Filterable)) {
			((Filterable) getAdapter()).getFilter().filter(constraint, filterListener);
		}
	}
}
