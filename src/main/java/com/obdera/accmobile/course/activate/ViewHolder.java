/*
 * Holds one row's title, status and progress views so ActivateCourseAdapter binds without repeated
 * view lookups.
 */
package com.obdera.accmobile.course.activate;

import android.widget.ProgressBar;
import android.widget.TextView;

class ViewHolder {

    public TextView titleText;
    public TextView statusText;

    public ProgressBar progressBar;
}
