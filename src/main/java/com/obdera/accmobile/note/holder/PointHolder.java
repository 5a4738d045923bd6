/*
 * Holds an expandable-list row's icon, title and subtitle views, looked up once by ID when the
 * holder is built, so an adapter can fill them on each bind without searching the layout again.
 */
package com.obdera.accmobile.note.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class PointHolder extends AbstractExpandableItemViewHolder {
    public TextView title;
    public TextView subtitle;
    public ImageView icon;

    public PointHolder(View view) {
        super(view);

        this.icon = (ImageView) view.findViewById(R.id.icon);
        this.title = (TextView) view.findViewById(R.id.title);
        this.subtitle = (TextView) view.findViewById(R.id.subtitle);
    }
}
