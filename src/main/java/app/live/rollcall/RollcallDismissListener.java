/*
 * Clears RollcallPopupController.visible when onDismiss runs, so the controller's hidePopup and
 * dismissRollcall then do nothing.
 */
package app.live.rollcall;

import com.bokecc.livemodule.view.f_2;

class RollcallDismissListener implements f_2.a_2 {

    final RollcallPopupController popup;

    RollcallDismissListener(RollcallPopupController controller) {
        this.popup = controller;
    }

    @Override
    public void onDismiss() {
        popup.visible = false;
    }
}
