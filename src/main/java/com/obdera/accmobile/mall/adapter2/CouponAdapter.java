/*
 * Shows discount coupons in a RecyclerView. Each bind formats the coupon value according to its
 * type, fills in the tag, name and validity period, and styles the check view and card by the
 * coupon flag. A tap on the check view reaches the package-local CouponClickListener, which
 * forwards the position to the listener set through setListener. The caller can then call
 * markCouponSelected to flag that coupon and redraw the list.
 */
package com.obdera.accmobile.mall.adapter2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.mall.malldetails.entity.DisCountInfo;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used to load the card backgrounds while
     * binding.
     */
    private Context context;
    private List<DisCountInfo.ResultBean.CouponShowsBean> coupons;
    /**
     * Fully qualified because a package-local class named CouponClickListener also exists; package
     * visibility lets that class call this listener.
     */
    com.obdera.accmobile.mall.listener.CouponClickListener listener;

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        String couponValue;
        // Type "2" hides discountView and shows the voucher discount scaled by ten; every other
        // type shows the voucher discount text unchanged, with discountView visible.
        if (TextUtils.equals(coupons.get(position).getType(), "2")) {
            //折扣
            holder.discountView.setVisibility(View.GONE);
            String discount=coupons.get(position).getVoucherDiscount();
            double discountNumber=0;
            // Only non-empty numeric text is parsed; anything else leaves the value at 0, shown as
            // "0.0". For example "0.8" becomes 8.0 and is shown as "8.0", because appending a
            // double keeps its decimal part.
            if (!TextUtils.isEmpty(discount)&&EbookUtils.isNumeric(discount)){
                discountNumber=Double.parseDouble(discount) * 10;
            }
            StringBuffer discountValue=new StringBuffer();
            discountValue.append(discountNumber).append("");
            couponValue=discountValue.toString();
        } else {
            //现金
            couponValue=coupons.get(position).getVoucherDiscount();
            holder.discountView.setVisibility(View.VISIBLE);
        }
        holder.valueView.setText(couponValue);
        holder.tagView.setText(coupons.get(position).getDiscountTag());
        holder.titleView.setText(coupons.get(position).getDiscountName());
        StringBuffer timeValue=new StringBuffer();
        // The start and end times are joined with a dash exactly as the bean returns them.
        timeValue.append(coupons.get(position).getStartTime())
                .append("-")
                .append(coupons.get(position).getEndTime());
        holder.timeView.setText(timeValue.toString());
        // Flag "1" selects and disables the check view and uses the clicked background. Both
        // branches set every state, so a recycled holder never keeps another coupon's look.
        if (TextUtils.equals(coupons.get(position).getCouponFlag(), "1")){
            holder.checkView.setSelected(true);
            holder.checkView.setEnabled(false);
            holder.checkView.setText("");
            holder.cardLayout.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.discount_text_clicked));
            holder.timeView.setSelected(true);
            holder.titleView.setSelected(true);
        }else {
            holder.checkView.setSelected(false);
            holder.checkView.setEnabled(true);
            holder.checkView.setText("");
            holder.cardLayout.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.discount_text_normal));
            holder.timeView.setSelected(false);
            holder.titleView.setSelected(false);
        }
        // The listener keeps this bind's position, which is the index that markCouponSelected
        // expects.
        holder.checkView.setOnClickListener(new CouponClickListener(this,position));
    }

    public void setListener(com.obdera.accmobile.mall.listener.CouponClickListener couponClickListener){
        listener=couponClickListener;
    }

    public void setCoupons(List<DisCountInfo.ResultBean.CouponShowsBean> couponsValue) {
        this.coupons = couponsValue;
        notifyDataSetChanged();
    }

    /**
     * Sets one coupon's flag to "1" in the current list and redraws all rows. Other coupons keep
     * their flags, and a null list or a position at or past the size is ignored.
     */
    public void markCouponSelected(int position){
        if (coupons!=null&&coupons.size()>position){
            DisCountInfo.ResultBean.CouponShowsBean itemCoupon=coupons.get(position);
            itemCoupon.setCouponFlag("1");
            coupons.set(position,itemCoupon);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty until setCoupons is called.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = View.inflate(parent.getContext(), R.layout.item_countinfo, null);
        return new CouponViewHolder(view);
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        private final TextView checkView;
        private final TextView discountView;
        private final TextView valueView;
        private final TextView tagView;
        private final TextView titleView;
        private final TextView timeView;
        private final LinearLayout cardLayout;

        public CouponViewHolder(View view) {
            super(view);
            checkView = view.findViewById(R.id.item_discount_checkbox);
            discountView = view.findViewById(R.id.discount_item_discount_tv);
            valueView = view.findViewById(R.id.discount_item_value_tv);
            tagView = view.findViewById(R.id.discount_item_tag_tv);
            titleView = view.findViewById(R.id.discount_item_name_tv);
            timeView = view.findViewById(R.id.discount_item_time);
            cardLayout = view.findViewById(R.id.coupon_card);
        }
    }
}
