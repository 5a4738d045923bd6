/*
 * Handles the Region picked in RegionActivity. When the activity is adding jijiao, both region
 * flags are "1" and the user is signed in, a CourseDialog asks whether to enter with the current
 * account. Otherwise the region's login page opens at once.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.common.callback.DataCallback;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class RegionResultListener implements DataCallback<Region> {
	final RegionActivity activity;

	RegionResultListener(RegionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Region region) {
		if (activity.addJiJiao && "1".equals(region.getIsOpenAllFuncs())
				&& "1".equals(region.getIsShowReg())
				&& SessionFacade.isSignedIn()) {
			// The final copy lets the anonymous click listeners below capture the region.
			final Region r=region;
			final CourseDialog dialog = new CourseDialog(activity.context);
			dialog.show();
			CourseDialog.CourseView view = dialog.getCourseView();
			view.messageView.setText("你是否要使用网校账号进入继续教育？");
			view.cancelView.setText("否");
			view.confirmView.setText("是");
			// 否 opens the region's sign-in page; 是 enters with the signed-in account (addUser).
			view.cancelView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EventTracker.onClick(v);
					// Each button dismisses the dialog before navigating, so it does not stay on
					// screen over the next page.
					dialog.dismiss();
					activity.openLoginPage(r);
				}
			});
			view.confirmView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EventTracker.onClick(v);
					dialog.dismiss();
					activity.addUser(r);
				}
			});
		}else{
			activity.openLoginPage(region);
		}
	}
}
