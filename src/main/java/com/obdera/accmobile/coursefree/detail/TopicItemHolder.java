/*
 * Binds a topic row: the first course message's title, styled by column type. Type 301 uses
 * #222222 at 15sp, type 302 uses #777777 at 13sp, and any other type keeps the current color and
 * size.
 */
package com.obdera.accmobile.coursefree.detail;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseMessage;

public class TopicItemHolder extends CourseColumnViewHolder {


    private TextView titleView;

    public TopicItemHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_item_content);
    }

    @Override
    public void bindData(int columnType, CourseFreeClume clume) {
        // A missing or empty message list leaves the title unset.
        CourseMessage message = (clume.getCourseMessage() == null || clume.getCourseMessage().isEmpty())
                ? null : clume.getCourseMessage().get(0);
        if (message != null) {
            titleView.setText(message.getTitle());
        }

        switch (columnType) {
            case 301:
                titleView.setTextColor(Color.parseColor("#222222"));
                // Sizes are given in sp units, so they scale with the user's font size setting.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
            case 302:
                titleView.setTextColor(Color.parseColor("#777777"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                break;
        }
    }

    @Override
    public void clear() {

    }
}
