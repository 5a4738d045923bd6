/*
 * Binds an exam row from the first course message, with the title in one text view and the
 * description in a second.
 */
package com.obdera.accmobile.coursefree.detail;

import android.view.View;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.framework.util.StringUtils;

import java.util.List;

public class ExamItemHolder extends CourseColumnViewHolder {

    private TextView titleView;
    private TextView descriptionView;

    public ExamItemHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_item_content);
        descriptionView = (TextView) itemView.findViewById(R.id.tv_item_content2);

    }


    @Override
    public void bindData(int columnType, CourseFreeClume clume) {
        // If the list is missing or empty, or the first message is null, the method binds nothing.
        List<CourseMessage> messages = clume.getCourseMessage();
        if (messages != null && !messages.isEmpty()) {
            CourseMessage message = messages.get(0);
            if (message != null) {
                // Each field is set only when it is non-empty and not the literal string "null".
                // Otherwise that view keeps its earlier text, independently of the other field.
                if (StringUtils.isNotEmpty(message.getTitle()) && !"null".equals(message.getTitle())) {
                    titleView.setText(message.getTitle());
                }
                if (StringUtils.isNotEmpty(message.getDescription()) && !"null".equals(message.getDescription())) {
                    descriptionView.setText(message.getDescription());
                }
            }
        }
    }

    /**
     * There is nothing to release.
     */
    @Override
    public void clear() {

    }


}
