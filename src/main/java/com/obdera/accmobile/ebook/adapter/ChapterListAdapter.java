/*
 * Feeds an ExpandableListView from a list of Chapter objects, with each chapter as a group and
 * each of its sections as a child. Rows are inflated only when no recycled view is given, and
 * their views are looked up again on every bind. The mode and free-limit text passed to the
 * constructor decide which sections of the first chapter carry a free badge.
 */
package com.obdera.accmobile.ebook.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.xmlparser.Chapter;

import java.util.ArrayList;

public class ChapterListAdapter extends BaseExpandableListAdapter {
    public final int viewTypeNormal = 0;
    public final int viewTypeAlt = 1;
    private Context context;
    private ArrayList<Chapter> chapters;
    private int mode;
    /**
     * Parsed with Integer.parseInt on each child bind in mode 0 for the first group. It must hold
     * a decimal integer there, or binding throws NumberFormatException.
     */
    private String freeLimitText;

    public ChapterListAdapter(Context context, ArrayList<Chapter> chapters, int mode, String freeLimitText) {
        this.context = context;
        this.chapters = chapters;
        this.mode = mode;
        this.freeLimitText = freeLimitText;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).sections.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 获取子项View
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View contentView, ViewGroup parent) {
        // Recycled rows keep their previous state, so badge visibility is set in both branches
        // below to clear what an earlier row left.
        if (null == contentView) {
           contentView = View.inflate(context, R.layout.ebook_chapter_item_child, null);
        }
        TextView titleView =contentView.findViewById(R.id.ebook_chapter_child_chapter_name);
        TextView freeBadge =contentView.findViewById(R.id.ebook_chapter_child_free_badge);
        //模式为0时,第一组中序号小于免费数的小节显示免费标签
        if (mode==0&&groupPosition==0){
            freeBadge.setVisibility(childPosition< Integer.parseInt(freeLimitText)?View.VISIBLE:View.GONE);
        } else {
            freeBadge.setVisibility(View.GONE);
        }
        titleView.setText(chapters.get(groupPosition).sections.get(childPosition).text);
        return contentView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each chapter's sections list must be non-null, since size is called on it directly.
        return chapters.get(groupPosition).sections.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View contentView, ViewGroup parent) {

        if (null == contentView) {
           contentView = View.inflate(context, R.layout.ebook_chapter_item_father, null);
        }
        TextView titleView = contentView.findViewById(R.id.ebook_chapter_father_chapter_name);
        ImageView indicatorView = contentView.findViewById(R.id.ebook_chapter_indicator);

        titleView.setText(chapters.get(groupPosition).name);

        // The nested choice comes down to one rule: the unfold arrow appears only when the group
        // is collapsed and has at least one section. An expanded group, or a group with no
        // sections, gets the fold arrow.
        Drawable indicatorDrawable = isExpanded && chapters.get(groupPosition).sections.size() > 0
                ? context.getResources().getDrawable(R.drawable.ebook_catalog_fold_arrow)
                : (
                isExpanded || chapters.get(groupPosition).sections.size() == 0
                        ? context.getResources().getDrawable(R.drawable.ebook_catalog_fold_arrow)
                        : context.getResources().getDrawable(R.drawable.ebook_catalog_unfold_arrow)
        );
        indicatorView.setImageDrawable(indicatorDrawable);
        return contentView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
