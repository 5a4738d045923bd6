/*
 * Keeps references to the child views of a video row in an expandable list, found once by ID at
 * construction, so an adapter can set text, icons and visibility directly on each bind.
 */
package com.obdera.accmobile.note.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class VideoHolder extends AbstractExpandableItemViewHolder {
    public View divider;
    public LinearLayout container;
    public TextView title;
    public ImageView icon;
    public TextView subtitle;
    public TextView timeText;
    public TextView courseText;
    public ImageView downloadIcon;

    public VideoHolder(View view) {
        super(view);
        // Each cast expects the layout's view at that ID to have the declared type; a mismatch
        // throws ClassCastException here, and a missing ID leaves the field null.
        this.title = (TextView) view.findViewById(R.id.title);
        this.divider = view.findViewById(R.id.divider);
        this.icon = (ImageView) view.findViewById(R.id.icon);
        this.subtitle = (TextView) view.findViewById(R.id.subtitle);
        this.timeText = (TextView) view.findViewById(R.id.time_text);
        this.courseText = (TextView) view.findViewById(R.id.course_text);
        this.container = (LinearLayout) view.findViewById(R.id.container);
        this.downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
    }
}
