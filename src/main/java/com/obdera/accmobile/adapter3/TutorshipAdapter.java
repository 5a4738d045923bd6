/*
 * Lists first-level tutorship categories, each with a header and a flow layout of second-level
 * tags. On a first visit, binding row 0 stores that row's first sub-category in AppPreferences and
 * clears the show flag. Every bind gives the row a new SecondCategoryTagAdapter and restores the
 * tag whose id matches the stored second-level id. The static expandedNames list drives each row's
 * expanded look, and headers get a CategoryClickListener. notifySelect is shared with the tag
 * adapters to decide whether a selection is broadcast, and holders are never recycled.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.entity.TutorshipInfo;
import com.obdera.accmobile.home.widget.FlowTagAdapter;
import com.obdera.accmobile.home.widget.TutorShipTagFlowLayout;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class TutorshipAdapter extends RecyclerView.Adapter<TutorshipAdapter.TutorshipViewHolder> {
    /**
     * Set in onCreateViewHolder and read by SecondCategoryTagAdapter for inflating tags and for
     * colours.
     */
    Context context;
    private TutorshipInfo tutorshipInfo;
    OnCategorySelectListener listener;
    /**
     * Static, so expansion state outlives any adapter instance and is shared by all of them. It is
     * keyed by name, so categories with the same name expand together.
     */
    public static List<String> expandedNames = new ArrayList<>();

    /**
     * Set during bind just before a selection is restored, and reset by
     * SecondCategoryTagAdapter.onSelected.
     */
    boolean notifySelect = true;


    public TutorshipAdapter(TutorshipInfo tutorshipInfo) {
        super();
        this.tutorshipInfo = tutorshipInfo;
    }

    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TutorshipViewHolder holder, int position) {
        // getResult must be non-null here; when it is null getItemCount returns 0, so no row is
        // bound.
        final TutorshipInfo.FirstCategory category = tutorshipInfo.getResult().get(position);
        final List<TutorshipInfo.FirstCategory.SecondCategory> secCategories = category.getSecCategoryList();
        // A row without a sub-category list returns early and keeps its inflated defaults, with no
        // tags or click handler.
        if (null == category || null == secCategories) return;

        holder.categoryName.setText(category.getCategoryName());
        // Row 0 is the "all" row: it uses its own icon and shows neither a count nor an expand
        // arrow.
        if (position == 0) {
            holder.countText.setVisibility(View.GONE);
            holder.typeIcon.setImageResource(R.drawable.tutorship_all_icon);
            holder.expandIcon.setVisibility(View.GONE);
            //首次进入辅导界面，选中第一个
            if (AppPreferences.getInstance().isShowTutorship() && null != category.getSecCategoryList() && category.getSecCategoryList().size() > 0) {
                TutorshipInfo.FirstCategory.SecondCategory secCategory = category.getSecCategoryList().get(0);
                AppPreferences.getInstance().setTutorshipCourseFirstCategoryId(category.getCategoryID());
                AppPreferences.getInstance().setTutorshipCourseEduId(secCategory.getCourseEduID());
                AppPreferences.getInstance().setTutorshipCourseSecCategoryId(secCategory.getSecCategoryID());
                AppPreferences.getInstance().setTutorshipCourseSecCategoryName(secCategory.getSecCategoryName());
                // Clearing the flag means this first-visit seeding happens only once, until
                // something sets the flag again.
                AppPreferences.getInstance().setShowTutorship(false);
            }
        } else {
            holder.countText.setVisibility(View.VISIBLE);
            holder.expandIcon.setVisibility(View.VISIBLE);
            holder.typeIcon.setImageResource(R.drawable.tutorship_course_icon);
            // For example, if expandedNames holds this row's name, the row shows the up arrow and
            // the selected mark; otherwise it shows the down arrow and hides the mark.
            if (expandedNames.contains(category.getCategoryName())) {
                //展开状态
                holder.expandIcon.setImageResource(R.drawable.arrow_gray_up);
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                //折叠状态
                holder.expandIcon.setImageResource(R.drawable.course_arrow_down);
                holder.selectedMark.setVisibility(View.GONE);
            }
        }

        holder.headerLayout.setOnClickListener(new CategoryClickListener(this, position, holder, category));

        // The same list serves as both the tags and the lookup list the tag adapter casts from.
        FlowTagAdapter<TutorshipInfo.FirstCategory.SecondCategory> tagAdapter = new SecondCategoryTagAdapter(this, secCategories, holder, secCategories, category);
        holder.tagLayout.setAdapter(tagAdapter);
        String localId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
        // Restores the stored choice. For ids ["a","b"] with "b" stored and the show flag false,
        // notifySelect becomes true and setSelectedList({1}) runs, so the resulting selection does
        // not broadcast. While the show flag is true, nothing is preselected.
        for (int i = 0; i < secCategories.size(); i++) {
            if (TextUtils.equals(secCategories.get(i).getSecCategoryID(), localId)) {
                Logger.debug("TutorshipAdapter", "onBindViewHolder init onSelected ==" + secCategories.get(i).getSecCategoryName());
                if (!AppPreferences.getInstance().isShowTutorship()) {
                    notifySelect = true;
                    tagAdapter.setSelectedList(new int[]{i});
                } else {
                    notifySelect = false;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null result gives no rows.
        return tutorshipInfo.getResult() == null ? 0 : tutorshipInfo.getResult().size();
    }

    @Override
    public TutorshipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        Logger.debug("TutorshipAdapter", "onCreateViewHolder");
        View itemView = LayoutInflater.from(context).inflate(R.layout.tutorship_item, parent, false);
        TutorshipViewHolder tutorshipViewHolder = new TutorshipViewHolder(itemView);
        // Non-recyclable holders keep their tag adapter and selection; rows scrolling into view
        // get new holders.
        tutorshipViewHolder.setIsRecyclable(false);
        return tutorshipViewHolder;
    }

    public interface OnCategorySelectListener {
        void onCategorySelected(String CategoryName);
    }

    class TutorshipViewHolder extends RecyclerView.ViewHolder {
        TutorShipTagFlowLayout tagLayout;
        TextView categoryName;
        ImageView expandIcon, typeIcon;
        LinearLayout selectedMark, headerLayout;
        TextView countText;

        public TutorshipViewHolder(View itemView) {
            super(itemView);
            tagLayout = (TutorShipTagFlowLayout) itemView.findViewById(R.id.tutorship_tag_list);
            categoryName = (TextView) itemView.findViewById(R.id.tutorship_category);
            expandIcon = (ImageView) itemView.findViewById(R.id.tutorship_arrow_icon);
            typeIcon = (ImageView) itemView.findViewById(R.id.tutorship_icon);
            selectedMark = (LinearLayout) itemView.findViewById(R.id.detail_bottom_view);
            headerLayout = (LinearLayout) itemView.findViewById(R.id.tutorship_header);
            countText = (TextView) itemView.findViewById(R.id.tutorship_category_count);
            // Each row allows at most one selected tag.
            tagLayout.setMaxSelectCount(1);
        }
    }

}
