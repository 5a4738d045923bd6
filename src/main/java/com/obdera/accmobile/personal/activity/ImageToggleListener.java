package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter4.FrontMoneyAdapter.OnSelectListener;

class ImageToggleListener implements OnSelectListener {
    final MyDouble11Activity activity;

    ImageToggleListener(MyDouble11Activity activity) {
        this.activity = activity;

    }

    @Override
    public void onSelect(int index) {
        // The select-all icon changes only when either all items or none are selected. With a
        // partial selection, the tag and icon stay as they were.
        if (activity.isAllSelected()) {
            activity.selectAllLayout.setTag(true);
            activity.selectAllIcon.setImageResource(R.drawable.icon_select);
        } else if (activity.isNoneSelected()) {
            activity.selectAllLayout.setTag(false);
            activity.selectAllIcon
                    .setImageResource(R.drawable.icon_select_no);
        }
    }
}
