// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the controller of the room's bullet comments.
package sdk.live.module.room.chat.barrage;

import android.content.Context;
import android.view.View;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Shows the room's chat as bullet comments over the video in landscape. With no live service there
 * are no comments; the view is kept hidden until the screen turns to landscape.
 */
public class BarrageController {

    private final Context context;
    private DanmakuView danmakuView;

    public BarrageController(Context context) {
        this.context = context;
    }

    public void attach(Context context, DanmakuView view) {
        this.danmakuView = view;
    }

    /** The screen turned to landscape, where the comments show. */
    public void onLandscape() {
        if (danmakuView != null) {
            danmakuView.setVisibility(View.VISIBLE);
        }
    }
}
