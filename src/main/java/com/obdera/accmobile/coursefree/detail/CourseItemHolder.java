/*
 * Shows a column's course messages in a swipeable pager with a row of page dots under it, counted
 * at four messages to a page. bindData stores the column's messages and type, sizes the row from
 * them, then builds a new pager adapter and rebuilds the dots. A page-change listener is
 * registered once in the constructor, and taps on a message go to the listener held in the
 * listener field. currentPage and dotsLayout are package-visible so page-change code outside the
 * class can reach them.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter2.CourseFreePagerAdapter;
import com.obdera.accmobile.callback2.ValueCallback2;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.accmobile.shopping.cart2.ImageSizeCalculator;
import app.question.view.ScreenUtil;
import com.obdera.framework.util.UiUtil;

import java.util.List;

public class CourseItemHolder extends CourseColumnViewHolder {
    Context context;
    private ViewPager viewPager;
    private List<CourseMessage> messages;
    LinearLayout dotsLayout;
    /**
     * Index of the enabled dot; setupPager resets it to 0 whenever a new adapter is set.
     */
    int currentPage = 0;
    private String columnType;
    /**
     * Messages per page; used only to work out how many dots to draw.
     */
    private int pageSize = 4;

    private ValueCallback2<CourseMessage> listener = new CourseMessageClickListener2(this);

    public CourseItemHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        viewPager = (ViewPager) itemView.findViewById(R.id.course_viewpager);
        dotsLayout = (LinearLayout) itemView.findViewById(R.id.free_dots_layout);
        viewPager.addOnPageChangeListener(new CoursePageChangeListener(this));
    }

    private void updateDots() {
        // With four or fewer messages there is only one page, so the dots are hidden rather than
        // drawn.
        if (messages == null || messages.size() <= pageSize || context == null) {
            dotsLayout.setVisibility(View.GONE);
            return;
        }
        dotsLayout.setVisibility(View.VISIBLE);
        dotsLayout.removeAllViews();
        int size = 0;
        // Index of the last page, (count - 1) / pageSize rounded down. For 9 messages, (9 - 1) / 4
        // = 2, so the loop draws dots 0, 1 and 2; for 8 messages, 7 / 4 = 1 gives two dots.
        size = (messages.size() - 1) / pageSize;

        for (int i = 0; i <= size; i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.dots);
            LinearLayout.LayoutParams layoutParams;
            // Both branches use the same 15 by 3 dp size; only the first dot starts enabled,
            // matching page 0.
            if (i == 0) {
                layoutParams = new LinearLayout.LayoutParams(UiUtil.dpToPx(15), UiUtil.dpToPx(3));
                view.setEnabled(true);
            } else {
                layoutParams = new LinearLayout.LayoutParams(UiUtil.dpToPx(15), UiUtil.dpToPx(3));
                view.setEnabled(false);
            }
            layoutParams.leftMargin = 10;
            layoutParams.gravity = Gravity.CENTER;
            view.setLayoutParams(layoutParams);
            dotsLayout.addView(view);
        }
    }

    private void updateLayoutSize() {
        try {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = ScreenUtil.getScreenWidth(context);
            // The row height comes from ImageSizeCalculator.photoWidth, given the column type and
            // the message count, so the same column type can get a different height for a
            // different number of messages.
            params.height = ImageSizeCalculator.photoWidth(columnType, messages.size());
            itemView.setLayoutParams(params);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupPager() {
        // Reset before the dots are rebuilt, so the enabled dot and currentPage both point at page
        // 0 of the new adapter.
        currentPage = 0;
        CourseFreePagerAdapter adapter = new CourseFreePagerAdapter(context, listener, messages, columnType);
        viewPager.setAdapter(adapter);
        updateDots();
    }

    @Override
    public void bindData(int position, CourseFreeClume clume) {

        messages = clume.getCourseMessage();
        columnType = clume.getColumnType();
        // Without messages, the pager and dots keep whatever the recycled row showed before,
        // though the column type is still updated.
        if (messages == null)
            return;
        updateLayoutSize();
        setupPager();
    }

    @Override
    public void clear() {
        messages = null;
    }

}
