/*
 * Shows a column's course messages as a two-column grid inside one row of the outer list. The
 * constructor sets up the grid once. Each bindData builds a fresh message adapter from the column,
 * and clear only drops the held list.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter2.CourseMessageAdapter;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseMessage;

import java.util.List;

public class BannerItemHolder extends CourseColumnViewHolder {

  private Context context;
  private RecyclerView recyclerView;
  private CourseMessageAdapter adapter;

  private List<CourseMessage> messages;

  public BannerItemHolder(View itemView) {
    super(itemView);

    context = itemView.getContext();
    recyclerView = (RecyclerView) itemView.findViewById(R.id.banner_recycler_view);

    // The grid reports that it cannot scroll vertically, so vertical drags are left to the
    // enclosing list.
    recyclerView.setLayoutManager(
        new NonScrollGridLayoutManager(this, context, 2));
  }

  @Override
  public void bindData(int position, CourseFreeClume clume) {
    messages = clume.getCourseMessage();

    // A column without messages keeps whatever adapter the recycled row last showed.
    if (messages != null) {
      adapter = new CourseMessageAdapter(context, messages);
      recyclerView.setAdapter(adapter);
    }
  }

  @Override
  public void clear() {
    messages = null;
  }
}
