package com.obdera.accmobile.order.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.obdera.accmobile.shopping.bean.CouponBean;

/**
 * Coupons the user can apply to an order: name, use condition and expiry; chosen ones are ticked.
 */
public class CouponAdapter extends BaseSelectAdapter<CouponBean> {

    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getItemText(CouponBean item) {
        String name = !TextUtils.isEmpty(item.getMobileVoucherName()) ? item.getMobileVoucherName() : item.getVoucherName();
        StringBuilder text = new StringBuilder(name == null ? "" : name);
        if (!TextUtils.isEmpty(item.getUseDesc())) {
            text.append("\n").append(item.getUseDesc());
        }
        if (!TextUtils.isEmpty(item.getExpirationDate())) {
            text.append("\n").append(item.getExpirationDate());
        }
        return text.toString();
    }

    @Override
    protected boolean isItemSelected(CouponBean item) {
        return item.isSelect();
    }
}
