/*
 * Passes a tap on a MyAskedAdapter row to that adapter's item listener with the bound position. It
 * does nothing when no listener is registered.
 */
package question.mine.adapter;

import android.view.View;

class ForwardingClickListener implements View.OnClickListener {
    final MyAskedAdapter adapter;
    final int position;

    ForwardingClickListener(MyAskedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemClick(v, position);
    }
}
