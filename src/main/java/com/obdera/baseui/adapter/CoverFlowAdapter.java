/*
 * Adapter for a FancyCoverFlow that wraps each item view from getCoverFlowItem in a
 * FancyCoverFlowItemWrapper and copies the cover flow's reflection settings onto it. The parent
 * passed to getView must be a FancyCoverFlow and any recycled view must be a wrapper, or the casts
 * fail.
 */
package com.obdera.baseui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obdera.baseui.widget.FancyCoverFlow;

/**
 * BaseAdapter implementation that wraps up the view <br/>
 * instance in a {@link FancyCoverFlowItemWrapper}, <br/>
 * which provides the "reflection" rendering options
 */
public abstract class CoverFlowAdapter extends BaseAdapter {

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FancyCoverFlow coverFlow = (FancyCoverFlow) parent;
		View view = null;
		FancyCoverFlowItemWrapper wrapper = null;

		if (convertView != null) {
			wrapper = (FancyCoverFlowItemWrapper) convertView;
			// The wrapper's single child is the old item, handed back to getCoverFlowItem for
			// reuse; clearing the wrapper detaches it so it can be added again.
			view = wrapper.getChildAt(0);
			wrapper.removeAllViews();
		} else {
			wrapper = new FancyCoverFlowItemWrapper(parent.getContext());
		}

		View coverFlowItem = getCoverFlowItem(position, view, parent);
		if (coverFlowItem == null){
			throw new NullPointerException("getCoverFlowItem() was expected to return a view, but null was returned.");
		}
		boolean reflect = coverFlow.isReflectionEnabled();
		wrapper.setReflectionEnabled(reflect);
		if (reflect) {
			wrapper.setReflectionGap(coverFlow.getReflectionGap());
			wrapper.setReflectionRatio(coverFlow.getReflectionRatio());
		}

		wrapper.addView(coverFlowItem);
		wrapper.setLayoutParams(coverFlowItem.getLayoutParams());
		return wrapper;
	}

	/**
	 * @param view 回收可重用的view
	 */
	public abstract View getCoverFlowItem(int position, View view,
			ViewGroup coverFlow);

}
