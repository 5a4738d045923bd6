/*
 * Builds the rows of a two-level reading table of contents for an ExpandableListView. Each group
 * is a CatalogItemTwo drawn in one of two layouts, and its children come from the same index of a
 * parallel list of lists. setData replaces both lists and asks the list to redraw. refreshColors
 * picks text and divider colours from night mode or the saved theme, so it has to run before a
 * redraw for a colour change to show. Both view methods mark the entry whose link matches the
 * section at ReadView's current HTML index in BookCatalog.
 */
package com.obdera.accmobile.ebook.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.BookCatalog;
import com.obdera.accmobile.ebook.entity.CatalogItemTwo;
import com.obdera.accmobile.ebook.entity.Section;
import com.obdera.accmobile.prefs.ReadSettings;
import com.obdera.accmobile.ebook.widget.ReadView;
import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.framework.util.StringUtils;

import java.util.List;

public class CatalogExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private Activity activity;
    /**
     * children needs an entry at every group index, because the count and view methods call
     * children.get(groupPosition) directly. A null entry counts as zero children, but a list
     * shorter than groups throws IndexOutOfBoundsException.
     */
    private List<CatalogItemTwo> groups;// 组列表
    private List<List<CatalogItemTwo>> children;// 子列表
    private LayoutInflater inflater;
    /**
     * Read only once, in the constructor, so a theme chosen later reaches this adapter only
     * through a new instance. refreshColors uses it to index the theme colour arrays.
     */
    private int themeIndex;
    private String bookId;
    /**
     * These defaults stay in use until refreshColors runs. Each one goes through Color.parseColor
     * while binding, so any replacement must be a string that method accepts.
     */
    private String childTextColor = "#555555";
    private String groupTextColor = "#222222";
    private String dividerBgColor = "#f0f0f0";
    private boolean nightMode;
    private ExamDataCache readTracker;

    public CatalogExpandableAdapter(Context context,
                                    List<CatalogItemTwo> groups,
                                    List<List<CatalogItemTwo>> children,
                                    String bookId) {
        this.context = context;
        // The cast requires the given context to be an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        this.groups = groups;
        this.children = children;
        inflater = LayoutInflater.from(this.context);
        themeIndex = ReadSettings.getInstance().getTheme();
        this.bookId = bookId;
        readTracker = new ExamDataCache();
    }

    /**
     * In night mode both text colours get the same grey and the divider gets a darker value;
     * otherwise all three come from the theme arrays at themeIndex. It only updates fields, so
     * rows pick up the new values only after a redraw, for example through setData or
     * notifyDataSetChanged.
     */
    public void refreshColors() {
        nightMode = ReadSettings.getInstance().isNightMode();
        childTextColor = nightMode ? "#959595" : ReadTheme.themeTextColors[themeIndex];
        groupTextColor = nightMode ? "#959595" : ReadTheme.themeTextColors[themeIndex];
        dividerBgColor = nightMode ? "#464849" : ReadTheme.themeDividerColors[themeIndex];
    }

    /**
     * 传递数据
     */
    public void setData(List<CatalogItemTwo> groups, List<List<CatalogItemTwo>> children) {
        // Both lists are stored as given, so later changes the caller makes to them appear on the
        // next redraw.
        this.groups = groups;
        this.children = children;
        // 刷新,重新调用加载该类
        this.notifyDataSetChanged();
    }

    @Override
    public CatalogItemTwo getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list cannot follow a row
        // across data changes by id.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // The three child views are looked up once, when a row is first inflated, and kept in a
        // holder on the tag. A recycled row reuses that holder, so every visual property below has
        // to be set on every bind, or values from the row's previous content would remain.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ebook_catalog_item_child,
                    null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.nameView = convertView
                    .findViewById(R.id.section_title);
            childViewHolder.freeBadge = convertView
                    .findViewById(R.id.section_free);
            childViewHolder.divider = convertView
                    .findViewById(R.id.section_divider);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // 根据定位找到对应的数据并显示
        childViewHolder.nameView.setText(children.get(groupPosition)
                .get(childPosition).getName());
        // Colours are applied in layers, each overriding the text colour of the one before. First
        // the background is reset and the theme colour applied, then the free flag, then the
        // bought flag, then the current-section highlight. For example, a child that is free and
        // bought shows main_blue text with the badge; if it is also the section being read, it
        // shows white text on the highlight background.
        childViewHolder.nameView.setBackgroundColor(Color.TRANSPARENT);
        childViewHolder.nameView.setTextColor(Color.parseColor(childTextColor));
        childViewHolder.divider.setVisibility(View.VISIBLE);
        childViewHolder.divider.setBackgroundColor(Color
                .parseColor(dividerBgColor));
        //章节免费的显示免费标签
        boolean freeEnable = children.get(groupPosition).get(childPosition)
                .isShowFree();
        // Free children get main_blue text and a visible badge. Other children get the minor text
        // colour, and the badge is set to GONE so it takes no space.
        if (freeEnable) {
            childViewHolder.nameView.setTextColor(context.getResources()
                    .getColor(R.color.main_blue));
            childViewHolder.freeBadge.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.nameView.setTextColor(context.getResources()
                    .getColor(R.color.ebook_minor_text));
            childViewHolder.freeBadge.setVisibility(View.GONE);
        }
        //用户已购买的显示为购买的颜色
        boolean isBuy = children.get(groupPosition).get(childPosition)
                .isBuy();
        if (isBuy) {
            childViewHolder.nameView.setTextColor(context.getResources()
                    .getColor(R.color.main_blue));
        }
        // 高亮当前正在阅读的小节
        if (ReadView.getHtmlIndex() >= 0 && ReadView.getHtmlIndex() < BookCatalog.getInstance().getAllSection().size()
                && children.get(groupPosition).get(childPosition).getLink()
                .equals(((Section) BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex())).link)) {
            // This runs only when the reader's HTML index lies inside BookCatalog's section list,
            // which keeps the get call in range, and this child's link equals that section's link.
            // An index of -1, or one equal to the list size, skips highlighting. getLink must not
            // return null, since equals is called on it.
            childViewHolder.nameView.setBackgroundColor(Color
                    .parseColor("#55AABB"));
            childViewHolder.nameView.setTextColor(Color.WHITE);
        }
        return convertView;
    }

    /**
     * Holds the child row's views so findViewById runs only when the row is first inflated.
     */
    private static class ChildViewHolder {
        TextView nameView;
        TextView freeBadge;
        View divider;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children. For a type-two group with a numeric link,
        // this also hides the arrow.
        return children.get(groupPosition) == null ? 0 : children.get(
                groupPosition).size();
    }

    // 获取当前父item的数据，根据position获得父item数据
    @Override
    public CatalogItemTwo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null groups list gives zero groups, so the list shows nothing instead of failing.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //    父项部分绘制
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;

        // Child rows use the same holder pattern. Each group layout has widgets for both row
        // types, and the type check below switches which ones are visible.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ebook_catalog_item_father,
                    null);
            groupViewHolder = new GroupViewHolder();
