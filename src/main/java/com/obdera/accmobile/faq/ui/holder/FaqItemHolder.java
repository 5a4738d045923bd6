/*
 * Holds the title and content text views of one list row.
 */
package com.obdera.accmobile.faq.ui.holder;

import android.widget.TextView;

/**
 * 列表项的两个文本控件.
 */
public class FaqItemHolder {

    public TextView titleView;
    public TextView contentView;
}
