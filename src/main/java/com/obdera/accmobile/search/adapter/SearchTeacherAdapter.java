/*
 * Binds a list of teacher search results to cards that show a subtitle, a study count and an
 * image. onCreateViewHolder inflates the card and stores the parent's Context in a field, and
 * onBindViewHolder later uses it for image loading and the margin lookup. Binding therefore
 * depends on a holder having been created first, which RecyclerView always does. Each bind also
 * sets the card's margins, tags the card with its position and attaches a click listener built
 * around this adapter.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.search.entity.TeacherListBean;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;

import java.util.List;

public class SearchTeacherAdapter extends RecyclerView.Adapter<SearchTeacherAdapter.TeacherViewHolder> {
    /**
     * Kept by reference, so more pages appear when the caller appends to this same list and calls
     * notifyDataSetChanged.
     */
    List<TeacherListBean> teachers;
    /**
     * Overwritten on every bind, so it only ever holds the item bound most recently.
     */
    private TeacherListBean currentTeacher;
    Context context;
    String keyWord;

    public SearchTeacherAdapter(List<TeacherListBean> teachers) {
        this.teachers = teachers;
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView studyCount;
        private ImageView image;
        private ImageView icon;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            studyCount = (TextView) itemView.findViewById(R.id.study_count);

        }
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for later binds; each new holder replaces it with the current parent's Context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_teacher, parent, false);
        return new TeacherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, int position) {
        currentTeacher = teachers.get(position);
        try {
            holder.title.setText(currentTeacher.getSubtitle());
            // An empty page-view value shows a count of 0 with the same suffix text that follows a
            // real count; for example, a value of 25 shows as 25 followed by that suffix.
            if (StringUtil.isEmpty(currentTeacher.getPageview())) {
                holder.studyCount.setText("0人已学习");
            } else {
                holder.studyCount.setText(currentTeacher.getPageview() + "人已学习");
            }
            String image = currentTeacher.getImage();
            // A teacher with no image URL gets a fixed drawable; otherwise ImageLoader loads the
            // URL, with lec_home_icon_no passed as its drawable resource.
            if (!TextUtils.isEmpty(image)) {
                ImageLoader.loadImage(context, holder.image, image, R.drawable.lec_home_icon_no);
            } else {
                holder.image.setImageResource(R.drawable.common_watermark_teacher);
            }
        } catch (Exception e) {
            Logger.info("SearchDetailsAllTeacherAdapter", "免费课程填充失败");
        }

        LinearLayout.LayoutParams parmars = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginRight = context.getResources().getDimensionPixelSize(R.dimen.home_horizontal_margin_24dp);
        // The left margin is half the right one: a 48 px dimension gives 24 px on the left and 48
        // px on the right, with no top or bottom margin.
        parmars.setMargins(marginRight / 2, 0, marginRight, 0);
        holder.itemView.setLayoutParams(parmars);
        // The tag and a new listener are set on every bind because a recycled view may now stand
        // for a different position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new TeacherItemClickListener(this));
    }


    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return teachers == null ? 0 : teachers.size();
    }


    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
