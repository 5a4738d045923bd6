/*
 * More/less button handler for a titled category grid, where the button's current text is the only
 * state. If the text equals the label its else branch writes, a tap switches to the up arrow,
 * changes the label and fills the grid with the full list. Otherwise it restores the down arrow,
 * that label and the six-item prefix.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

import java.util.List;

class ExpandToggleListener implements View.OnClickListener {
    final RecentCategoryAdapter categoryAdapter;
    final List collapsedList;
    final List fullList;
    final CategoryAdapter adapter;
    final CategoryAdapter.ClassifyViewHolder holder;

    ExpandToggleListener(CategoryAdapter adapter, CategoryAdapter.ClassifyViewHolder holder, RecentCategoryAdapter categoryAdapter, List fullList, List collapsedList) {
        this.adapter = adapter;
        this.holder = holder;
        this.categoryAdapter = categoryAdapter;
        this.fullList = fullList;
        this.collapsedList = collapsedList;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The else branch writes the same literal this compares against, so successive taps
        // alternate between the two branches.
        if (holder.moreButton.getText().equals("\u67e5\u770b\u66f4\u591a")) {
            adapter.setCompoundDrawable(holder.moreButton, R.drawable.icon_category_arrow_up, 5);
            holder.moreButton.setText("\u6536\u8d77");
            categoryAdapter.replaceItems(fullList);
        } else {
            adapter.setCompoundDrawable(holder.moreButton, R.drawable.icon_category_arrow, 5);
            holder.moreButton.setText("\u67e5\u770b\u66f4\u591a");
            categoryAdapter.replaceItems(collapsedList);
        }
    }
}
