/*
 * Turns any Volley failure of a course request into empty message 1002 on the course activity's
 * handler.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CourseErrorListener
  implements Response.ErrorListener
{
  final CourseActivity activity;

  CourseErrorListener(CourseActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onErrorResponse(VolleyError error)
  {
    this.activity.handler.sendEmptyMessage(1002);
  }
}
