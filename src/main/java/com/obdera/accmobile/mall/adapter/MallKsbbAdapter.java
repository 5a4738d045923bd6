/*
 * Binds a list of MallKsbbBean.ResultBean entries into RecyclerView rows that show a cover image,
 * a title built from subject and course names with an optional label, and either a single price or
 * a price range. The list comes in through setItems and the callback through
 * setOnItemClickListener or setListener, and both are kept in fields for later reads.
 * onCreateViewHolder stores the parent's Context, and onBindViewHolder needs it for string
 * resources and label drawing, so binding depends on a holder having been created first. Each
 * bound row carries its position as a view tag, which MallKsbbItemClickListener reads back before
 * calling the listener.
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

public class MallKsbbAdapter extends RecyclerView.Adapter<MallKsbbAdapter.KsbbViewHolder> {


    /**
     * Holds the image, title and price views of one row so that binding does not look them up
     * again.
     */
    class KsbbViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView titleText, priceText;

        public KsbbViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_mall_subject);
            titleText = itemView.findViewById(R.id.tv_bb_course_name);
            priceText = itemView.findViewById(R.id.tv_bb_course_price);
        }
    }

    /**
     * Called when a row is tapped. MallKsbbItemClickListener passes the row position first and 0
     * for both other arguments.
     */
    public interface OnKsbbItemClickListener {
        void onItemClick(int position, int pos, int flag);
    }

    private List<MallKsbbBean.ResultBean> items;
    private Context context;
    /**
     * Package-private so that MallKsbbItemClickListener can reach it through its adapter
     * reference.
     */
    OnKsbbItemClickListener listener;

    public void setOnItemClickListener(OnKsbbItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Delegates to setOnItemClickListener, so both setters have the same effect.
     */
    public void setListener(OnKsbbItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Keeps the list reference as given and does not notify the adapter, so the caller must
     * trigger a refresh after replacing it.
     */
    public void setItems(List<MallKsbbBean.ResultBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to index into it.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public KsbbViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Kept for onBindViewHolder, which has no other route to a Context for resources.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_mall_more_bestbb, viewGroup, false);
        return new KsbbViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final KsbbViewHolder holder, int position) {
        MallKsbbBean.ResultBean bean = items.get(position);
        // A null entry skips all content binding, but the row still gets its tag and click handler
        // below.
        if (bean != null) {
            EbookUtils.loadImageWithError(holder.image ,bean.getPicPath(), R.drawable.mall_default_bg_16_7);// 图片
            StringBuffer title = new StringBuffer(); // 标题部分，用 StringBuffer 拼接
            // The literal text "null" counts as missing, the same as an empty value, so it is
            // never displayed.
            boolean isSubjectNull = "null".equals(bean.getEduSubjectName()); // 专业
            boolean isCourseNull = "null".equals(bean.getSelCourseTitle());  // 课程
            boolean hasSubject = !(isSubjectNull || StringUtils.isEmpty(bean.getEduSubjectName()));
            boolean hascCourse = !(isCourseNull || StringUtils.isEmpty(bean.getSelCourseTitle()));
            // Adds the hyphen only when both parts exist. "A" and "B" give "A-B", only "A" gives
            // "A", and neither gives an empty title.
            if (hasSubject) {
                title.append(bean.getEduSubjectName());
            }
            if (hasSubject && hascCourse) {
                title.append("-");
            }
            if (hascCourse) {
                title.append(bean.getSelCourseTitle());
            }
            String titleStr = title.toString().trim();
            // 角标
            boolean hasFlag = bean.hasFlag();
            // The label is drawn only when the flag is set and the description is non-empty.
            // Otherwise plain text replaces whatever the recycled row showed before.
            if (hasFlag && !TextUtils.isEmpty(bean.getDescription())) {
                FlagLabelHelper.setTextWithPlaceholder(context, holder.titleText, titleStr, bean.getDescription(),
                        R.drawable.shape_bg_corner2_blue_stroke);
            } else {
                holder.titleText.setText(titleStr);
            }
            // 价格  1 区间价  其他正常
            String priceText;
            // An IsShowQj value of "1" shows a range: price prefix + low + the mall_ceng separator
            // + price prefix + high. Any other value, null included, shows the single price.
            if ("1".equals(bean.getIsShowQj())) {
                String lowFacePrice = bean.getLowFacePrice();
                String highFacePrice = bean.getHighFacePrice();
                priceText = context.getString(R.string.mall_price) + lowFacePrice
                        + context.getString(R.string.mall_ceng)
                        + context.getString(R.string.mall_price) + highFacePrice;
                holder.priceText.setText(priceText);
            } else {
                priceText = context.getString(R.string.mall_price) + bean.getPrice();
                holder.priceText.setText(priceText);
            }
        }
        // The position tag is set outside the null check, so every row can be tapped. The click
        // listener unboxes it back to an int.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new MallKsbbItemClickListener(this));
    }
}
