/*
 * Row click handler that passes the clicked view and the position fixed at bind time to the
 * adapter's itemClickListener, and does nothing when no listener is set.
 */
package question.mine.adapter;

import android.view.View;

class AttentionPositionClickListener implements View.OnClickListener {

    final AttentionAdapter adapter;
    final int position;

    AttentionPositionClickListener(AttentionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, position);
        }
    }
}
