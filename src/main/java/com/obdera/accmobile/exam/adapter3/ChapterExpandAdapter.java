/*
 * Feeds an expandable list of course chapters. Each group row shows a chapter name, coloured by
 * its biz code and the user's role, plus a point count. Each child row shows a point's name, a
 * level rating and a mastery percentage. Children always come from the one shared pointList
 * whatever the group, so groupPosition is not used to pick them. updateData swaps both lists and
 * refreshes. showBuyDialog builds a purchase prompt whose buttons are handled by listener classes
 * that are given this adapter.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.newexam.entity.ChapterListItemBean;
import com.obdera.accmobile.newexam.entity.ChapterPointItemBean;
import com.obdera.accmobile.newexam.widget.ExpandRelativLayout;
import com.obdera.accmobile.newexam.widget.RateView;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.util.StringUtil;

import java.util.List;

/* 章节试题列表 */
public class ChapterExpandAdapter extends BaseExpandableListAdapter {
    Context context;
    String courseId, courseName;
    /**
     * chapterList supplies the groups and pointList supplies the children of every group;
     * updateData replaces both.
     */
    List<ChapterListItemBean> chapterList;
    private List<ChapterPointItemBean> pointList;
    private LayoutInflater groupInflater, childInflater;

    public ChapterExpandAdapter(Context context, List<ChapterListItemBean> chapterList,
                                List<ChapterPointItemBean> pointList, String courseId,
                                String courseName) {
        this.context = context;
        this.chapterList = chapterList;
        this.pointList = pointList;
        this.courseId = courseId;
        this.courseName = courseName;
        groupInflater = LayoutInflater.from(context);
        childInflater = LayoutInflater.from(context);
    }


    /**
     * The texts are set after show and refresh is called afterwards, so the displayed dialog picks
     * them up. The confirm handler gets the adapter, the dialog and the context. The cancel view
     * gets its own click handler with the adapter and the dialog.
     */
    final void showBuyDialog(Context context) {
        ConfirmDialog mDialog = new ConfirmDialog(context);
        mDialog.show();
        ConfirmDialog.ConfirmDialogViews vs = mDialog.getViews();
        vs.titleView.setText("温馨提示");
        vs.confirmView.setText("立即购买");
        vs.cancelView.setText("取消");
        vs.messageView.setText("您尚未购买此课程");
        mDialog.refresh();
        mDialog.setConfirmListener(new DialogConfirmListener(this, mDialog, context));
        vs.cancelView.setOnClickListener(new DialogDismissListener(this, mDialog));
    }

    /**
     * Both lists are replaced together. A null list counts as 0 rows, because getGroupCount and
     * getChildrenCount check for null.
     */
    public void updateData(List<ChapterListItemBean> chapterList,
                           List<ChapterPointItemBean> pointList) {
        this.chapterList = chapterList;
        this.pointList = pointList;
        notifyDataSetChanged();
    }


    /**
     * Ids are not stable, and getGroupId and getChildId return 0 for every row, so rows cannot be
     * told apart by id.
     */
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // An empty point list yields null instead of an index error; otherwise the lookup uses
        // childPosition alone.
        if (pointList.size() == 0) {
            return null;
        }
        return pointList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Child rows are recycled through a ChildViewHolder kept as the view's tag, so
        // findViewById runs only when a row is first inflated.
        if (convertView == null) {
            convertView = childInflater.inflate(R.layout.item_chapter_point, null);
            holder = new ChildViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.text1);
            holder.rateView = (RateView) convertView.findViewById(R.id.text2);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rate_pointCount);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon1);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        if (pointList.size() > 0) {
            ChapterPointItemBean bean = pointList.get(childPosition);
            holder.nameView.setText(bean.getPointName());
            // A biz code of "2" gets the primary colour unless the session is a teacher user.
            // Every other case, including a null code, gets font_color_6.
            if ("2".equals(bean.getIsBizCode()) && !SessionFacade.isTeacherUser()) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.primary_color));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.font_color_6));
            }

            // The level string is parsed as a float for the stars, so "3" shows three stars and an
            // empty value shows none. A non-numeric level makes Float.parseFloat throw
            // NumberFormatException, which this method does not catch.
            if (!StringUtil.isEmpty(bean.getPointLevel())) {
                holder.ratingBar.setRating(Float.parseFloat(bean.getPointLevel()));
            } else {
                holder.ratingBar.setRating(0);
            }

            // Spaces are removed before parsing, so " 45.5 " gives 45.5. If parsing fails, the
            // exception is logged and the view shows 0.
            try {
                String mastery = "0";
                // A null or empty mastery shows 0 without any parsing.
                if (bean.getMastery() != null && !bean.getMastery().equals("")) {
                    mastery = bean.getMastery();
                    mastery = mastery.replaceAll(" ", "");
                    holder.rateView.setPercenter(Float.parseFloat(mastery));
                } else {
                    holder.rateView.setPercenter(0.0f);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.rateView.setPercenter(0.0f);
            }
        }
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return pointList == null ? 0 : pointList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (chapterList.size() == 0) {
            return null;
        }
        return chapterList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return chapterList == null ? 0 : chapterList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = groupInflater.inflate(R.layout.item_chapter_group, null);
            holder = new GroupViewHolder();
            holder.expandLayout = (ExpandRelativLayout) convertView.findViewById(R.id.expandLayout);
            holder.titleView = (TextView) convertView.findViewById(R.id.chapterName);
            holder.countView = (TextView) convertView.findViewById(R.id.pointCount);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.expandableListIndicator);
            // The arrow is made visible only when the row is inflated; recycled rows keep that
            // setting.
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.labelView = (TextView) convertView.findViewById(R.id.point);
            holder.unitView = (TextView) convertView.findViewById(R.id.pointUnit);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        ChapterListItemBean bean = chapterList.get(groupPosition);
        holder.titleView.setText(bean.getChapterName());

        // Same colour rule as the child rows.
        if ("2".equals(bean.getIsBizCode()) && !SessionFacade.isTeacherUser()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.primary_color));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.font_color_6));
        }

        // getPointCount may return null, and appending the empty string turns null into the text
        // "null". That is why the check below also compares against "null". For null, empty or
        // "0", all three labels are cleared; otherwise "5" is shown as 考点 5 个.
        String text = bean.getPointCount();
        String primary = "";
        text += primary;
        if (StringUtil.isEmpty(text) || text.equals("0") || text.equals("null")) {
            holder.labelView.setText("");
            holder.countView.setText("");
            holder.unitView.setText("");
        } else {
            holder.labelView.setText("考点");
            holder.countView.setText(text);
            holder.unitView.setText("个");
        }

        // The layout's open state follows the list's expanded flag on every bind.
        holder.expandLayout.setOpen(isExpanded);
        // The group position is stored as the arrow's tag and a new ChapterClickListener is
        // attached on each bind, so a recycled arrow refers to the group now shown.
        holder.arrowView.setTag(Integer.valueOf(groupPosition));
        holder.arrowView.setOnClickListener(new ChapterClickListener(this));

        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's views; labelView, countView and unitView together make up the
     * point-count text.
     */
    static class GroupViewHolder {
        ExpandRelativLayout expandLayout;
        TextView titleView, countView, labelView, unitView;
        ImageView arrowView;
    }

    /**
     * Caches the child row's views so getChildView binds without repeated lookups.
     */
    static class ChildViewHolder {
        TextView nameView;
        RateView rateView;
        ImageView iconView;
        RatingBar ratingBar;
    }
}
