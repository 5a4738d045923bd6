/*
 * Orders SuperIMItem entries by calling compareToDate on the first item; the stored adapter plays
 * no part in the comparison.
 */
package com.obdera.accmobile.chat;

import com.obdera.accmobile.message.entity.SuperIMItem;

import java.util.Comparator;

/**
 * Message排序,按日期
 */
class TimeComparator implements Comparator<SuperIMItem> {
    final MessageListAdapter adapter;

    TimeComparator(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(SuperIMItem first, SuperIMItem second) {
        return first.compareToDate(second);
    }
}
