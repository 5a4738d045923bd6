/*
 * Single callback for a tap on a list row, given its view and position.
 */
package com.obdera.accmobile.exam.nav;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View itemView, int position);

}
