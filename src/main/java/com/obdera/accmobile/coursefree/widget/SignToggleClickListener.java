/*
 * Expands or collapses the sign view's free-course list on each tap of the toggle and swaps the
 * toggle's arrow icon to match.
 */
package com.obdera.accmobile.coursefree.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SignToggleClickListener implements View.OnClickListener {

    final CourseFreeClassesSignView view;

    SignToggleClickListener(CourseFreeClassesSignView context) {
        view = context;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // A hidden list becomes visible with the close icon; a visible list becomes hidden with
        // the open icon, which bindData sets at start.
        if (view.courseList.getVisibility() == View.GONE) {
            view.courseList.setVisibility(View.VISIBLE);
            Drawable drawable = view.getResources()
                    .getDrawable(R.drawable.sign_toggle_close);
            // Bounds are required because setCompoundDrawables draws with the drawable's bounds,
            // which are empty until set.
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            view.expandToggle.setCompoundDrawables(null, null, drawable, null);
        } else {
            view.courseList.setVisibility(View.GONE);
            Drawable drawable = view.getResources()
                    .getDrawable(R.drawable.sign_toggle_open);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            view.expandToggle.setCompoundDrawables(null, null, drawable, null);
        }
    }
}
