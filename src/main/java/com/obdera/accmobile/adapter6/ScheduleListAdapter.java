/*
 * Feeds an expandable list with schedule data: each group is one ScheduleList for a date, and each
 * child is one StudentScheduleListEntity from that group's list. setScheduleList and setSignMode
 * only store values, and nothing here asks the list to redraw. Group and child rows come from
 * inner view holders that inflate their layouts and are kept as the row view's tag for reuse. A
 * child row takes its icon, text colours and questionnaire visibility from the entry's type, sign
 * and address fields, and signMode then also hides the questionnaire area.
 */
package com.obdera.accmobile.adapter6;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.school.entity.ScheduleList;
import com.obdera.accmobile.school.entity.gson.MonthSchedule;
import com.obdera.accmobile.util2.DateUtils2;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.widget.ExpandableViewHolder;

import java.util.List;

public class ScheduleListAdapter extends BaseExpandableListAdapter {
	private String logTag = "SchoolScheduleAdapter";
	Context context;
	private List<ScheduleList> scheduleList;
	/**
	 * Read on every child bind, so a change shows on rows bound after it.
	 */
	private boolean signMode = false;

	public ScheduleListAdapter(Context context) {
		this.context = context;
	}

	public void setScheduleList(List<ScheduleList> scheduleList) {
		this.scheduleList = scheduleList;
	}
	
