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
        // The select-all icon shows as selected only when all items are selected. With a
        // partial selection or none selected, the tag and icon show as not selected.
        if (activity.isAllSelected()) {
            activity.selectAllLayout.setTag(true);
            activity.selectAllIcon.setImageResource(R.drawable.icon_select);
        } else {
            activity.selectAllLayout.setTag(false);
            activity.selectAllIcon
                    .setImageResource(R.drawable.icon_select_no);
        }
    }
}
