/*
 * Binds MallSubjectDetailsBean.ResultBean entries into two kinds of row, chosen from each bean's
 * product type. Subject rows show a title built from subject and course names, an optional label,
 * a single or range price, and a tag icon. Product rows show a name, a type description, the price
 * and a struck-through original price. getItemViewType turns productType into an int, and
 * onCreateViewHolder inflates the subject layout only for 1, with every other type getting the
 * product layout. The list is fixed by the constructor, and the Context saved in
 * onCreateViewHolder serves binding. Taps go to SafeFavoriteClickListener, SafeDetailClickListener
 * or SafeCartClickListener, each built with this adapter and relying on position tags.
 */
package com.obdera.accmobile.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.FlagLabelHelper;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.mall.entity.MallSubjectDetailsBean;
import com.obdera.framework.util.StringUtils;

import com.obdera.framework.util.StringUtil;

import java.util.List;

public class MallSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MallSubjectDetailsBean.ResultBean> items;
    /**
     * Package-private so that the click listener classes in this package can call it.
     */
    OnSubjectItemClickListener clickListener;
    private Context context;

    public MallSubjectAdapter(List<MallSubjectDetailsBean.ResultBean> items) {
        // Only this reference is kept, so later changes to the caller's list appear only after a
        // notify call.
        this.items = items;
    }

    public void setOnItemClickListener(OnSubjectItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Holder for view type 1, the subject layout, including the tag icon that can be tapped.
     */
    class SubjectViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView titleText;
        private TextView subtitleText;
        private TextView priceText;
        private ImageView tagImage;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_mall_subject);
            titleText = itemView.findViewById(R.id.fl_text);
            subtitleText = itemView.findViewById(R.id.tv_subject_title);
            priceText = itemView.findViewById(R.id.tv_subject_price);
            tagImage = itemView.findViewById(R.id.iv_subject_tag);
        }
    }

    /**
     * Holder for every other view type. It reuses several view IDs from the subject holder, but
     * they come from the product layout.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView nameText, typeText, priceText, oldPriceText;

        public ProductViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_mall_subject);
            nameText = itemView.findViewById(R.id.fl_text);
            typeText = itemView.findViewById(R.id.tv_subject_title);
            priceText = itemView.findViewById(R.id.tv_subject_price);
            oldPriceText = itemView.findViewById(R.id.tv_subject_old_price);
        }
    }

    /**
     * The three ints are supplied by the Safe*ClickListener classes that receive this adapter.
     */
    public interface OnSubjectItemClickListener {
        void onItemClick(int position, int pos, int flag);
    }


    @Override
    public int getItemViewType(int position) {
        // A null bean or an empty productType falls back to the default type of
        // RecyclerView.Adapter, 0, which goes to the product layout. A productType of "1" gives 1
        // and the subject layout, "2" gives 2 and the product layout. Non-numeric text makes
        // Integer.valueOf throw NumberFormatException.
        if (items != null && items.size() >= position) {
            MallSubjectDetailsBean.ResultBean resultBean = items.get(position);
            if (resultBean == null) return super.getItemViewType(position);
            String productType = resultBean.getProductType();
            if (StringUtil.isEmpty(productType)) return super.getItemViewType(position);
            return Integer.valueOf(productType);
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which uses it for string resources and label drawing.
        context = parent.getContext();
        View view;
        // Only type 1 maps to the subject layout, and all other values, including the fallback 0,
        // map to the product layout.
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mall_more_subject, parent, false);
            return new SubjectViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_mall_more_product, parent, false);
            return new ProductViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MallSubjectDetailsBean.ResultBean bean = items.get(position);
        // The branch follows the holder class, so it always matches the layout that
        // onCreateViewHolder inflated for this position's type.
        if (holder instanceof SubjectViewHolder) {
            // A null bean returns before any view, tag or click handler is set for this row.
            if (bean == null) {
                return;
            }
            SubjectViewHolder subjectHolder = (SubjectViewHolder) holder;
            EbookUtils.loadImageWithError(subjectHolder.image, bean.getPicPath(), R.drawable.mall_default_bg_16_7);// 图片
            StringBuffer title = new StringBuffer(); // 标题部分，用 StringBuffer 拼接
            // The literal text "null" counts as missing, the same as an empty value.
            boolean isSubjectNull = "null".equals(bean.getEduSubjectName()); // 专业
            boolean isCourseNull = "null".equals(bean.getSelCourseTitle());  // 课程
            boolean hasSubject = !(isSubjectNull || StringUtils.isEmpty(bean.getEduSubjectName()));
            boolean hascCourse = !(isCourseNull || StringUtils.isEmpty(bean.getSelCourseTitle()));
            // "A" and "B" give "A-B", one part alone gives just that part, and neither gives an
            // empty title.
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
            // Otherwise plain text overwrites the recycled row.
            if (hasFlag && !TextUtils.isEmpty(bean.getDescription())) {
                FlagLabelHelper.setTextWithPlaceholder(context, subjectHolder.titleText, titleStr, bean.getDescription(),
                        R.drawable.shape_bg_corner2_blue_stroke);
            } else {
                subjectHolder.titleText.setText(titleStr);
            }
            // 价格  1 区间价  其他正常
            String priceText;
            // "1" gives a range of price prefix + low + mall_ceng + price prefix + high. Any other
            // value, null included, gives prefix + price.
            if ("1".equals(bean.getIsShowQj())) {
                String lowFacePrice = bean.getLowFacePrice();
                String highFacePrice = bean.getHighFacePrice();
                priceText = context.getString(R.string.mall_price) + lowFacePrice
                        + context.getString(R.string.mall_ceng)
                        + context.getString(R.string.mall_price) + highFacePrice;
            } else {
                priceText = context.getString(R.string.mall_price) + bean.getPrice();
            }
            subjectHolder.priceText.setText(priceText);
            // 顶部图片  0隐藏
            if ("0".equals(bean.getAppShowStatus())) {
                subjectHolder.tagImage.setVisibility(View.GONE);
            } else {
                subjectHolder.tagImage.setVisibility(View.VISIBLE);
            }
            // The icon and the row each carry the position. Because the icon has its own click
            // handler, a tap on it goes to SafeFavoriteClickListener, and a tap anywhere else on
            // the row goes to SafeDetailClickListener.
            subjectHolder.tagImage.setTag(position);
            subjectHolder.tagImage.setOnClickListener(new SafeFavoriteClickListener(this));
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new SafeDetailClickListener(this));
        } else {
            if (bean == null) {
                return;
            }
            ProductViewHolder productHolder = (ProductViewHolder) holder;
            // Product rows fall back to default_icon rather than the wide mall banner used by
            // subject rows.
            EbookUtils.loadImageWithError(productHolder.image, bean.getPicPath(), R.drawable.default_icon);// 图像
            productHolder.nameText.setText(bean.getProductName());
            productHolder.typeText.setText(bean.getProductTypeDesc());
            String priceText = context.getString(R.string.mall_price) + bean.getPrice();
            productHolder.priceText.setText(priceText);
            // The strikethrough covers the whole string, price prefix included. With a prefix "¥"
            // and an initial price "99", all three characters are crossed out.
            String oldPriceText = context.getString(R.string.mall_price) + bean.getInitPrice();
            SpannableString spannableString = new SpannableString(oldPriceText);
            StrikethroughSpan strikeSpan = new StrikethroughSpan();
            spannableString.setSpan(strikeSpan, 0, oldPriceText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            productHolder.oldPriceText.setText(spannableString);

            // Product rows have no separate icon, so any tap on the row goes to
            // SafeCartClickListener with this position.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new SafeCartClickListener(this));
        }
    }

}
