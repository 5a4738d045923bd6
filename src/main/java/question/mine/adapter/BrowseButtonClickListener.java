/*
 * Click handler for one BrowseQuestionAdapter row that hands the clicked view and its stored
 * position to the adapter's itemClickListener, and does nothing if none is set.
 */
package question.mine.adapter;

import android.view.View;

class BrowseButtonClickListener implements View.OnClickListener{
    final BrowseQuestionAdapter owner;
    final int position;

    BrowseButtonClickListener(BrowseQuestionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(v, position);
        }
    }
}
