/*
 * Forwards a tap on a course row to the adapter's item listener, passing the position captured at
 * bind time. The tap is ignored when no listener is set.
 */
package question.mine.adapter;

import android.view.View;

class CourseClickListener implements View.OnClickListener {
    final PersonalCourseAdapter adapter;
    final int position;

    CourseClickListener(PersonalCourseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener == null)
            return;
        adapter.listener.onItemClick(v, position);
    }
}
