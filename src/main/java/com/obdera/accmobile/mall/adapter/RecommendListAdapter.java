/*
 * Shows recommended courses in a RecyclerView as cards with a cover, title and price, laid out by
 * position parity as two columns. setBeans and setOnItemClickListener configure it.
 * onCreateViewHolder inflates item_recommend_list and stores the parent Context, which
 * onBindViewHolder uses for text, dimensions and screen width. Each bind also sizes the cover from
 * the screen width, sets side margins by parity and gives click handling to ThreeIntClickListener,
 * with the position in the row's tag.
 */
package com.obdera.accmobile.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.FlagLabelHelper;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.mall.config.AdSizeConfig;
import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.framework.util.StringUtils;

import java.util.List;

public class RecommendListAdapter extends RecyclerView.Adapter<RecommendListAdapter.CourseViewHolder> {
    private List<MallKsbbBean.ResultBean> beans;
    private Context context;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, int type, int typeList);
    }

    /**
     * Stored as given; the caller has to notify the adapter after changing it.
     */
    public void setBeans(List<MallKsbbBean.ResultBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_list, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        MallKsbbBean.ResultBean bean = beans.get(position);
        if (bean != null) {
            EbookUtils.loadImageWithError(holder.picture, bean.getPicPath(), R.drawable.ebook_cover_default);
            StringBuffer stringBuffer = new StringBuffer();
            // Empty values and the literal "null" are skipped, and the dash appears only when both
            // parts exist, e.g. "Math-Algebra".
            boolean isHaveEdu = !"null".equals(bean.getEduSubjectName()) && !StringUtils.isEmpty(bean.getEduSubjectName());
            boolean isHaveTitle = !"null".equals(bean.getSelCourseTitle()) && !StringUtils.isEmpty(bean.getSelCourseTitle());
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
            if (bean.hasFlag() && !TextUtils.isEmpty(bean.getDescription())) {
                FlagLabelHelper.setTextWithPlaceholder(context, holder.title, courseTitle, bean.getDescription(), R.drawable.ic_course_flag_label);
            } else {
                holder.title.setText(courseTitle);
            }
            String price;
            // isShowQj "1" gives a range, low and high each prefixed by price_symbol and joined by
            // price_separator.
            if ("1".equals(bean.getIsShowQj())) {
                String lowPrice = bean.getLowFacePrice();
                String hightPrice = bean.getHighFacePrice();
                price = context.getString(R.string.price_symbol) + lowPrice + context.getString(R.string.price_separator) + context.getString(R.string.price_symbol) + hightPrice;
            } else {
                price = context.getString(R.string.price_symbol) + bean.getPrice();
            }
            holder.price.setText(price);
        }
        // These steps run for null beans too, so an empty row still gets its tag, listener and
        // size.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new ThreeIntClickListener(this));
        int marginSize = context.getResources().getDimensionPixelSize(R.dimen.recommend_item_margin);
        // Half the screen width minus one margin, e.g. a 1080 px screen with a 20 px margin gives
        // 520 px.
        int itemWidth = ScreenUtil.getScreenWidth(context) * 1 / 2 - marginSize;
        // The cover height is the width times the AdSizeConfig height-to-width quotient, so covers
        // keep that proportion.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth * (AdSizeConfig.IMAGE_HEIGHT / AdSizeConfig.IMAGE_WIDTH)));
        holder.picture.setLayoutParams(params);
        LinearLayout.LayoutParams params_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions get the full margin on the left and half on the right, odd ones the
        // reverse; in two columns the halves meet as one full margin between cards, e.g. 20 px
        // gives 20, 10 + 10, 20.
        if (position % 2 == 0) {
            params_item.setMargins(marginSize, 0, marginSize / 2, marginSize);
        } else {
            params_item.setMargins(marginSize / 2, 0, marginSize, marginSize);
        }
        // Replaced on every bind because holders move between even and odd positions.
        holder.itemView.setLayoutParams(params_item);
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private TextView title;
        private TextView price;

        public CourseViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.recommend_list_picture);
            title = (TextView) itemView.findViewById(R.id.recommend_list_title);
            price = (TextView) itemView.findViewById(R.id.product_price);
        }
    }
}
