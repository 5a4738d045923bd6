package com.obdera.baseui.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * List adapter whose rows keep a holder: T is the item type, H the holder type. The same as
 * {@link ViewHolderAdapter} under the step names getLayoutId, createHolder and bindHolder.
 */
public abstract class BaseHolderAdapter<T, H> extends ViewHolderAdapter<T, H> {

	public BaseHolderAdapter(Context context, List<T> items) {
		super(context, items);
	}

	public abstract int getLayoutId();

	public abstract H createHolder(View itemView);

	public abstract void bindHolder(T item, H holder);

	@Override
	public int getLayoutResId() {
		return getLayoutId();
	}

	@Override
	public H createViewHolder(View itemView) {
		return createHolder(itemView);
	}

	@Override
	public void bindViewHolder(T item, H holder) {
		bindHolder(item, holder);
	}
}
