/*
 * Plain row holder wrapping one item view; BaseListAdapter requires its holders to be of this
 * type.
 */
package base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
