package com.obdera.accmobile.order.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.obdera.accmobile.shopping.bean.MailType;

/**
 * Shipping types of an order: name, description and price; the chosen one is ticked.
 */
public class MailTypeAdapter extends BaseSelectAdapter<MailType> {

    public MailTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getItemText(MailType item) {
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(item.getSendTypeName()) ? "" : item.getSendTypeName());
        if (!TextUtils.isEmpty(item.getSendTypeDesc())) {
            text.append("  ").append(item.getSendTypeDesc());
        }
        if (!TextUtils.isEmpty(item.getGraduatedPrice())) {
            text.append("  \uffe5").append(item.getGraduatedPrice());
        }
        return text.toString();
    }

    @Override
    protected boolean isItemSelected(MailType item) {
        return item.isSelect();
    }
}
