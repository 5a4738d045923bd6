/*
 * Binds a column row: the first course message's title, plus a text color and a left icon picked
 * by column type from 401 to 404. setIconDrawable sizes the icon to its minimum dimensions, puts
 * it in the left compound slot and sets a 15dp gap to the text.
 */
package com.obdera.accmobile.coursefree.detail;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.framework.util.UiUtil;

import e.e.theme.ThemeColor;

public class ColumnItemHolder extends CourseColumnViewHolder {

    public TextView titleView;

    public ColumnItemHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_item_content);
    }

    /**
     * setCompoundDrawables draws with the drawable's existing bounds, so setBounds must run first.
     * Otherwise the icon would not show at its intended size.
     */
    private void setIconDrawable(int res) {
        Drawable drawable = UiUtil.getDrawable2(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.setCompoundDrawablePadding(UiUtil.dpToPx(15));
        // Only the left slot is filled, and passing null for the others removes any icons held
        // there.
        titleView.setCompoundDrawables(drawable, null, null, null);
    }


    @Override
    public void bindData(int columnType, CourseFreeClume clume) {
        // Only the first message is shown. A missing or empty list keeps the earlier title.
        if (clume.getCourseMessage() != null && !clume.getCourseMessage().isEmpty()) {
            CourseMessage message = clume.getCourseMessage().get(0);
            titleView.setText(message.getTitle());
        }
        // 401 uses the app theme color and the gift icon. 402, 403 and 404 use fixed hex colors
        // with the notes, announce and study-plan icons. Any other type changes neither color nor
        // icon.
        switch (columnType) {
            case 401:
                titleView.setTextColor(ThemeColor.themeColor);
                setIconDrawable(R.drawable.course_column_gift);
                break;
            case 402:
                titleView.setTextColor(Color.parseColor("#222222"));
                setIconDrawable(R.drawable.course_column_super_notes);
                break;
            case 403:
                titleView.setTextColor(Color.parseColor("#e12f2f"));
                setIconDrawable(R.drawable.course_column_announce);
                break;
            case 404:
                titleView.setTextColor(Color.parseColor("#c3c3c3"));
                setIconDrawable(R.drawable.course_column_study_plan);
                break;
        }
    }

    /**
     * There is nothing to release.
     */
    @Override
    public void clear() {

    }


}
