/*
 * Backs a list of plain strings with the same row logic as the subject list. Each row inflates the
 * shared subject layout, and the row at selectedPosition takes the accent color while the rest
 * take the dark color. Text is folded to half width before display. Positions past the end,
 * including the one row counted for a null list, show an image row.
 */
package com.obdera.accmobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.util.UiUtil;
import com.obdera.webcast.R;

import java.util.List;

/**
 * 通用的主讲老师的字符串列表用于展示
 */
public class StringListAdapter extends BaseAdapter {

	private List<String> items;
	private Context context;
	/**
	 * Index drawn in the accent color; a value that matches no row highlights nothing.
	 */
	private int selectedPosition;

	public StringListAdapter(List<String> filterList, Context mContext,
			int selectedPosition) {
		items = filterList;
		context = mContext;
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Converts U+3000 (12288) to a space and U+FF01..U+FF5E to ASCII by subtracting 65248, e.g.
	 * '（' (65288) becomes '(' (40); everything else is kept.
	 */
	private String toHalfWidth(String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;

			} else if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			}

		}
		return new String(c);
	}

	/**
	 * Stores the new highlight only; the list redraws when the caller notifies or rebinds it.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		// A null list still reports one row, so the image row appears.
		return items == null ? 1 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row; convertView is never reused.
		View item = View
				.inflate(context, R.layout.item_course_subject, null);
		if (items != null && position < items.size()) {
			TextView tvVideoSub = (TextView) item
					.findViewById(R.id.course_video_sub);
			tvVideoSub
					.setTextColor(position == selectedPosition ? context
							.getResources().getColor(R.color.accent_text)
							: context.getResources().getColor(R.color.text_dark));
			tvVideoSub.setText(toHalfWidth(items.get(position)));
		} else {// 列表之外的位置显示图片项
			LinearLayout teacherLayout = (LinearLayout) item
					.findViewById(R.id.course_video_sub_layout);
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(R.drawable.ic_list_item_selected);
			LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			imageLayoutParams.setMargins(UiUtil.dpToPx(20),
					UiUtil.dpToPx(15), UiUtil.dpToPx(20), UiUtil.dpToPx(15));
			imageView.setLayoutParams(imageLayoutParams);
			// Drops the inflated children so the row holds only the image.
			teacherLayout.removeAllViews();
			teacherLayout.addView(imageView);
		}
		return item;
	}
}
