/*
 * Holds references to the views of one list row (title, subtitle, duration, icon and play button)
 * and has no behaviour of its own.
 */
package com.telnofen.questionlibray.faqcontent.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ListItemHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView durationView;
    public ImageView iconView;
    public ImageView playButton;
    public View rootView;
}
