/*
 * Wraps one lazily built RollcallPopup and uses visible to mark the span from showRollcall until
 * the listener's onDismiss; hidePopup and dismissRollcall act only inside that span.
 */
package app.live.rollcall;

import android.content.Context;
import android.view.View;

import app.live.rollcall.ui.RollcallPopup;

public class RollcallPopupController {
    /**
     * Written by RollcallDismissListener, so it stays package-visible.
     */
    boolean visible = false;
    private RollcallPopup rollcallPopup;

    public void initPopup(Context context) {
        rollcallPopup = new RollcallPopup(context);
        rollcallPopup.a(new RollcallDismissListener(this));
    }

    public void showRollcall(View parent, int remainSecond) {
        // Built on first use from the parent view's context, so callers need not call initPopup
        // first.
        if (rollcallPopup == null) {
            initPopup(parent.getContext());
        }
        if (rollcallPopup != null) {
            visible = true;
            rollcallPopup.a(parent);
            rollcallPopup.showCountdown(remainSecond);
        }
    }

    public void hidePopup(View parent) {
        if (visible) {
            if (rollcallPopup != null) {
                rollcallPopup.b(parent);
            }
        }
    }

    public void dismissRollcall() {
        if (visible) {
            if (rollcallPopup != null) {
                rollcallPopup.a();
            }
        }
    }
}
