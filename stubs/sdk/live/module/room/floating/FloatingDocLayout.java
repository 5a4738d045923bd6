// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the small floating window over the room.
package sdk.live.module.room.floating;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A small window floating over the room that holds the video or the document, whichever is not
 * the main view.
 */
public class FloatingDocLayout {

    private final FrameLayout container;
    private final PopupWindow window;

    public FloatingDocLayout(Context context) {
        container = new FrameLayout(context);
        float density = context.getResources().getDisplayMetrics().density;
        window = new PopupWindow(container, (int) (160 * density), (int) (90 * density));
    }

    /** Puts a view in the window, taking it from its old parent. */
    public void setContent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeContent() {
        container.removeAllViews();
    }

    /** Shows the window at the top right of the given root view. */
    public void show(View root) {
        if (!window.isShowing() && root.getWindowToken() != null) {
            window.showAtLocation(root, Gravity.TOP | Gravity.END, 0, 0);
        }
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /** Puts the window back in place after the root view changed size (rotation). */
    public void updatePosition(View root) {
        if (window.isShowing()) {
            window.update(0, 0, -1, -1);
        }
    }

    public void dismiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
