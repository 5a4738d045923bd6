/*
 * Binds mall product results to RecyclerView rows that show an image, name, type, current price
 * and a struck-through original price. setProducts supplies the list and setListener the click
 * target. Each row stores its position as the view tag and gets a ProductItemClickListener that
 * reads it back.
 */
package com.obdera.accmobile.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.mall.entity.MallKsbbBean;

import java.util.List;

/**
 * 商城课程
 * 
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {
    private Context context;
    private List<MallKsbbBean.ResultBean> products;

    /**
     * Package-private so ProductItemClickListener can call it.
     */
    OnProductItemClickListener listener;

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_product_list, parent, false);
        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // For a null entry, only the tag and the click listener below are set.
        MallKsbbBean.ResultBean bean = products.get(position);
        if (bean != null) {
            EbookUtils.loadImageWithError(holder.icon, bean.getPicPath(), R.drawable.error_ic_course);
            holder.nameView.setText(bean.getProductName());
            holder.typeView.setText(bean.getProductTypeDesc());
            // Both prices are prefixed with the title_difference string; the current price is
            // plain text.
            String price = context.getString(R.string.title_difference) + bean.getPrice();
            holder.priceView.setText(price);
            // 划线价
            String originalPrice = context.getString(R.string.title_difference) + bean.getInitPrice();
            SpannableString spanString = new SpannableString(originalPrice);
            StrikethroughSpan span = new StrikethroughSpan();
            // The strike covers the whole string, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps it from growing if text were inserted at either end.
            spanString.setSpan(span, 0, originalPrice.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.originalPriceView.setText(spanString);
        }
        // The tag is the position at bind time, cast back to int by ProductItemClickListener.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new ProductItemClickListener(this));
    }

    public void setListener(OnProductItemClickListener listener) {
        this.listener = listener;
    }

    public void setProducts(List<MallKsbbBean.ResultBean> products) {
        this.products = products;
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return (products == null) ? 0 : products.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView nameView;
        private TextView typeView;
        private TextView priceView;
        private TextView originalPriceView;

        public ProductViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.iv_icon);
            nameView = (TextView) v.findViewById(R.id.tv_name);
            typeView = (TextView) v.findViewById(R.id.tv_desc);
            priceView = (TextView) v.findViewById(R.id.tv_price);
            originalPriceView = (TextView) v.findViewById(R.id.product_original_price);
        }
    }

    public interface OnProductItemClickListener {
        /**
         * 点击
         */
        void onItemAction(int pos, int viewId, int tag);
    }
}
