/*
 * ListView adapter that shows subject names from a list of PublicObject. It keeps a view holder in
 * each row's tag so that recycled rows skip the view lookups. setSubjects replaces the list and
 * refreshes the view, while setSubjectsSilently replaces it without notifying. The checkbox and
 * icon are hidden on every row, and the container is hidden only on the last row.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.entity.PublicObject;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends BaseAdapter {

	private List<PublicObject> subjects = new ArrayList<PublicObject>();

	private Context context;

	public SubjectAdapter(Context context, List<PublicObject> subjects) {
		this.context = context;
		this.subjects = subjects;
	}

	public void setSubjects(List<PublicObject> subjects) {
		this.subjects = subjects;
		notifyDataSetChanged();
	}

	public void setSubjectsSilently(List<PublicObject> subjects) {
		this.subjects = subjects;
	}

	@Override
	public int getCount() {
		return subjects.size();
	}

	@Override
	public Object getItem(int position) {
		return subjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SubjectViewHolder holder = null;
		// Views are inflated and looked up only for a new row; a recycled row takes its holder
		// back from its tag.
		if (view == null) {
			holder = new SubjectViewHolder();
			view = View.inflate(context, R.layout.subject_list_item, null);
			holder.titleText = (TextView) view
					.findViewById(R.id.tv_subject_title);
			holder.checkBox = (CheckBox) view
					.findViewById(R.id.checkbox_subject);
			holder.icon = (ImageView) view.findViewById(R.id.img_subject_icon);
			holder.container = (RelativeLayout) view
					.findViewById(R.id.rl_subject_container);
			view.setTag(holder);
		} else {
			holder = (SubjectViewHolder) view.getTag();
		}
		// Set on every bind, so a recycled row always ends up with both views hidden.
		holder.checkBox.setVisibility(View.GONE);
		holder.icon.setVisibility(View.GONE);
		PublicObject subject = subjects.get(position);
		holder.titleText.setText(subject.getSubjectName());
		// Only the last row hides its container; with 5 subjects that is position 4. The else
		// branch shows the container again on recycled rows.
		if (position == subjects.size() - 1) {
			holder.container.setVisibility(View.GONE);
		} else {
			holder.container.setVisibility(View.VISIBLE);
		}
		return view;
	}

	private static class SubjectViewHolder {
		TextView titleText;
		CheckBox checkBox;
		ImageView icon;
		RelativeLayout container;
	}

}
