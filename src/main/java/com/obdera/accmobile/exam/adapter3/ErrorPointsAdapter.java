/*
 * Feeds a two-level expandable list in which each group is a chapter showing its name and a count,
 * and each child is one point of that chapter with its own name and count. Tapping a group's count
 * view starts practice for that chapter through GroupPracticeClickListener, which reads this
 * adapter's practiceMode, context, sourceId, courseId and chapters fields. getGroup and getChild
 * return null and every id is 0, so row data is reached only through the chapters list.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.ErroesOfPointsBean;

import java.util.List;

/**
 * 错题详情的题目的Adapter
 */

public class ErrorPointsAdapter extends BaseExpandableListAdapter {

	/**
	 * Selects the launch branch in GroupPracticeClickListener; only 0 and 1 start a session there,
	 * and any other value makes the count tap do nothing.
	 */
	int practiceMode;
	private LayoutInflater groupInflater;
	private LayoutInflater childInflater;
	List<ErroesOfPointsBean.ListBean> chapters;
	String courseId;
	String sourceId;
	Context context;

	public ErrorPointsAdapter(Context context, String sourceId,
			List<ErroesOfPointsBean.ListBean> list, String courseId, int practiceMode) {
		this.context = context;
		this.chapters = list;
		this.courseId = courseId;
		this.sourceId = sourceId;
		this.practiceMode = practiceMode;
		this.groupInflater = LayoutInflater.from(context);
		this.childInflater = LayoutInflater.from(context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	// 这里写子条目的内容
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildViewHolder holder;
		// Each inflated view gets one holder kept in its tag, so a recycled view only has its text
		// reset on later binds.
		if (convertView == null) {
			convertView = childInflater.inflate(R.layout.item_child_errorpoints, null);
			holder = new ChildViewHolder();

			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_point_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_point_name);
			holder.countView = (TextView) convertView.findViewById(R.id.tv_point_count);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		holder.nameView.setText(chapters.get(groupPosition).getPointList().get(
				childPosition).getPointName());
		holder.countView.setText(String.valueOf(chapters.get(groupPosition).getPointList().get(
				childPosition).getPcount()));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A chapter whose point list is null counts as having no children instead of throwing.
		return chapters.get(groupPosition).getPointList() == null ? 0 : chapters
				.get(groupPosition).getPointList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		// A null chapter list gives zero groups, so the list requests no group position.
		return chapters == null ? 0 : chapters.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	// 这里写组条目的内容
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			convertView = groupInflater.inflate(R.layout.item_group_errorpoints, null);
			holder = new GroupViewHolder();

			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_chapter_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_chapter_name);
			holder.countView = (TextView) convertView.findViewById(R.id.tv_chapter_count);

			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		holder.nameView.setText(chapters.get(groupPosition).getChapterName());
		// The displayed count carries five leading spaces, so text read back from this view is not
		// a bare number.
		holder.countView.setText("     " + String.valueOf(chapters.get(groupPosition).getCpcount()));

		// Set on every bind so a recycled group view launches practice for the chapter it shows
		// now, not the one it first showed.
		holder.countView.setOnClickListener(new GroupPracticeClickListener(this, groupPosition));
		if (isExpanded) {
			holder.iconView.setImageResource(R.drawable.errorpoints_minus);
		} else {
			holder.iconView.setImageResource(R.drawable.errorpoints_plus);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	static class GroupViewHolder {
		ImageView iconView;
		TextView nameView;
		TextView countView;
	}

	static class ChildViewHolder {
		ImageView iconView;
		TextView nameView;
		TextView countView;
	}

}
