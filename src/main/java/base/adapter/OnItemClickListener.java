/*
 * Callback for a tap on a list row, given the tapped view and its row position.
 */
package base.adapter;

import android.view.View;

public interface OnItemClickListener {
    /**
     * @param position 行的位置
     */
    void onItemClick(View view, int position);
}
