/*
 * Base adapter for one part's grid of answer-card cells. Subclasses supply the column count, the
 * item data for each position and the click handling. getView builds or reuses an AnswerItemView,
 * binds it, and attaches a listener that calls back onItemClick.
 */
package com.obdera.accmobile.exam.newexam.view.answercard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obdera.webcast.R;

import app.skin.AttrsBuilder;
import app.skin.AttrsHelper;

/**
 * 答题卡的适配器，一个大题对应一个adapter
 * 
 */
public abstract class AnswerCardAdapter extends BaseAdapter {

	private Context context = null;

	/** 列数 */
	public abstract int getColumnCount();

	public AnswerCardAdapter(Context context) {
		this.context = context;
	}

	public abstract AnswerItemView.AnswerItemData getItemModel(int position);

	public abstract void onItemClick(int position);

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView must be null or an AnswerItemView, otherwise this cast throws.
		AnswerItemView view = (AnswerItemView) convertView;
		if (view == null) {
			view = new AnswerItemView(context);
		}
		view.bind(this, position);
		// A new listener replaces any earlier one, so a reused view reports its new position.
		view.setOnClickListener(new ItemClickListener(this, position));
		AttrsBuilder builder = AttrsHelper.with(view);
		builder.addAttr("background", R.color.white);
		builder.apply(true);
		return view;
	}
}
