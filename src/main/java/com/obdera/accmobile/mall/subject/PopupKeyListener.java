/*
 * Key listener that acts only on the Back key-down while the owner's category popup is showing: it
 * dismisses the popup, clears popupShowing and resets the filter icon to the down arrow.
 */
package com.obdera.accmobile.mall.subject;

import android.view.KeyEvent;
import android.view.View;

import com.obdera.accmobile.R;

class PopupKeyListener
        implements View.OnKeyListener {
    final SubjectSelectFragment owner;

    PopupKeyListener(SubjectSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (owner.categoryPopup != null && owner.categoryPopup.isShowing() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            owner.categoryPopup.dismiss();
            owner.popupShowing = false;
            owner.filterIcon.setImageResource(R.drawable.mall_icon_down_arrow);
        }
        // Returning false leaves the key event unconsumed, so other handlers still see it.
        return false;
    }
}
