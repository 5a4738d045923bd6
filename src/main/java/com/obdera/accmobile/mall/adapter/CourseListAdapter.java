/*
 * Shows a list of MallKsbbBean.ResultBean rows in a RecyclerView, each with a cover image, a
 * composed title and a price text. setBeans supplies the list and setOnItemClickListener the
 * callback. onCreateViewHolder inflates item_course_list and stores the parent's Context, which
 * onBindViewHolder then uses for strings and the flag label. Each bound row tags its item view
 * with its position and attaches a KsbbItemClickListener, which reads that tag and passes it to
 * itemClickListener.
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

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ListViewHolder> {
    private List<MallKsbbBean.ResultBean> beans;
    private Context context;
    /**
     * Package-visible so KsbbItemClickListener can call it; that listener does not check it for
     * null, so it has to be set before any row can be clicked.
     */
    ListItemClickListener itemClickListener;

    public void setOnItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ListItemClickListener {
        void onItemClick(int position, int type, int isList);
    }

    /**
     * Keeps the reference as given; RecyclerView only redraws after the caller notifies the
     * adapter of the change.
     */
    public void setBeans(List<MallKsbbBean.ResultBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached for onBindViewHolder, which only runs on holders created here, so context is set
        // by the time rows bind.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_list, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        MallKsbbBean.ResultBean bean = beans.get(position);
        if (bean != null) {
            EbookUtils.loadImageWithError(holder.picture, bean.getPicPath(), R.drawable.ebook_cover_default);
            StringBuffer stringBuffer = new StringBuffer();
            // The literal string "null" counts as missing, as does an empty value; e.g. subject
            // "Math" and title "Algebra" give "Math-Algebra", while subject "null" gives just
            // "Algebra".
            boolean isHaveEdu = !"null".equals(bean.getEduSubjectName())
                    && !StringUtils.isEmpty(bean.getEduSubjectName());
            boolean isHaveTitle = !"null".equals(bean.getSelCourseTitle())
                    && !StringUtils.isEmpty(bean.getSelCourseTitle());
            if (isHaveEdu) {
                stringBuffer.append(bean.getEduSubjectName());
            }
            if (isHaveEdu && isHaveTitle) {
                stringBuffer.append("-");
            }
            if (isHaveTitle) {
                stringBuffer.append(bean.getSelCourseTitle());
            }
            String courseTitle = stringBuffer.toString().trim();
            // A flagged row with a description gets the label image placed into the title by
            // FlagLabelHelper; otherwise the plain title is shown.
            if (bean.hasFlag() && !TextUtils.isEmpty(bean.getDescription())) {
                FlagLabelHelper.setTextWithPlaceholder(context, holder.title, courseTitle, bean.getDescription(), R.drawable.ic_course_flag_label);
            } else {
                holder.title.setText(courseTitle);
            }
            String price;
            // With isShowQj "1" the text is a range, price_symbol + low + price_separator +
            // price_symbol + high; any other value shows price_symbol + price.
            if ("1".equals(bean.getIsShowQj())) {
                String lowPrice = bean.getLowFacePrice();
                String hightPrice = bean.getHighFacePrice();
                price = context.getString(R.string.price_symbol) + lowPrice + context.getString(R.string.price_separator) + context.getString(R.string.price_symbol) + hightPrice;
            } else {
                price = context.getString(R.string.price_symbol) + bean.getPrice();
            }
            holder.price.setText(price);
        }
        // Set even when the bean is null, so every row stays clickable; the tag holds the position
        // at bind time.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(
                new KsbbItemClickListener(this)
        );
    }


    class ListViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private TextView title;
        private TextView price;


        public ListViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.course_list_picture);
            title = (TextView) itemView.findViewById(R.id.course_list_title);
            price = (TextView) itemView.findViewById(R.id.course_list_price);
        }
    }
}
