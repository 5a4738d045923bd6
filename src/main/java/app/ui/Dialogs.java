/*
 * Static helpers for one shared loading dialog and for AlertDialog prompts. showLoading replaces
 * any loading dialog still held in the static field, and hideLoading cancels it and clears the
 * field, so at most one is tracked at a time. The prompt methods chain: showTrialUnavailable gives
 * a fixed message to showLoginPrompt, which adds the title and button labels for
 * showConfirmDialog.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.obdera.startup.ui.LoadingDialog;

/**
 * 
 * 弹出对话框
 * 
 */
public abstract class Dialogs {

	public interface OnConfirmListener {
		void onConfirm();
	}

	/**
	 * 加载dialog
	 */
	public static LoadingDialog loadingDialog;

	/**
	 * 显示loading
	 */
	public static void showLoading(Context context, String message) {
		// Callers must pass an Activity, because the context is cast to one so that finishing
		// screens can be skipped.
		if (context == null || ((Activity) context).isFinishing()) {
			return;
		}
		// The previous dialog is cancelled first so it is not left on screen once the field is
		// overwritten.
		if (loadingDialog != null) {
			try {
				loadingDialog.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		loadingDialog = new LoadingDialog(context);
		try {
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadingDialog.setMessage(message);

	}

	/**
	 * 关闭loading
	 */
	public static void hideLoading(Context context) {
		// Only the context is null-checked; the static dialog is cancelled whichever context
		// created it.
		if (context == null || loadingDialog == null) {
			return;
		}
		try {
			loadingDialog.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clearing the field makes repeated hideLoading calls no-ops.
		loadingDialog = null;

	}

	/**
	 * 显示登录窗口
	 */
	public static void showTrialUnavailable(Context context,
			OnConfirmListener callback) {

		String message = "抱歉，该功能暂不提供试用，网校交费学员请登录后继续。";
		showLoginPrompt(message, context, callback);
	}

	/**
	 * 登录提示框
	 * 
	 * @param message
	 *            消息内容
	 */
	public static void showLoginPrompt(String message, Context context,
			OnConfirmListener callback) {
		showConfirmDialog(context, "提示", message, "登录", "取消", callback);
	}

	/**
	 * 确认提示框
	 */
	public static void showConfirmDialog(Context context, String title,
			String message, String yesButtonText, String noBtnText,
			OnConfirmListener callback) {
		// Any exception from building or showing is printed and swallowed, so the caller gets no
		// sign that the dialog did not appear.
		try {
			new AlertDialog.Builder(context)
					.setTitle(title)
					.setMessage(message)
					.setPositiveButton(yesButtonText,
							new DialogClickListener(callback))
					.setNegativeButton(noBtnText, null).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提示框: the message with one confirm button that closes it.
	 */
	public static void showAlert(Context context, String message) {
		try {
			new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
					.setPositiveButton("确定", null).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
