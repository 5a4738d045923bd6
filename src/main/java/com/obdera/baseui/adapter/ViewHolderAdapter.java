/*
 * List adapter over a list of T that inflates one layout per row and keeps an S holder in each row
 * view's tag. On every getView, the subclass binds the item to that holder. Item ids are the
 * positions.
 */
package com.obdera.baseui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ViewHolderAdapter<T, S> extends BaseAdapter {
	
	public Context context;
	public List<T> items;

	public ViewHolderAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public abstract int getLayoutResId();

	public abstract S createViewHolder(View itemView);

	public abstract void bindViewHolder(T t, S s);

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (context == null || items == null) {
			throw new NullPointerException(context == null ? "mContext不能为null" : "mList不能为null");
		}

		S holder;
		if (convertView == null) {
			// Inflated without a parent, so the layout's own root layout parameters are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
			holder = createViewHolder(convertView); // 当convertView不存在时创建
			convertView.setTag(holder);
		} else {
			// A recycled row carries the holder stored when this adapter inflated it.
			holder = (S) convertView.getTag(); // 当convertView存在时，取出convertView的Tag
		}

		bindViewHolder(items.get(position), holder);
		return convertView;
	}

}