	/**
	 * 设置签到模式
	 * @param mode true 签到 false 不是签到
	 */
	public void setSignMode(boolean mode) {
		signMode = mode;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A null list gives null here, but an index beyond either list still throws.
		return scheduleList == null ? null : scheduleList.get(groupPosition).getStudentScheduleList()
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildViewHolder viewHolder;
		// A row is rebuilt when it has no tag or its tag is not an ExpandableViewHolder; otherwise
		// the holder in the tag is reused and no layout is inflated.
		if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ExpandableViewHolder)) {
			viewHolder = new ChildViewHolder();
			viewHolder.getView().setTag(viewHolder);
		}else{
			viewHolder = (ChildViewHolder)convertView.getTag();
		}
		// getChildrenCount gives 0 when the group's list is null or empty, so the list only asks
		// for children that exist.
		MonthSchedule.StudentScheduleListEntity schedule = scheduleList.get(groupPosition).getStudentScheduleList()
				.get(childPosition);
		if (schedule != null) {
			try {
				viewHolder.timeView.setText(schedule.getBeginTime() + "-" + schedule.getEndTime());
				viewHolder.teacherView.setText(schedule.getTeacherName());
				if(!StringUtil.isEmpty(schedule.getTypeName())){
					viewHolder.classNameView.setText("["+schedule.getTypeName()+"]" +schedule.getClassName());
				}else{
					viewHolder.classNameView.setText(schedule.getClassName());
				}

				// Type "2" rows get the dormitory icon and never show the questionnaire area or
				// divider; the room text comes from getScheduleRoom in both branches.
				if (schedule.getScheduleTypeID() != null && schedule.getScheduleTypeID().equals("2")) {
					// 不显示问卷调查和判断
					viewHolder.questionnaireLayout.setVisibility(View.GONE);
					viewHolder.divider.setVisibility(View.GONE);

					viewHolder.statusIcon.setImageResource(R.drawable.schedule_dormitory);
					viewHolder.roomView.setText(schedule.getScheduleRoom());
				} else {
					// For other types the questionnaire area and its divider show only when the
					// entry has a questionnaire address.
					if (StringUtil.isEmpty(schedule.getQuestionnaireAddress())) {
						viewHolder.questionnaireLayout.setVisibility(View.GONE);
						viewHolder.divider.setVisibility(View.GONE);
					} else {
						viewHolder.questionnaireLayout.setVisibility(View.VISIBLE);
						viewHolder.divider.setVisibility(View.VISIBLE);
					}

					viewHolder.statusIcon.setImageResource(R.drawable.schedule_glasses);
					viewHolder.roomView.setText(schedule.getScheduleRoom());
				}
				// A new listener goes on every bind, replacing the one left on a recycled row, so
				// a click always refers to this row's entry.
				viewHolder.questionnaireLayout.setOnClickListener(new ScheduleDescribeClickListener2(this, schedule));

				// A dateSign of "1" puts all four texts in one colour; the else branch sets every
				// colour too, because a recycled row keeps the colours of its last entry.
				if (schedule.getDateSign() != null && schedule.getDateSign().equals("1")) {
					viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.h56abc1));
					viewHolder.teacherView.setTextColor(context.getResources().getColor(R.color.h56abc1));
					viewHolder.roomView.setTextColor(context.getResources().getColor(R.color.h56abc1));
					viewHolder.classNameView.setTextColor(context.getResources().getColor(R.color.h56abc1));
				} else {
					viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.h595959));
					viewHolder.teacherView.setTextColor(context.getResources().getColor(R.color.h646464));
					viewHolder.roomView.setTextColor(context.getResources().getColor(R.color.h646464));
					viewHolder.classNameView.setTextColor(context.getResources().getColor(R.color.h646464));
				}

				// Runs after the branches above, so in sign mode the questionnaire area is hidden
				// whatever the type or address.
				if(signMode) {
					viewHolder.questionnaireLayout.setVisibility(View.GONE);

					int downloadStatus;
					String isSuccess = schedule.getIsSuccess();
					// Maps isSuccess "1", "2" and "3" to 0, 1 and 2, and any other value to -1;
					// for example "2" gives 1.
					switch (isSuccess) {
						case "1":
							downloadStatus = 0;
							break;
						case "2":
							downloadStatus = 1;
							break;
						case "3":
							downloadStatus = 2;
							break;
						default:
							downloadStatus = -1;
							break;
					}

					if (downloadStatus == 0) {
						viewHolder.questionnaireLayout.setVisibility(View.GONE);
					}
				}else {
					String isSuccess = schedule.getIsSuccess();
					switch (isSuccess) {
						case "1": {
							break;
						}
						case "2": {
							break;
						}
						case "3": {
							break;
						}
					}
				}
			} catch (Exception e) {
				// Any exception while binding is only logged, and the row is returned with
				// whatever was set before the failure.
				Logger.info(logTag, "数据显示错误");
			}
		}

		return viewHolder.getView();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Gives 0 when the whole list is null or empty, or when this group's child list is null or
		// empty; otherwise the child list's size.
		return scheduleList != null && !scheduleList.isEmpty() && scheduleList.get(groupPosition).getStudentScheduleList() != null 
				&& !scheduleList.get(groupPosition).getStudentScheduleList().isEmpty() 
				? scheduleList.get(groupPosition).getStudentScheduleList().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return scheduleList == null ? null : scheduleList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return scheduleList == null ? 0 : scheduleList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder;
		
		// Same reuse rule as for child rows: only a tag that is an ExpandableViewHolder is reused.
		if(convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ExpandableViewHolder)) {
			viewHolder = new GroupViewHolder();
			viewHolder.getView().setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder)convertView.getTag();
		}
		
		// The header shows the group's date formatted with its weekday by DateUtils2; if
		// formatting throws, the text left from the row's previous binding stays.
		ScheduleList schedule = scheduleList.get(groupPosition);
		if (schedule != null) {
			try {
				viewHolder.dateView
						.setText(DateUtils2.formatWithWeekday(schedule
								.getDate()));
			} catch (Exception e) {
				Logger.info(logTag, "数据显示错误");
			}
		}
		return viewHolder.getView();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Not static, because inflating its layout needs the adapter's context.
	 */
	private class ChildViewHolder extends ExpandableViewHolder {
		TextView timeView, teacherView, classNameView, roomView;
		ImageView firstIcon, secondIcon,statusIcon;
		RelativeLayout questionnaireLayout;
		RelativeLayout extraLayout;
		LinearLayout footerLayout;
		View divider;
		
		public ChildViewHolder() {
			// The base class holds the inflated row as itemView, and every view below is looked up
			// in it once, when the holder is created.
			super(View.inflate(context, R.layout.item_week_schedule_child, null));
			timeView = (TextView) itemView.findViewById(R.id.schedule_item_time);
			teacherView = (TextView) itemView.findViewById(R.id.schedule_item_teacher_name);
			classNameView = (TextView) itemView.findViewById(R.id.schedule_item_class_name);
			roomView = (TextView)itemView.findViewById(R.id.class_room);
			firstIcon = (ImageView)itemView.findViewById(R.id.schedule_item_face);
			secondIcon = (ImageView)itemView.findViewById(R.id.schedule_item_clock);
			statusIcon = (ImageView)itemView.findViewById(R.id.class_room_name_state);
			questionnaireLayout = (RelativeLayout)itemView.findViewById(R.id.rl_schedule_describe);
			extraLayout = (RelativeLayout)itemView.findViewById(R.id.rl_schedule_item_room);
			footerLayout = (LinearLayout)itemView.findViewById(R.id.ll_schedule_item_child);
			divider = itemView.findViewById(R.id.schedule_list_item);
		}
	}
	
	/**
	 * Holds only the date text of a group header.
	 */
	public class GroupViewHolder extends ExpandableViewHolder {
		public TextView dateView;
		
		public GroupViewHolder() {
			super(View.inflate(context, R.layout.item_week_schedule_group, null));
			
			dateView = (TextView) itemView.findViewById(R.id.schedule_item_date);
		}
	}
}
