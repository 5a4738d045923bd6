/*
 * Backs an expandable list in which each CoursesMsg is a group and the entries of its subject list
 * are its children. Group and child rows share one ViewHolder class, but each binds a different
 * layout and title view. The arrow on a group switches between two images with its expanded state.
 * A group whose subject list is null reports zero children.
 */
package com.obdera.accmobile.faq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.faq.entity.CoursesMsg;
import com.obdera.accmobile.faq.entity.SubjectList;

import java.util.List;

/** 课程及其科目的可展开列表适配器
 */
public class CoursesAdapter extends BaseExpandableListAdapter {

    private List<CoursesMsg> courses;
    private LayoutInflater inflater;

    public CoursesAdapter(Context context, List<CoursesMsg> courses) {
        this.courses = courses;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A null subject list gives null instead of an index error; getChildrenCount reports 0 for
        // such groups.
        if (courses.get(groupPosition).getSubjectLists() != null) {
            return courses.get(groupPosition).getSubjectLists().get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so a child id is unique only within its group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_faq_personal_child, null);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tv_child_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Child and group titles each get their own fixed color, set on every bind because views
        // are reused.
        holder.label.setTextColor(Color.parseColor("#2f92cd"));
        // The child is cast to SubjectList, so every entry in a course's subject list must be of
        // that type.
        holder.label.setText(((SubjectList) courses.get(groupPosition).getSubjectLists().get(childPosition)).getEduSubjectName());
        // The arrow view is looked up again on each bind rather than kept in the holder.
        ImageView childArrow = (ImageView) convertView.findViewById(R.id.iv_child_arrow);
        childArrow.setVisibility(View.VISIBLE);
        childArrow.setImageResource(R.mipmap.icon_qaa_2);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (courses.get(groupPosition).getSubjectLists() != null) {
            return courses.get(groupPosition).getSubjectLists().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (courses != null) {
            return courses.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        if (courses != null) {
            return courses.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_faq_personal_parent, null);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tv_parent_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setTextColor(Color.parseColor("#5A5959"));
        holder.label.setText(courses.get(groupPosition).getCourseEduName());
        ImageView itemArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
        itemArrow.setVisibility(View.VISIBLE);
        // icon_qaa_3 marks an expanded group and icon_qaa_2 a collapsed one; children always show
        // icon_qaa_2.
        itemArrow.setImageResource(isExpanded ? R.mipmap.icon_qaa_3 : R.mipmap.icon_qaa_2);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so the list's child click listener fires for all of them.
        return true;
    }

    public static class ViewHolder {
        public TextView label;

    }
}
