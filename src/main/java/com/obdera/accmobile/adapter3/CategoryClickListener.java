/*
 * Click handler for one category row of the tutorship list. It records the click, ignores the row
 * at position 0, and otherwise toggles that row's selectedMark area between expanded and
 * collapsed. The arrow icon is swapped to match. The expanded state is also kept, by category
 * name, in the static TutorshipAdapter.expandedNames collection, which every handler instance
 * shares.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.TutorshipInfo;

class CategoryClickListener implements View.OnClickListener {
    CategoryClickListener(TutorshipAdapter adapter, int position, TutorshipAdapter.TutorshipViewHolder holder, TutorshipInfo.FirstCategory category) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.category = category;
    }

    final TutorshipAdapter adapter;
    final int position;
    final TutorshipAdapter.TutorshipViewHolder holder;
    final TutorshipInfo.FirstCategory category;

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Position 0 never expands or collapses; only the click itself is tracked.
        if (position == 0) {return;}

        //点击某一分类，展开或收起二级目录
        ViewGroup.LayoutParams params = holder.selectedMark.getLayoutParams();
        // Visibility decides the direction: anything other than VISIBLE, so GONE or INVISIBLE,
        // leads to expanding.
        if (holder.selectedMark.getVisibility() != View.VISIBLE) {
            holder.selectedMark.setVisibility(View.VISIBLE);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.expandIcon.setImageResource(R.drawable.home_tutorship_arrow_down);
            TutorshipAdapter.expandedNames.add(category.getCategoryName());
        } else {
            holder.selectedMark.setVisibility(View.GONE);
            // Collapsing sets a zero size as well as GONE.
            params.height = 0;
            params.width = 0;
            holder.expandIcon.setImageResource(R.drawable.home_tutorship_arrow_up);
            TutorshipAdapter.expandedNames.remove(category.getCategoryName());
        }
        // The changed params only take effect once they are set back on the view.
        holder.selectedMark.setLayoutParams(params);
    }
}
