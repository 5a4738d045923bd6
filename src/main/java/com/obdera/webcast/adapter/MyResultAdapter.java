/*
 * Feeds a list view with one row per ProgressVO, each row showing an option name, a text figure
 * and a horizontal progress bar. Rows are inflated once and then recycled, with a holder kept in
 * the view tag so the child views are not looked up again on each bind.
 */
package com.obdera.webcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.webcast.vo.ProgressVO;

import java.util.ArrayList;

public class MyResultAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * Kept by reference, not copied, so changes to the caller's list appear after
	 * notifyDataSetChanged.
	 */
	private ArrayList<ProgressVO> coll;

	public MyResultAdapter(Context context, ArrayList<ProgressVO> coll) {
		this.coll = coll;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return coll.size();
	}

	@Override
	public Object getItem(int position) {
		return coll.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler holder = null;
		// A null convertView means there is no recycled row. Otherwise the holder stored by setTag
		// on an earlier call is reused, so every position must use the same row layout.
		if (convertView == null) {

			convertView = layoutInflater.inflate(R.layout.result_single_radio,
					null);
			holder = new ViewHodler();
			holder.singleOptionName = (TextView) convertView
					.findViewById(R.id.singleOptionName);
			holder.singleOptionTxt = (TextView) convertView
					.findViewById(R.id.singleOptionTxt);

			holder.progress_horizontal = (ProgressBar) convertView
					.findViewById(R.id.progress_horizontal);
			convertView.setTag(holder);
		} else {
			holder = (ViewHodler) convertView.getTag();
		}
		holder.singleOptionName.setText(coll.get(position).getOptionName());
		holder.singleOptionTxt.setText(coll.get(position).getOptionPecent());
		holder.progress_horizontal.setProgress(coll.get(position)
				.getOptionValue());
		return convertView;
	}

	public final class ViewHodler {
		public TextView singleOptionName;
		public TextView singleOptionTxt;
		public ProgressBar progress_horizontal;
	}
}
