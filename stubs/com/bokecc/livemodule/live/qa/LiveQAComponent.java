// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the room's questions page.
package com.bokecc.livemodule.live.qa;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The room's questions and answers page. Questions come only from the live-video service, which is not rebuilt here, so it stays empty.
 */
public class LiveQAComponent extends RelativeLayout {

    public LiveQAComponent(Context context) {
        super(context);
    }

    public LiveQAComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
