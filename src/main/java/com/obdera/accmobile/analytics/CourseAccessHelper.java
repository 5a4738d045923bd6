/*
 * Access-check dialogs for paid courses: checkAccess remembers the course, then shows a purchase
 * prompt to signed-in users or a login prompt to everyone else. The three button listeners each
 * hold this helper and read its activity and course. So checkAccess must set the course before the
 * buy button is pressed.
 */
package com.obdera.accmobile.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.baseui.widget.LoadingDialogFactory;
import com.obdera.webcast.R;

public class CourseAccessHelper {
    Activity activity;
    CourseSubject course;
    /**
     * The listeners are built once per helper and reused for every dialog it shows; cancelListener
     * serves both dialogs.
     */
    private DialogInterface.OnClickListener loginListener = new LoginClickListener(this);
    private DialogInterface.OnClickListener cancelListener = new CancelClickListener(this);
    private DialogInterface.OnClickListener buyListener = new BuyClickListener(this);

    public CourseAccessHelper(Activity activity) {
        this.activity = activity;
    }

    public void showPurchaseDialog() {
        AlertDialog.Builder builder = LoadingDialogFactory.createAlertDialog(activity, "提示", "您需要购买课程后才能使用");
        builder.setPositiveButton("暂不", cancelListener);
        builder.setNegativeButton("立刻购买", buyListener);
        builder.create().show();
    }

    public void showLoginDialog(String message) {
        AlertDialog.Builder builder = LoadingDialogFactory.createAlertDialog(activity, "提示", message);
        builder.setPositiveButton("登录", loginListener);
        builder.setNegativeButton("取消", cancelListener);
        builder.create().show();
    }

    /**
     * 已登录则提示去购买课程，未登录则弹出登录框
     *
     * @param isSmallClassLive 是，小班直播 否，购买直播
     */
    public void checkAccess(boolean isSmallClassLive, CourseSubject course) {
        this.course = course;
        if (SessionFacade.isSignedIn()) {
            showPurchaseDialog();
            return;
        } else {
            // The message depends on the flag: true picks the small-class hint string, false the
            // live-course hint.
            String message = isSmallClassLive ? activity.getString(R.string.accesslogin_swiftclasshint) : activity.getString(R.string.accesslogin_livehint);
            showLoginDialog(message);
        }
    }

}
