/*
 * Feeds an expandable list in which each group is a TimeHistory record and its children are that
 * record's TimeHistoryItem entries. Group rows show the day and the HH:mm clock time taken from
 * the record's update-time string; child rows show a course name plus valid and invalid durations,
 * each duration colored through an HTML font tag. One holder class serves both row kinds, and each
 * kind fills only the fields its own layout has. Ids are plain positions and hasStableIds reports
 * false, so the list does not rely on ids surviving data changes.
 */
package com.obdera.accmobile.adapter5;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.jijiao.entity.TimeHistory;
import com.obdera.accmobile.jijiao.entity.TimeHistoryItem;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.TimeUtil;
import com.obdera.webcast.R;

import java.util.ArrayList;

public class TimeHistoryAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;

	private Context context;

	private ArrayList<TimeHistory> histories;

	public TimeHistoryAdapter(Context context,
			ArrayList<TimeHistory> histories) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.histories = histories;
	}

	/**
	 * Indexes straight into the group's item list; getChildrenCount returning 0 for a null list
	 * keeps the widget from asking for children in that case.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return histories.get(groupPosition).getTimeHistoryItems()
				.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_time_history, null);

		// Child rows use a different layout from group rows, so this holder only ever has its
		// course and time-text fields set.
		TimeHistoryViewHolder holder = (TimeHistoryViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new TimeHistoryViewHolder();
			holder.courseNameText = (TextView) convertView
					.findViewById(R.id.course_name_text);
			holder.validTimeText = (TextView) convertView
					.findViewById(R.id.valid_time_text);
			holder.invalidTimeText = (TextView) convertView
					.findViewById(R.id.invalid_time_text);
			convertView.setTag(holder);
		}

		TimeHistoryItem item = histories
				.get(groupPosition).getTimeHistoryItems().get(childPosition);

		holder.courseNameText.setText(item.getCwareName());
		// Html.fromHtml turns the font tag into a colored span, so only the formatted duration is
		// colored while the label before it keeps the default text color.
		holder.validTimeText.setText(Html.fromHtml("有效："
				+ "<font color='#94c429'>"
				+ TimeUtil.formatDuration(item.getValidTime()) + "</font>"));
		// Same pattern as the valid time, with a different color for the invalid duration.
		holder.invalidTimeText.setText(Html.fromHtml("无效："
				+ "<font color='#db3c2a'>"
				+ TimeUtil.formatDuration(item.getInvalidTime()) + "</font>"));

		return convertView;

	}

	public int getChildrenCount(int groupPosition) {

		// A null item list counts as zero children, so such a group expands to nothing.
		if (histories.get(groupPosition).getTimeHistoryItems() != null) {
			return histories.get(groupPosition).getTimeHistoryItems()
					.size();
		}
		return 0;

	}

	public Object getGroup(int groupPosition) {

		return histories.get(groupPosition);

	}

	public int getGroupCount() {

		return histories.size();

	}

	public long getGroupId(int groupPosition) {

		return groupPosition;

	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// The record is read before inflation because both texts below derive from its update
		// time.
		TimeHistory history = histories.get(groupPosition);

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_time_history_simple, null);
		}

		// On a group row the holder carries only dateText and timeText; the child fields stay
		// null.
		TimeHistoryViewHolder holder = (TimeHistoryViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new TimeHistoryViewHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.date);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		}

		// The day comes from the raw string, while the clock time is parsed with the full
		// date-time pattern and reformatted, e.g. a clock part of 14:05:33 is shown as 14:05.
		holder.dateText.setText(DateUtil.formatDay(history.getUpdateTime()));
		holder.timeText
				.setText(DateUtil.formatDate(DateUtil.parseDate(
						history.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"),
						"HH:mm"));

		return convertView;

	}

	/**
	 * Ids are positions, which shift when the data changes, so they are reported as unstable.
	 */
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Every child row is selectable, so child clicks reach the list's click handlers.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	class TimeHistoryViewHolder{
		public TextView dateText;
		public TextView timeText;
		public TextView courseNameText;
		public TextView validTimeText;
		public TextView invalidTimeText;
		
	}

}
