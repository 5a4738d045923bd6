/*
 * Holds public references to the widgets of one push message row, so they are looked up once and
 * then reused; it has no behavior of its own.
 */
package com.obdera.accmobile.jpush.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.message.widget.ExpandableTextView;

/**
 * 推送消息 ViewHolder
 */
public class PushViewHolder {
    // 推送项容器
    public RelativeLayout itemLayout;
    // 标题
    public TextView titleView;
    // 时间
    public TextView timeView;
    // 未读提示图标
    public ImageView unreadIcon;
    // 子标题
    public TextView subtitleView;
    // 内容摘要
    public TextView summaryView;
    // 动作容器
    public LinearLayout actionLayout;
    public RelativeLayout buttonLayout;
    // 内容折叠控件
    public ExpandableTextView expandableContent;
    // 展开按钮
    public TextView expandHint;
}
