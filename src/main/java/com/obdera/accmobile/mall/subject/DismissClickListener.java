package com.obdera.accmobile.mall.subject;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DismissClickListener
        implements View.OnClickListener {
    final SubjectSelectFragment owner;

    DismissClickListener(SubjectSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.arrowView.setImageResource(R.drawable.mall_icon_down_arrow);
        owner.popupWindow.dismiss();
        owner.isPopupShowing = false;
    }
}
