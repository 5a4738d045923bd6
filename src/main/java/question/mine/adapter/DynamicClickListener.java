/*
 * Forwards a tap on a feed row to PersonalDynamicAdapter's item listener. The position it passes
 * is the adapter position, which counts the header row as 0.
 */
package question.mine.adapter;

import android.view.View;

class DynamicClickListener implements View.OnClickListener {
    final PersonalDynamicAdapter adapter;
    final int position;

    DynamicClickListener(PersonalDynamicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemClick(v, position);
    }
}
