/*
 * Keeps a section row's text, image and two divider views, found once by ID, for an expandable
 * list adapter to fill on each bind.
 */
package com.obdera.accmobile.note.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class VideoPartHolder extends AbstractExpandableItemViewHolder {
    public TextView text;
    public View bottomDivider;
    public View topDivider;
    public ImageView image;

    public VideoPartHolder(View view) {
        super(view);

        this.text = (TextView) view.findViewById(R.id.text);
        this.image = (ImageView) view.findViewById(R.id.image);
        // The dividers are kept as plain View, so any widget type in the layout fits them.
        this.topDivider = view.findViewById(R.id.top_divider);
        this.bottomDivider = view.findViewById(R.id.bottom_divider);
    }
}
