/*
 * Expandable list that measures its full content height. onMeasure replaces the height spec with
 * AT_MOST of Integer.MAX_VALUE >> 2, the largest size a MeasureSpec's 30-bit size field can hold,
 * so every row is laid out rather than only those that fit the parent.
 */
package com.obdera.accmobile.ebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class MyExpanListView extends ExpandableListView {

	public MyExpanListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyExpanListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyExpanListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
