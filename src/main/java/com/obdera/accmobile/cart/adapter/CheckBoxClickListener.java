/*
 * Toggles one course's checkbox in the cart. In edit mode it flips the course's delete selection;
 * otherwise it flips its purchase selection. It then swaps the icon to match the new state and
 * posts an empty Bundle under "checkAllDelete". The two flags are kept apart, so switching modes
 * leaves the other selection as it was.
 */
package com.obdera.accmobile.cart.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;
import com.obdera.accmobile.shopping.bean.SelectCourse;

import org.simple.eventbus.EventBus;

class CheckBoxClickListener implements View.OnClickListener {
    final CartCourseAdapter owner;
    final SelectCourse course;

    CheckBoxClickListener(CartCourseAdapter adapter, SelectCourse course) {
        this.owner = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // A null course makes the click do nothing beyond the tracking call.
        if (course != null) {
            boolean state;

            // owner.context5 must be a ShoppingCartActivity, or this cast throws.
            if (((ShoppingCartActivity) owner.context5).isEditMode()) {
                state = !course.isSelectedToDeleted();
                course.setSelectedToDeleted(state);
            } else {
                state = !course.isSelected();
                course.setSelected(state);
            }

            ((ImageView) v).setImageResource(
                    state ? R.drawable.shopping_select_checked : R.drawable.shopping_select_uncked);

            //同时通过EventBus发送事件
            Bundle args = new Bundle();
            // The Bundle carries no data; the tag alone tells subscribers that a selection
            // changed.
            EventBus.getDefault().post(args, "checkAllDelete");

        }
    }
}
