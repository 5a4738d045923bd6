/*
 * Click handler that shows a filter popup positioned from the activity's tipImage. The popup, its
 * list view, adapter and screen position are built on the first click and stored on the activity,
 * so later clicks reuse them. Each click dims the window before the popup is shown.
 */
package com.obdera.accmobile.school.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.UiUtil;

class EntryScorePopupClickListener implements View.OnClickListener {

    final EntryScoreActivity activity;

    EntryScorePopupClickListener(EntryScoreActivity entryScoreActivity) {
        activity = entryScoreActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        // The popup is built on the first click and reused afterwards
        if (activity.popupWindow == null) {
            activity.popupWindow = new PopupWindow();
            activity.popupWindow.setOutsideTouchable(true);
            activity.popupWindow.setWidth(UiUtil.dpToPx(120));
            activity.popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            activity.popupWindow.setFocusable(true);
            // A PopupWindow needs a background for outside touches to dismiss it on older Android
            // versions.
            activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            activity.popupWindow.setOnDismissListener(new EntryScorePopupDismissListener(this));

            View view1 = View.inflate(activity, 0x7f0b04d3, null);

            activity.classListView = (ListView) view1.findViewById(0x7f090964);
            EntryScoreActivity.ScoreFilterAdapter adapter = activity.new ScoreFilterAdapter();
            activity.classListView.setAdapter(adapter);
            activity.bindItemClickListener();

            // The position is computed once from tipImage and the inflated content and cached in
            // activity.location, so later clicks reuse the same coordinates even if the anchor has
            // moved.
            activity.location = EntryScoreActivity.calculatePopupPosition(activity.tipImage, view1);

            activity.popupWindow.setContentView(view1);
        }

        activity.setWindowAlpha(activity, 0.5F);
        activity.popupWindow.showAtLocation(activity.tipImage, 0, activity.location[0], activity.location[1]);
    }

}
