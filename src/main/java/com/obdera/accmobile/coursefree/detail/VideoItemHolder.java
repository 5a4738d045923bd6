/*
 * Binds a video row: the first course message's title with a trailing space, plus left and right
 * icons chosen by column type. Types 101, 102 and 103 select the large, info and replay icon
 * pairs, and any other type keeps the current icons.
 */
package com.obdera.accmobile.coursefree.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.framework.util.UiUtil;

public class VideoItemHolder extends CourseColumnViewHolder {

    private TextView titleView;

    public VideoItemHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_item_content);
    }


    @Override
    public void bindData(int columnType, CourseFreeClume clume) {
        // If the list is missing or empty, or the first message is null, the method leaves the
        // earlier title in place.
        if (clume.getCourseMessage() != null && !clume.getCourseMessage().isEmpty()) {
            CourseMessage message = clume.getCourseMessage().get(0);
            if (message != null) {
                // The appended space adds an extra gap between the title text and the right-hand
                // icon.
                titleView.setText(message.getTitle() + " ");
            }
        }
        switch (columnType) {
            case 101:
                setDrawables(titleView, R.drawable.course_free_video_large, R.drawable.course_free_video_large_right);
                break;
            case 102:
                setDrawables(titleView, R.drawable.course_free_video_info, R.drawable.course_free_video_info_right);
                break;
            case 103:
                setDrawables(titleView, R.drawable.course_free_video_replay, R.drawable.course_free_video_replay_right);
                break;

        }
    }

    /**
     * 为标题设置左右的图片
     *
     * @param textView  标题
     * @param leftRef   左侧drawable的id
     * @param rightRef  右侧drawable的id
     */
    private void setDrawables(TextView textView, int leftRef, int rightRef) {
        // Both drawables are sized to their minimum width and height before setCompoundDrawables,
        // because that call draws with the bounds already set. The 6dp padding separates the text
        // from each icon. Passing null for the top and bottom slots removes any icons held there.
        Drawable leftDrawable = UiUtil.getDrawable2(leftRef);
        Drawable rightDrawable = UiUtil.getDrawable2(rightRef);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        textView.setCompoundDrawablePadding(UiUtil.dpToPx(6));
        textView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
    }

    /**
     * There is nothing to release.
     */
    @Override
    public void clear() {

    }

}
