/*
 * Opens the class list for a tapped item through CategoryAdapter.openClassList, taking the entity
 * at the same position from TaxCategoryFragment's recentList, so that list must line up with the
 * clicked rows.
 */
package com.obdera.accmobile.taxrule.browse;

import android.view.View;

import com.obdera.accmobile.app.ui.adapter.ItemClickListener;
import com.obdera.accmobile.taxrule.adapter.CategoryAdapter;

class CategoryItemListener implements ItemClickListener {
    final TaxCategoryFragment fragment;

    CategoryItemListener(TaxCategoryFragment taxCategoryFragment) {
        this.fragment = taxCategoryFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        CategoryAdapter.openClassList(fragment.recentList.get(position), fragment.getActivity());
    }
}
