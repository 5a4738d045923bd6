/*
 * Base adapter that handles row recycling. getView inflates getLayoutId() for a new row, builds
 * the holder with createViewHolder and stores it in the view's tag, or takes it back from the tag
 * when a row is reused. It then calls bindViewHolder with the item at that position on every call.
 * A subclass supplies only those three methods, and getView throws a NullPointerException naming
 * the missing field when context or items is null.
 */
package com.obdera.accmobile.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 全局Adapter，以ViewHolder的形式
 */
public abstract class ViewHolderAdapter<T, S> extends BaseAdapter {

	public Context context;
	public List<T> items;

	/**
	 * 全局Adapter，以ViewHolder的形式
	 * 
	 * @param c
	 *            context上下文，不能为null
	 * @param l
	 *            List<T> 数据源，不能为空
	 * */
	public ViewHolderAdapter(Context c, List<T> l) {
		// capture our parameters as fields
		context = c;
		items = l;
	}

	@Override
	public int getCount() {
		// Reads items directly, so a null list throws here, before getView's own check can run.
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		S holder;

		if (context == null || items == null) {
			String errorMsg = "";
			if (context == null) {
				errorMsg = "mContext不能为null";
			} else {
				errorMsg = "mList不能为null";
			}
			throw new NullPointerException(errorMsg);
		}

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(getLayoutId(), null);
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (S) convertView.getTag();
		}

		T data = items.get(position);
		bindViewHolder(data, holder, position);
		return convertView;
	}

	public abstract int getLayoutId();

	public abstract S createViewHolder(View rootView);

	public abstract void bindViewHolder(T data, S holder, int position);

}
