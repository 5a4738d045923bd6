/*
 * Lays out course subjects as grid cells, coloring the cell at selectedIndex with the primary
 * color and every other cell with the main text color. Subject names are converted from full-width
 * to half-width characters before display. With a null list the grid shows a single placeholder
 * cell holding an image instead of a name.
 */
package com.obdera.accmobile.faq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.framework.util.UiUtil;

import java.util.List;

/**
 * 科目选择网格适配器
 */
@SuppressWarnings("ResourceType")
public class SubjectGridAdapter extends BaseAdapter {
	private List<CourseSubject> subjects;
	private Context context;
	private int selectedIndex;

	public SubjectGridAdapter(List<CourseSubject> subjects, Context context,
			int selectedIndex) {
		this.subjects = subjects;
		this.context = context;
		this.selectedIndex = selectedIndex;
	}

	// 全角字符转半角
	private String toHalfWidth(String QJstr) {
		// U+3000 becomes an ASCII space, and characters from U+FF01 to U+FF5E move down by 65248
		// to their ASCII forms, e.g. full-width A at 65313 becomes 65313 - 65248 = 65, plain A;
		// all other characters stay as they are.
		char[] c = QJstr.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		// A null list still reports one item, the placeholder cell built in getView.
		return subjects == null ? 1 : subjects.size();
	}

	@Override
	public Object getItem(int position) {
		return subjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is not reused.
		View view = View.inflate(context,
				R.layout.item_tab_subject_selector_view, null);
		// The placeholder replaces every child of the cell's layout with one image, given 20dp
		// side margins and 15dp top and bottom margins.
		if (subjects == null || position >= subjects.size()) {
			LinearLayout layout = (LinearLayout) view
					.findViewById(R.id.subject_ll);
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(R.drawable.fenxiang978);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(UiUtil.dpToPx(20), UiUtil.dpToPx(15),
					UiUtil.dpToPx(20), UiUtil.dpToPx(15));
			imageView.setLayoutParams(params);

			layout.removeAllViews();
			layout.addView(imageView);
		} else {
			TextView tv = (TextView) view.findViewById(R.id.tv_subject_name);
			// A change through setSelectedIndex shows only after the grid rebinds its cells.
			if (position == selectedIndex) {
				tv.setTextColor(context.getResources().getColor(
						R.color.colorPrimary));
			} else {
				tv.setTextColor(context.getResources().getColor(
						R.color.text_main));
			}
			tv.setText(toHalfWidth(subjects.get(position).getEduSubjectName()));
		}
		return view;
	}
}
