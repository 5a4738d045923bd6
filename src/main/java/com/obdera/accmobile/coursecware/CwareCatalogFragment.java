/*
 * Shows courseware year lists in an expandable list built on CwareCatalogAdapter. It overrides
 * BaseCwareFragment's hooks to supply the adapter and the data, and routes taps through
 * CwareClickListener.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.adapter2.CwareCatalogAdapter;
import com.obdera.accmobile.callback3.CwareClickListenerType;
import com.obdera.accmobile.coursenew.entity.CwareYearList;

import java.util.List;

public class CwareCatalogFragment<S> extends BaseCwareFragment<S, CwareCatalogAdapter.CatalogItemCallback, CwareCatalogAdapter.CatalogItemViewHolder> {

  private CwareCatalogAdapter adapter3;

  /**
   * Created with the fragment, before initRecyclerView attaches it to the adapter.
   */
  private CwareClickListenerType clickListener = new CwareClickListener(this);

  @Override
  protected void showCwareYearList(List<CwareYearList> cwareList) {
    // Replaces every year and then refreshes the whole list.
    adapter3.setYears(cwareList);
    adapter3.notifyDataSetChanged();
  }

  @Override
  protected boolean hasLocalCache() {
    // Returns false, whereas CwareYearFragment returns true.
    return false;
  }

  @Override
  protected void initRecyclerView() {
    CwareCatalogFragment<S> catalogFragment = CwareCatalogFragment.this;
    adapter3 = new CwareCatalogAdapter();
    adapter3.setListener(clickListener);
    catalogFragment.setupExpandableAdapter(adapter3);
  }

}
