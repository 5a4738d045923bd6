/*
 * Keeps a single static AlertDialog as the app's loading indicator. showLoading builds a themed
 * dialog with an animated icon, shows it, and overwrites the static reference. dismissLoading and
 * isLoadingDismissed both act on whichever dialog was shown last.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AnimationHelper;

/**
 * 加载提示Dialog Util
 * <p>
 * Loading框统一使用
 */
public class LoadingDialogUtil {

    /**
     * Holds only the most recent dialog; it is null until the first showLoading call.
     */
    public static AlertDialog loadingDialog;

    /**
     * 隐藏loading框
     */
    public static void dismissLoading() {
        // The isShowing check makes repeated dismiss calls harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示loading
     */
    public static void showLoading(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(context, R.style.questionDialog));
        View view = View.inflate(context, R.layout.exam_activity_loading_effects, null);
        ImageView iconAnim = view.findViewById(R.id.loading_effects_img);
        AnimationHelper.startLoadingAnimation(context, iconAnim);
        builder.setView(view);
        // builder.show() creates and displays the dialog in one call. Any dialog still showing
        // from an earlier call loses its reference here and can no longer be dismissed through
        // this class, so each showLoading should be paired with dismissLoading.
        loadingDialog = builder.show();

    }

    /**
     * 判断dialog是否隐藏
     */
    public static boolean isLoadingDismissed() {
        // Reports true both before any dialog exists and after the last one has closed.
        return loadingDialog == null || !loadingDialog.isShowing();
    }

}
