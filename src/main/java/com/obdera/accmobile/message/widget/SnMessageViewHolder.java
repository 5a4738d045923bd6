package com.obdera.accmobile.message.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one topic message row: icon, title, time, the plain or expandable content and the
 * clickable detail block.
 */
public class SnMessageViewHolder {
    public ImageView iconView;
    public RelativeLayout container;
    public TextView titleView;
    public TextView contentView;
    public TextView detailView;
    public TextView timeView;
    public ExpandableTextView expandableContent;
}
