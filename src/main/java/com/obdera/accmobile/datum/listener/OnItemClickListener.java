/*
 * Callback that receives the adapter position of a clicked item.
 */
package com.obdera.accmobile.datum.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
