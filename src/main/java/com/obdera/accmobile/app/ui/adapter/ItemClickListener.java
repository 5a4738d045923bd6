/*
 * A callback that receives the clicked view and its adapter position.
 */
package com.obdera.accmobile.app.ui.adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int pos);
}
