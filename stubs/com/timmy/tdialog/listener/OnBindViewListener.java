/* Stand-in for TDialog (com.timmy.tdialog): fills a dialog's views once it is built. */
package com.timmy.tdialog.listener;

import com.timmy.tdialog.base.BindViewHolder;

/**
 * Called with the holder of the dialog's views when the dialog's view has been made.
 */
public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
