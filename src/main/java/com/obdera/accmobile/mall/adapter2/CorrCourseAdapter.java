/*
 * Binds course recommendation beans to RecyclerView rows, each showing a picture, a composed
 * title, a price and a status icon that is shown or hidden. The Context is taken from the parent
 * in onCreateViewHolder and kept in a package-visible field next to the course list, so the two
 * click listener classes in this package can read both. Each bind attaches a
 * CorrCourseClickListener to the whole row and a CorrCourseAltClickListener to the status icon,
 * and both hold the bound position. setCourses swaps the list and redraws every row.
 */
package com.obdera.accmobile.mall.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.FlagLabelHelper;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.mall.malldetails.entity.RecommendInfo;
import com.obdera.framework.util.StringUtils;

import java.util.List;

public class CorrCourseAdapter extends RecyclerView.Adapter<CorrCourseAdapter.CorrCourseViewHolder> {
    /**
     * Set on each holder creation and read by binding and by both click listeners, so it stays
     * null until the first row has been created.
     */
    Context context;
    List<RecommendInfo.ResultBean.CorrCourseBean> courses;

    @Override
    public void onBindViewHolder(CorrCourseViewHolder holder, int position) {
        RecommendInfo.ResultBean.CorrCourseBean courseBean=courses.get(position);
        if (courseBean != null) {
            String eduSubjectName = "";
            String selCourseTitle = "";
            StringBuffer bufferTitle = new StringBuffer();
            // True when the subject name is present, meaning neither empty nor the literal text
            // "null"; the next line applies the same test to the course title.
            boolean eduSubjectNameNull = !"null".equals(courseBean.getEduSubjectName()) && !StringUtils.isEmpty(courseBean.getEduSubjectName());
            boolean courseTitleNull = !"null".equals(courseBean.getSelCourseTitle()) && !StringUtils.isEmpty(courseBean.getSelCourseTitle());
            if (eduSubjectNameNull) {
                eduSubjectName = courseBean.getEduSubjectName();
                bufferTitle.append(eduSubjectName);
            }

            // The dash is added only when both parts exist. Subject "Math" with title "Basics"
            // gives "Math-Basics", a title alone gives "Basics", and neither gives an empty title.
            if (eduSubjectNameNull && courseTitleNull) {
                bufferTitle.append("-");
            }

            if (courseTitleNull) {
                selCourseTitle = courseBean.getSelCourseTitle();
                bufferTitle.append(selCourseTitle);
            }
            String showTitle = bufferTitle.toString().trim();
            // A flagged course with a description goes through FlagLabelHelper, which gets the
            // title, the description and the ftk_bg drawable; every other course gets plain text.
            if (courseBean.hasFlag() && !TextUtils.isEmpty(courseBean.getDescription())) {
                FlagLabelHelper.setTextWithPlaceholder(context, holder.titleView, showTitle, courseBean.getDescription(), R.drawable.ftk_bg);
            } else {
                holder.titleView.setText(showTitle);
            }

            // 售价
            if ("1".equals(courseBean.getIsShowQj())) {
                String lowFacePrice = courseBean.getLowFacePrice();
                String highFacePrice = courseBean.getHighFacePrice();
                // When getIsShowQj is "1", the text is the price resource string, the low face
                // price, the comma resource string, the price resource again and then the high
                // face price; otherwise the single price is shown as given.
                holder.priceView.setText(context.getString(R.string.price) + lowFacePrice + context.getString(R.string.comma)
                        + context.getString(R.string.price) + highFacePrice);
            } else {
                holder.priceView.setText("" + courses.get(position).getPrice());
            }
            EbookUtils.loadImageUrl(context, holder.imageView, courses.get(position).getPicPath());
            // Status 1 shows the icon and any other value hides it, so a recycled holder never
            // keeps the icon from an earlier row.
            if (courses.get(position).getAppShowStatus()==1){
                holder.statusIcon.setVisibility(View.VISIBLE);
            }else {
                holder.statusIcon.setVisibility(View.GONE);
            }
        }
        // The listeners are attached even when the entry is null, and each keeps the position of
        // this bind so it can look the entry up again on click.
        holder.itemView.setOnClickListener(new CorrCourseClickListener(this,position));
        holder.statusIcon.setOnClickListener(new CorrCourseAltClickListener(this,position));
    }

    public void setCourses(List<RecommendInfo.ResultBean.CorrCourseBean> corrCourses) {
        this.courses=corrCourses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setCourses is called.
        return courses==null?0:courses.size();
    }

    @Override
    public CorrCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        View view= View.inflate(parent.getContext(), R.layout.item_shop_course,null);
        return new CorrCourseViewHolder(view);
    }

    public class CorrCourseViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView titleView;
        private final TextView priceView;
        private final ImageView statusIcon;

        public CorrCourseViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_shop_course_iv);
            titleView = itemView.findViewById(R.id.item_shop_course_title);
            priceView = itemView.findViewById(R.id.item_shop_course_price);
            statusIcon=itemView.findViewById(R.id.item_shop_course_iv1);

        }
    }
}
