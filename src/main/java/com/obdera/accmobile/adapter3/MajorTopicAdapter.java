/*
 * Feeds an expandable list in which each group is a Major and each child is one of its Topics,
 * with a check mark per topic. Group headers are plain TextViews built in code, and child rows are
 * inflated and cached through a view holder kept in the view's tag. The checked state lives in two
 * places kept in step: the Topic's check flag, used when binding, and the icon's "checked" or
 * "unchecked" tag, which TopicCheckListener reads to decide which way to toggle. Each toggle also
 * adds the topic to, or removes it from, TopicSyncManager.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.course.entity.Topic;
import com.obdera.accmobile.course.db.TopicSyncManager;
import com.obdera.framework.util.UiUtil;

import java.util.List;

/**
 * 我的专题补充课 标题adapter
 */

public class MajorTopicAdapter extends BaseExpandableListAdapter {

    /**
     * 数据
     */
    List<Major> majors;
    Context context;

    public MajorTopicAdapter(List<Major> majors, Context context) {
        this.majors = majors;
        this.context = context;
    }

    /**
     * Replaces the list reference only; the list view must be refreshed separately for the change
     * to appear.
     */
    public void setMajors(List<Major> majors) {
        this.majors = majors;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return majors.get(groupPosition).getTopics().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, and hasStableIds returns false, so an id does not identify a
        // topic across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TopicViewHolder hold;
        // A null convertView causes a new row to be inflated and its holder stored in the tag; a
        // recycled row reuses that holder, so every field below is rebound on each call.
        if (convertView == null) {
            hold = new TopicViewHolder();
            convertView = View.inflate(context, R.layout.item_my_topics, null);
            hold.titleView = (TextView) convertView.findViewById(R.id.topic_title);
            hold.divider = convertView.findViewById(R.id.divide_view);
            hold.checkIcon = (ImageView) convertView.findViewById(R.id.course_cell_multi_check_iv);
            hold.layout = (RelativeLayout) convertView.findViewById(R.id.course_cell_multi_check_rl);
            convertView.setTag(hold);
        } else {
            hold = (TopicViewHolder) convertView.getTag();
        }
        Topic topic = majors.get(groupPosition).getTopics().get(childPosition);
        hold.titleView.setText(topic.getTname());
        // The divider is hidden under the last topic of each group.
        hold.divider.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        // The icon tag is set together with the image because TopicCheckListener reads the tag
        // rather than the Topic, so a tap toggles from the state currently shown.
        if (topic.isCheck()) {
            hold.checkIcon.setImageResource(R.drawable.topic_checked);
            hold.checkIcon.setTag("checked");
        } else {
            hold.checkIcon.setImageResource(R.drawable.topic_nochecked);
            hold.checkIcon.setTag("unchecked");
        }
        // A new listener on each bind captures the current major and topic, replacing the one left
        // from the row's previous use.
        hold.layout.setOnClickListener(new TopicCheckListener(majors.get(groupPosition), topic));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a null or empty list; otherwise the group's topic list must be non-null.
        if (majors == null || majors.size() == 0) return 0;
        return majors.get(groupPosition).getTopics().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return majors.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return majors.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MajorViewHolder hold;
        if (convertView == null) {
            hold = new MajorViewHolder();
            // The header is a bare TextView with 15dp left, 10dp top and 5dp bottom padding and
            // 11sp text, and it serves as the convertView itself, so the holder is stored on the
            // TextView.
            hold.titleView = new TextView(context);
            convertView = hold.titleView;
            hold.titleView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            hold.titleView.setPadding(UiUtil.dpToPx(15), UiUtil.dpToPx(10), UiUtil.dpToPx(0), UiUtil.dpToPx(5));
            hold.titleView.setTextSize(11.0F);
            hold.titleView.setBackgroundColor(Color.parseColor("#f4f6f7"));
            hold.titleView.setTextColor(Color.parseColor("#888888"));
            convertView.setTag(hold);
        } else {
            hold = (MajorViewHolder) convertView.getTag();
        }
        hold.titleView.setText(majors.get(groupPosition).getName());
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

    private class TopicViewHolder {
        TextView titleView;
        View divider; // 分割线
        ImageView checkIcon;
        RelativeLayout layout;
    }

    private class MajorViewHolder {
        TextView titleView;
    }

    /**
     * 选中事件的listener
     */
    private class TopicCheckListener implements View.OnClickListener {
        Major major;
        Topic topic;

        public TopicCheckListener(Major major, Topic topic) {
            this.major = major;
            this.topic = topic;
        }

        @Override
        public void onClick(View v) {
            EventTracker.onClick(v);
            // v is the RelativeLayout the listener was attached to, and the check icon is found
            // inside it by id.
            RelativeLayout rl = (RelativeLayout) v;
            ImageView checkIcon = (ImageView) rl.findViewById(R.id.course_cell_multi_check_iv);
            // A "checked" tag means the topic is selected, so the tap unchecks it and removes it
            // from TopicSyncManager. Any other tag checks it and adds it with the major's sequence
            // as text, so a sequence of 3 is passed as "3".
            if ("checked".equals(checkIcon.getTag().toString())) {//被选中
                checkIcon.setImageResource(R.drawable.topic_nochecked);
                checkIcon.setTag("unchecked");
                topic.setCheck(false);
                TopicSyncManager.removeTopic(topic);
            } else {//未被选中
                checkIcon.setImageResource(R.drawable.topic_checked);
                checkIcon.setTag("checked");
                topic.setCheck(true);
                TopicSyncManager.addTopic(topic, "" + major.getSeqence());
            }

        }
    }
}
