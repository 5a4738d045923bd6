/*
 * Receives the adapter's taps on the add tile, a delete button or a picture.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

import android.view.View;

public interface PicAddCallback {

    void onAddClick();

    void onDeleteClick(int position);

    void onItemClick(View view, int position);

}