//            gType1
            groupViewHolder.typeOneTitle = convertView
                    .findViewById(R.id.catalog_chapter_catalog_type_one_title);
//            gType2
            groupViewHolder.typeTwoRow = convertView
                    .findViewById(R.id.catalog_chapter_catalog_type_two_row);
            groupViewHolder.typeTwoTitle = convertView
                    .findViewById(R.id.catalog_chapter_catalog_type_two_title);
            groupViewHolder.typeTwoSubtitle = convertView
                    .findViewById(R.id.catalog_chapter_catalog_type_two_subtitle);
//            divider
            groupViewHolder.typeOneDivider = convertView
                    .findViewById(R.id.gType1divider);
            groupViewHolder.typeTwoDivider = convertView
                    .findViewById(R.id.divider);
            groupViewHolder.expandIcon = convertView
                    .findViewById(R.id.head_arrow);
            groupViewHolder.freeBadge = convertView
                    .findViewById(R.id.free);

            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Both dividers get the colour on every bind; the type branch then decides which one is
        // visible.
        groupViewHolder.typeOneDivider.setBackgroundColor(Color
                .parseColor(dividerBgColor));
        groupViewHolder.typeTwoDivider.setBackgroundColor(Color
                .parseColor(dividerBgColor));
        // 根据类型显示
        if (groups.get(groupPosition).getType() == CatalogItemTwo.TYPE_OF_ONE) { // 类型1,只显示一条即可
            groupViewHolder.typeTwoRow.setVisibility(View.GONE);
            groupViewHolder.typeTwoSubtitle.setVisibility(View.GONE);
            groupViewHolder.typeOneTitle.setVisibility(View.VISIBLE);

            groupViewHolder.typeOneTitle.setText(groups.get(groupPosition)
                    .getName());
            groupViewHolder.typeOneTitle.setTextColor(Color
                    .parseColor(groupTextColor));

            groupViewHolder.typeOneDivider.setVisibility(View.VISIBLE);
            groupViewHolder.typeTwoDivider.setVisibility(View.GONE);
        }
        if (groups.get(groupPosition).getType() == CatalogItemTwo.TYPE_OF_TWO) { // 类型2,需要显示两条信息
            groupViewHolder.typeOneTitle.setVisibility(View.GONE);
            groupViewHolder.typeTwoSubtitle.setVisibility(View.GONE);
            groupViewHolder.typeTwoRow.setVisibility(View.VISIBLE);

            groupViewHolder.typeTwoTitle.setText(groups.get(groupPosition)
                    .getName());
            groupViewHolder.typeTwoTitle.setTextColor(Color
                    .parseColor(childTextColor));

            groupViewHolder.typeTwoDivider.setVisibility(View.VISIBLE);
            groupViewHolder.typeOneDivider.setVisibility(View.GONE);

            // The arrow is hidden only when the group has no children and its link passes
            // StringUtils.isNumeric. INVISIBLE is used, which unlike GONE keeps the icon's space.
            // A childless group with a non-numeric link still shows an arrow. Expanded groups get
            // the fold arrow and collapsed groups the unfold arrow.
            if (getChildrenCount(groupPosition) == 0
                    && StringUtils.isNumeric(groups.get(groupPosition).getLink())) { // 没有子元素,则不显示箭头
                groupViewHolder.expandIcon.setVisibility(View.INVISIBLE);
            } else { // 有子元素,则显示箭头
                groupViewHolder.expandIcon.setVisibility(View.VISIBLE);
                if (isExpanded) {
                    groupViewHolder.expandIcon
                            .setImageResource(R.drawable.ebook_catalog_fold_arrow);
                } else {
                    groupViewHolder.expandIcon
                            .setImageResource(R.drawable.ebook_catalog_unfold_arrow);
                }
            }
        }
        //章节免费的显示免费标签
        boolean freeEnable = groups.get(groupPosition)
                .isShowFree();
        // A free group only shows the badge and keeps the title colour chosen in the type branch.
        // A non-free group recolours every title view, hidden ones included, to the minor text
        // colour, replacing that theme colour.
        if (freeEnable) {
            groupViewHolder.freeBadge.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.typeOneTitle.setTextColor(context.getResources()
                    .getColor(R.color.ebook_minor_text));
            groupViewHolder.typeTwoTitle.setTextColor(context.getResources()
                    .getColor(R.color.ebook_minor_text));
            groupViewHolder.typeTwoSubtitle.setTextColor(context.getResources()
                    .getColor(R.color.ebook_minor_text));
            groupViewHolder.freeBadge.setVisibility(View.GONE);
        }
        //用户已购买的显示为购买的颜色
        boolean isBuy = groups.get(groupPosition)
                .isBuy();
        // A bought group overrides the colour again: chapter_input for the type-one title and
        // main_blue for the type-two views.
        if (isBuy) {
            groupViewHolder.typeOneTitle.setTextColor(context.getResources()
                    .getColor(R.color.chapter_input));
            groupViewHolder.typeTwoTitle.setTextColor(context.getResources()
                    .getColor(R.color.main_blue));
            groupViewHolder.typeTwoSubtitle.setTextColor(context.getResources()
                    .getColor(R.color.main_blue));
        }

        // 当前正在阅读的小节属于该章节(或该章节本身正在阅读)时,高亮章节标题
        if (ReadView.getHtmlIndex() >= 0 && ReadView.getHtmlIndex() < BookCatalog.getInstance().getAllSection().size()) {
            // Once the index range check passes, a group is highlighted if any of its children
            // links to the current section. A group with no children is highlighted if its own
            // link does. Only typeTwoTitle is recoloured, so a type-one group shows no highlight.
            // Example: with index 4, where section 4's link equals the link of the group's second
            // child, the loop stops at that child and the title takes the highlight colour.
            if (children.get(groupPosition) != null)
            for (CatalogItemTwo item : children.get(groupPosition)) {
                if (item.getLink().equals(((Section) BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex())).link)) {
                    groupViewHolder.typeTwoTitle.setTextColor(Color.parseColor("#55AABB"));
                    break;
                }
            }
            if (getChildrenCount(groupPosition) == 0
                    && groups.get(groupPosition).getLink().equals(((Section) BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex())).link)) {
                groupViewHolder.typeTwoTitle.setTextColor(Color.parseColor("#55AABB"));
            }
        }
        return convertView;
    }

    /**
     * Holds widgets for both group layouts; which ones are visible depends on the item type at
     * bind time.
     */
    private static class GroupViewHolder {
        TextView typeOneTitle; // 一行显示标题(类型1)
        TextView freeBadge;
        LinearLayout typeTwoRow; // 标题、副标题一行显示(类型2)
        TextView typeTwoTitle;
        TextView typeTwoSubtitle;
        View typeOneDivider;
        View typeTwoDivider;
        ImageView expandIcon;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they do not stay attached to the same item across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
