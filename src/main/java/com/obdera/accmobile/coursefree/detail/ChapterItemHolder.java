/*
 * Binds a chapter row: the first course message's title, padded with three spaces on each side,
 * and a background drawable chosen by column type.
 */
package com.obdera.accmobile.coursefree.detail;

import android.view.View;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseMessage;

public class ChapterItemHolder extends CourseColumnViewHolder {

    private TextView titleView;

    public ChapterItemHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_item_content);
    }

    @Override
    public void bindData(int columnType, CourseFreeClume clume) {
        // If the list is missing or empty, or the first message is null, setText is skipped and
        // the view keeps its earlier text.
        if (clume.getCourseMessage() != null && !clume.getCourseMessage().isEmpty()) {
            CourseMessage message = clume.getCourseMessage().get(0);
            if (message != null) {
                titleView.setText("   " + message.getTitle() + "   ");
            }
        }
        // Types 201, 202 and 203 pick the week, morning and night chapter backgrounds. Any other
        // type leaves the current background in place.
        switch (columnType) {
            case 201:
                titleView.setBackgroundResource(R.drawable.chapter_week);
                break;
            case 202:
                titleView.setBackgroundResource(R.drawable.chapter_morning);
                break;
            case 203:
                titleView.setBackgroundResource(R.drawable.chapter_night);
                break;
        }
    }

    /**
     * There is nothing to release, because the holder keeps no per-item state beyond its view.
     */
    @Override
    public void clear() {

    }
}
