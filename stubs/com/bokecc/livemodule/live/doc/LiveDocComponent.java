// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the room's document page.
package com.bokecc.livemodule.live.doc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The room's document area. Documents come only from the live-video service, which is not rebuilt here, so it stays empty.
 */
public class LiveDocComponent extends RelativeLayout {

    public LiveDocComponent(Context context) {
        super(context);
    }

    public LiveDocComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
