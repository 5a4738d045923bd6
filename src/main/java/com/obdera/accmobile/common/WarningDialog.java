/*
 * Shows a titled warning dialog built on CourseDialog. showWarning maps each WarningType to a
 * message resource, and every case uses the common title. showMessage takes any message resource
 * directly. Each call creates a new dialog and shows it at once, and nothing keeps a reference to
 * it.
 */
package com.obdera.accmobile.common;

import android.content.Context;

import com.obdera.accmobile.R;
import com.obdera.startup.ui.BaseDialog;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

public class WarningDialog {
    /**
     * 各种警告
     */
    public enum WarningType {
        NET_WARN, // 网络连接错误
        UNLOAD_WARN, // 未登录

        NO_SELECT_COURSE, // 未选预动态课程
        DELETE_COURSE_FAIL, // 删除课程失败
    }

    public static void showWarning(Context basecontext, WarningType type) {
        CourseDialog warning = null;
        // Resource id 0 is only a starting value, and each listed case replaces it before use.
        int warnMsg = 0;
        switch (type) {
            case NET_WARN:
                warning = new CourseDialog(basecontext);
                warning.setTitle(R.string.common_title);
                warnMsg = R.string.common_toast_net_unavailable;
                break;
            case UNLOAD_WARN:
                warning = new CourseDialog(basecontext);
                warning.setTitle(R.string.common_title);
                warnMsg = R.string.common_unLogin;
                break;
            case NO_SELECT_COURSE:
                warning = new CourseDialog(basecontext);
                warning.setTitle(R.string.common_title);
                warnMsg = R.string.dl_no_select_couse_toast;
                break;
            case DELETE_COURSE_FAIL:
                warning = new CourseDialog(basecontext);
                warning.setTitle(R.string.common_title);
                warnMsg = R.string.dl_delete_course_fail;
                break;
            // Not reached for the current enum values. A constant added to WarningType without a
            // case here shows nothing rather than reaching setMessage with a null dialog.
            default:
                return;

        }
        warning.setMessage(warnMsg);
        warning.show();
    }

    /**
     * Builds the same dialog as showWarning, but for a string resource id the caller chooses,
     * without going through WarningType.
     */
    public static void showMessage(Context basecontext, int warnMsg) {
        CourseDialog warning = new CourseDialog(basecontext);
        warning.setTitle(R.string.common_title);
        warning.setMessage(warnMsg);
        warning.show();
    }
}
