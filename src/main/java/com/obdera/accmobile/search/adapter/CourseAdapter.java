/*
 * Binds course search results to item_course rows. Each row shows a cover image, a name joined
 * from subject name and course title, an optional flag label, and either a single price or a
 * low-to-high range. The context captured in onCreateViewHolder is used for image loading, string
 * resources and FlagLabelHelper. CourseClickListener reads the courses list, context and card name
 * from the adapter when a row is tapped, using the position tag set on each bind.
 */
package com.obdera.accmobile.search.adapter;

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
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.search.entity.AppcourseListBean;
import com.obdera.framework.util.StringUtils;

import java.util.List;

/**
 * 类描述：课程的适配器 - 课程搜索结果
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

    List<AppcourseListBean> courses;
    Context                 context;
    String                  cardName;
    private CourseCallback callback;
    /**
     * Overwritten on every bind, so it only ever holds the bean bound last.
     */
    AppcourseListBean currentCourse;

    public interface CourseCallback {

    }

    public void setCallback(CourseCallback callback) {
        this.callback = callback;
    }

    public CourseAdapter(List<AppcourseListBean> courses) {
        this.courses = courses;
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder , final int position) {
        currentCourse = courses.get(position);
        if (currentCourse != null) {
            // 课程图片
            ImageLoader.loadImage(context, holder.coverImage, currentCourse.getPicUrl(),
                               R.drawable.ebook_cover_default);
            StringBuffer nameBuffer = new StringBuffer();

            // A name part counts as present only if it is neither empty nor the literal string
            // "null".
            boolean haveSubject = !("null"
                                   .equals(currentCourse.getEduSubjectName())
                                   || StringUtils.isEmpty(currentCourse.getEduSubjectName()));
            boolean haveCourseTitle = !("null"
                                   .equals(currentCourse.getSelCourseTitle())
                                   || StringUtils.isEmpty(currentCourse.getSelCourseTitle()));
            // 课程名称
            if (haveSubject) {
                nameBuffer.append(currentCourse.getEduSubjectName());
            }
            // 两部分之间加“-”
            if (haveSubject && haveCourseTitle){
                // The hyphen is added only between two present parts. For example, subject "Tax"
                // and title "Basics" give "Tax-Basics", a single present part appears alone, and
                // none gives "".
                nameBuffer.append("-");
            }
            if (haveCourseTitle) {
                nameBuffer.append(currentCourse.getSelCourseTitle());
            }
            // trim drops leading and trailing whitespace from the joined name before it is shown
            // or given to FlagLabelHelper.
            String titleFull = nameBuffer.toString().trim();

            // The flag label path needs both hasFlag() true and a non-empty NH description;
            // otherwise the plain joined name is set.
            if (currentCourse.hasFlag() && !TextUtils.isEmpty(currentCourse.getDescriptionNH())){
                FlagLabelHelper.setTextWithPlaceholder(context, holder.nameView,
                        titleFull, currentCourse.getDescriptionNH(), R.drawable.ic_course_flag_label);
            } else {
                holder.nameView.setText(titleFull);
            }

            String priceFull;// 课程价格
            // The range is used only when isShowQj is exactly "1". For example, low "100" and high
            // "300" become symbol+100, then price_separator, then symbol+300.
            if("1".equals(currentCourse.getIsShowQj())) {
                String lowPrice = currentCourse.getLowFacePrice();
                String highPrice = currentCourse.getHighFacePrice();
                priceFull = context.getString(R.string.price_symbol)
                        + lowPrice + context.getString(R.string.price_separator)
                        + context.getString(R.string.price_symbol) + highPrice;
            } else {
                // Any other isShowQj value, null included, shows the single price after the
                // symbol.
                priceFull = context.getString(R.string.price_symbol) + currentCourse.getPrice();
            }
            holder.priceView.setText(priceFull);

            // 课程的标签
            holder.badgeView.setVisibility(View.GONE);

        }
        // The position tag is set even when the element is null; CourseClickListener checks for
        // that before using it.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new CourseClickListener(this));
    }

    /**
     * 纪录card名称，为埋点使用
     */
    public void setCardName(String cardName){
        this.cardName = cardName;
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is stored here, and every resource lookup in onBindViewHolder depends on it.
        this.context = parent.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_course, parent, false);
        return new CourseViewHolder(rootView);
    }


    class CourseViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView nameView;
        private TextView subtitleView;
        private TextView priceView;
        private ImageView badgeView;

        public CourseViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.img_book);
            nameView = (TextView) itemView.findViewById(R.id.tv_book_name);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_book_type);
            priceView = (TextView) itemView.findViewById(R.id.tv_book_price);
            badgeView = (ImageView) itemView.findViewById(R.id.img_course_label);
        }
    }
}
