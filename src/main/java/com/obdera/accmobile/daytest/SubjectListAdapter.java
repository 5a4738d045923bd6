/*
 * Shows each subject's name in a row and highlights the row whose subject id matches the selected
 * subject, ignoring case, with a stress colour and a visible icon. Rows are recycled through a
 * view holder stored in each row's tag.
 */
package com.obdera.accmobile.daytest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.CourseSubject;

import java.util.ArrayList;
import java.util.List;

public class SubjectListAdapter extends BaseAdapter {

	/**
	 * Replaced by the list passed to the constructor, which may be null; getCount then reports
	 * zero.
	 */
	private List<CourseSubject> subjects = new ArrayList<CourseSubject>();
	private Context context;
	private CourseSubject selectedSubject;

	public SubjectListAdapter(Context context, List<CourseSubject> pList, CourseSubject pSelectedSubject) {
		this.context = context;
		selectedSubject = pSelectedSubject;
		subjects = pList;
	}

	@Override
	public int getCount() {
		if (subjects == null)
			return 0;
		return subjects.size();
	}

	@Override
	public Object getItem(int position) {
		return subjects.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View reuseableView, ViewGroup parent) {

		SubjectViewHolder holder;
		View subjectItem;
		if (reuseableView == null) {
			holder = new SubjectViewHolder();
			// New rows are inflated with no parent and get a holder caching their name and icon
			// views, saved as the tag so recycled rows skip the lookups.
			subjectItem = LayoutInflater.from(context).inflate(R.layout.subject_item_adapter_radio, null);
			holder.nameText = (TextView) subjectItem.findViewById(R.id.title_tv_subject_item_list_adapter);
			holder.iconView = (ImageView) subjectItem.findViewById(R.id.icon_right_img_subject_item_adapter);
			subjectItem.setTag(holder);
		} else {
			holder = (SubjectViewHolder) reuseableView.getTag();
			subjectItem = reuseableView;
		}

		CourseSubject subject = subjects.get(position);
		holder.nameText.setText(subject.getEduSubjectName());
		// With no selected subject the text colour and icon are left as the layout or a recycled
		// row had them.
		if (selectedSubject != null) {
			if (subject.getEduSubjectID().equalsIgnoreCase(selectedSubject.getEduSubjectID())) {
				holder.nameText.setTextColor(context.getResources().getColor(R.color.color_stress));
				holder.iconView.setVisibility(View.VISIBLE);
			} else {
				holder.nameText.setTextColor(context.getResources().getColor(R.color.inquiry_item_project_name_tv));
				holder.iconView.setVisibility(View.INVISIBLE);
			}
		}
		return subjectItem;
	}

	private class SubjectViewHolder {
		private TextView nameText;
		private ImageView iconView;
	}
}
