/*
 * Forwards a tap on a free-course row to event-bus subscribers as a class-buy event.
 */
package com.obdera.accmobile.coursefree.widget;

import com.obdera.accmobile.coursefree.entity.ClassBuyEvent;
import com.obdera.accmobile.adapter2.FreeCourseAdapter;

import org.simple.eventbus.EventBus;

class ClassBuyItemClickListener implements FreeCourseAdapter.FreeCourseSelectListener {

    final CourseFreeClassesSignView view;

    ClassBuyItemClickListener(CourseFreeClassesSignView context) {
        view = context;
    }

    @Override
    public void onItemSelected(int position) {
        // Position indexes view.freeCourses, the same list the sign view gives the adapter, and
        // only subscribers registered under the tag class_buy receive the event.
        EventBus.getDefault().post(
                new ClassBuyEvent(view.freeCourses.get(position), true), "class_buy");
    }
}
