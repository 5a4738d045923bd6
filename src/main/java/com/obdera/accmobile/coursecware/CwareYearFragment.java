/*
 * Shows courseware year lists through CwareYearAdapter by overriding BaseCwareFragment's list
 * hooks. Taps are handled by CwareYearClickListener.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.adapter2.CwareYearAdapter;
import com.obdera.accmobile.callback3.CwareClickListenerType;
import com.obdera.accmobile.coursenew.entity.CwareYearList;

import java.util.List;

public class CwareYearFragment<S> extends BaseCwareFragment<S, CwareYearAdapter.YearItemCallback,
    CwareYearAdapter.YearItemViewHolder> {

  private CwareYearAdapter adapter2;

  /**
   * Made at construction so initRecyclerView can attach it to the adapter.
   */
  private CwareClickListenerType clickListener = new CwareYearClickListener(this);

  @Override
  protected void showCwareYearList(List<CwareYearList> cwareList) {
    // Replaces every year and then refreshes the whole list.
    adapter2.setYears(cwareList);
    adapter2.notifyDataSetChanged();
  }

  @Override
  protected boolean hasLocalCache() {
    // Returns true, whereas CwareCatalogFragment returns false.
    return true;
  }

  @Override
  protected void initRecyclerView() {
    adapter2 = new CwareYearAdapter();
    adapter2.setListener(clickListener);
    setupExpandableAdapter(adapter2);
  }
}
