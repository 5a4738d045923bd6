/*
 * Callbacks for row taps, taps on a row's text view, and selecting a paper by status and id.
 */
package com.obdera.accmobile.exam.nav;

import android.view.View;
import android.widget.TextView;

public interface ItemActionListener {

    void onItemClick(View itemView, int position);

    void onTextItemClick(TextView textView, int position);

    void onPaperSelected(int status, String id);

}
