/*
 * Shows a mixed product list in a RecyclerView with two row kinds chosen from each bean's
 * productType: book rows and plain product rows. getItemViewType turns the type string into a view
 * type. onCreateViewHolder inflates item_product_book for BOOK_TYPE and item_product for anything
 * else, and onBindViewHolder fills whichever holder it receives. The Context stored at creation is
 * used while binding. Clicks go through three listener classes that read the position tag and call
 * itemClickListener with different type and flag values.
 */
package com.obdera.accmobile.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.framework.util.StringUtils;

import com.obdera.framework.util.StringUtil;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type whose rows get the book layout; a productType of "1" maps here.
     */
    private static final int BOOK_TYPE = 1;
    private Context context;
    private List<MallKsbbBean.ResultBean> beans;

    /**
     * Package-visible so the click listener classes can reach it; none of them check it for null,
     * so it has to be set before rows can be clicked.
     */
    OnItemClickListener itemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int position, int type, int isList);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stored as given; the caller has to notify the adapter when the list changes.
     */
    public void setBeans(List<MallKsbbBean.ResultBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        String type;
        if (beans != null && beans.size()>=position){
            MallKsbbBean.ResultBean resultBean = beans.get(position);
            if (resultBean == null) {
                return super.getItemViewType(position);
            } else {
                // The productType string is parsed as the view type, e.g. "1" gives BOOK_TYPE; a
                // null bean or an empty type falls back to the default view type, and a
                // non-numeric type makes Integer.valueOf throw NumberFormatException.
                type = resultBean.getProductType();
                if (StringUtil.isEmpty(type)) {
                    return super.getItemViewType(position);
                } else {
                    return Integer.valueOf(type);
                }
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MallKsbbBean.ResultBean bean = beans.get(position);
        // The holder's class, fixed by onCreateViewHolder from the view type, decides which layout
        // is filled.
        if (holder instanceof BookViewHolder) {
            if (bean != null) {
                EbookUtils.loadImageWithError(((BookViewHolder) holder).picture, bean.getPicPath(), R.drawable.ebook_cover_default);
                StringBuffer stringBuffer = new StringBuffer();
                // The title is built as subject, a dash, then course title, skipping any part that
                // is empty or the literal "null"; e.g. "Math" and "null" give "Math".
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
                if (bean.hasFlag() && !TextUtils.isEmpty(bean.getDescription())) {
                    FlagLabelHelper.setTextWithPlaceholder(context, ((BookViewHolder) holder).title, courseTitle, bean.getDescription(), R.drawable.ic_course_flag_label);
                } else {
                    ((BookViewHolder) holder).title.setText(courseTitle);
                }
                String price;
                // isShowQj "1" shows a low-to-high range with the symbol before each end;
                // otherwise the single price is shown.
                if ("1".equals(bean.getIsShowQj())) {
                    String lowPrice = bean.getLowFacePrice();
                    String hightPrice = bean.getHighFacePrice();
                    price = context.getString(R.string.price_symbol) + lowPrice + context.getString(R.string.price_separator) + context.getString(R.string.price_symbol) + hightPrice;
                } else {
                    price = context.getString(R.string.price_symbol) + bean.getPrice();
                }
                ((BookViewHolder) holder).price.setText(price);
                // appShowStatus "0" hides the action button and any other value, null included,
                // shows it; both branches are needed because holders are reused between rows.
                if ("0".equals(bean.getAppShowStatus())) {
                    ((BookViewHolder) holder).actionView.setVisibility(View.GONE);
                } else {
                    ((BookViewHolder) holder).actionView.setVisibility(View.VISIBLE);
                }
            }
            ((BookViewHolder) holder).actionView.setTag(position);
            ((BookViewHolder) holder).actionView.setOnClickListener(new SecondaryClickListener(this));
            // The action button, tagged just above, reports (position, 0, 1) through
            // SecondaryClickListener; the row itself reports (position, 0, 0) through
            // PrimaryClickListener.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new PrimaryClickListener(this));
        } else {
            //绑定商品VH
            if (bean != null) {
                EbookUtils.loadImageWithError(((ProductViewHolder) holder).picture, bean.getPicPath(), R.drawable.ebook_image_placeholder);
                ((ProductViewHolder) holder).name.setText(bean.getProductName());
                ((ProductViewHolder) holder).typeDesc.setText(bean.getProductTypeDesc());
                String price = context.getString(R.string.price_symbol) + bean.getPrice();
                ((ProductViewHolder) holder).price.setText(price);
                // The initial price is struck through over the whole string, symbol included, from
                // index 0 to its length.
                String originalPrice = context.getString(R.string.price_symbol) + bean.getInitPrice();
                SpannableString spansAmount = new SpannableString(originalPrice);
                spansAmount.setSpan(new StrikethroughSpan(), 0, originalPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((ProductViewHolder) holder).originalPrice.setText(spansAmount);
            }
            holder.itemView.setTag(position);
            // Product rows report clicks as (position, 1, 0) through TertiaryClickListener.
            holder.itemView.setOnClickListener(new TertiaryClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Every view type other than BOOK_TYPE, including the default, gets the product layout and
        // ProductViewHolder.
        if (viewType == BOOK_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_book, parent, false);
            return new BookViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
            return new ProductViewHolder(view);
        }
    }


    /**
     * Holds the views of item_product_book; actionView is the separate clickable button.
     */
    class BookViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private TextView title;
        private TextView subtitle;
        private TextView price;
        private ImageView actionView;


        public BookViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.course_list_picture);
            title = (TextView) itemView.findViewById(R.id.message_list_title);
            subtitle = (TextView) itemView.findViewById(R.id.subtitle);
            price = (TextView) itemView.findViewById(R.id.product_price);
            actionView = (ImageView) itemView.findViewById(R.id.product_action_view);

        }
    }

    /**
     * Holds the views of item_product; it looks up the same title, subtitle and price ids as the
     * book holder but uses them for name, type description and price, plus original_price.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private TextView name;
        private TextView typeDesc;
        private TextView price;
        private TextView originalPrice;


        public ProductViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.course_list_picture);
            name = (TextView) itemView.findViewById(R.id.message_list_title);
            typeDesc = (TextView) itemView.findViewById(R.id.subtitle);
            price = (TextView) itemView.findViewById(R.id.product_price);
            originalPrice = (TextView) itemView.findViewById(R.id.original_price);

        }
    }
}
