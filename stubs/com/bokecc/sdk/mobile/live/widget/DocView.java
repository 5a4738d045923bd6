// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): the document view.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shows the class's document (slides and the teacher's drawing on them). Documents come only from
 * the live-video service, which is not rebuilt here, so it stays empty.
 */
public class DocView extends LinearLayout {
    private boolean scrollable = true;

    public DocView(Context context) {
        super(context);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether the document scrolls under the finger.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Clears the teacher's drawing.
     */
    public void clearDrawInfo() {
    }
}
