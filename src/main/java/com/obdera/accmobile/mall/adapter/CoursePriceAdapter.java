/*
 * Binds mall course results to price rows in a RecyclerView. The caller supplies the list through
 * setCourses and the click target through setListener. Each bound row keeps its position as the
 * view tag and gets a CourseItemClickListener, which reads that tag back and calls the listener.
 * The context is captured from the parent in onCreateViewHolder and used in onBindViewHolder for
 * string resources.
 */
package com.obdera.accmobile.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.FlagLabelHelper;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.framework.util.StringUtils;

import java.util.List;

/**
 * 课程适配器
 * 
 */
public class CoursePriceAdapter extends RecyclerView.Adapter<CoursePriceAdapter.CourseViewHolder> {
    private Context context;
    private List<MallKsbbBean.ResultBean> courses;

    /**
     * Package-private so CourseItemClickListener can reach it; set through setListener.
     */
    OnCourseItemClickListener listener;

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_price, parent, false);
        return new CourseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        MallKsbbBean.ResultBean bean = courses.get(position);
        if (bean != null) {
            EbookUtils.loadImageWithError(holder.icon, bean.getPicPath(), R.drawable.default_image);
            StringBuffer titleBuffer = new StringBuffer();
            // A name counts as missing when it is empty or equal to the literal text "null".
            boolean hasSubjectName = !"null".equals(bean.getEduSubjectName()) && !StringUtils.isEmpty(bean.getEduSubjectName());
            boolean hasCourseTitle = !"null".equals(bean.getSelCourseTitle()) && !StringUtils.isEmpty(bean.getSelCourseTitle());
            if (hasSubjectName) {
                titleBuffer.append(bean.getEduSubjectName());
            }
            // The hyphen goes in only between two present parts: subject "A" with title "B" gives
            // "A-B", and subject "A" alone gives "A".
            if (hasSubjectName && hasCourseTitle) {
                titleBuffer.append("-");
            }
            if (hasCourseTitle) {
                titleBuffer.append(bean.getSelCourseTitle());
            }
            String title = titleBuffer.toString().trim();
            int errId = R.drawable.flag_label_course;
            // The flag label is drawn only when the bean has a flag and a non-empty description;
            // otherwise the plain title is shown.
            if (bean.hasFlag() && !TextUtils.isEmpty(bean.getDescription())) {
                FlagLabelHelper.setTextWithPlaceholder(context, holder.titleView, title, bean.getDescription(), errId);
            } else {
                holder.titleView.setText(title);
            }
            // When isShowQj is "1" a range is shown: symbol, low face price, the price_difference
            // text, the symbol again, then the high face price. Any other value shows the single
            // price after the symbol.
            if ("1".equals(bean.getIsShowQj())) {
                String lowFacePrice = bean.getLowFacePrice();
                String highFacePrice = bean.getHighFacePrice();
                String priceOfSymbol = context.getString(R.string.title_difference);
                String price = context.getString(R.string.title_difference);
                String priceDifference = context.getString(R.string.price_difference);
                String allPrice = priceOfSymbol + lowFacePrice + priceDifference + price + highFacePrice;
                holder.priceView.setText(allPrice);
            } else {
                String priceOfSymbol = context.getString(R.string.title_difference);
                String price = priceOfSymbol + bean.getPrice();
                holder.priceView.setText(price);
            }
        }
        // The tag is the position at bind time; the click listener casts it back to int.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new CourseItemClickListener(this));
    }

    public void setListener(OnCourseItemClickListener listener) {
        this.listener = listener;
    }

    public void setCourses(List<MallKsbbBean.ResultBean> courses) {
        this.courses = courses;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is not reached before setCourses.
        return (courses == null) ? 0 : courses.size();
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView titleView;
        private TextView priceView;

        public CourseViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.iv_course_icon);
            titleView = (TextView) v.findViewById(R.id.key_points);
            priceView = (TextView) v.findViewById(R.id.tv_price);
        }
    }

    public interface OnCourseItemClickListener {
        /**
         * 点击
         */
        void onItemAction(int pos, int viewId, int tag);
    }
}
