/*
 * Positive-button handler for Dialogs.showConfirmDialog: it calls onConfirm when a listener was
 * given, and with a null callback the click only closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * 点击监听
 */
final class DialogClickListener implements DialogInterface.OnClickListener {

	final Dialogs.OnConfirmListener callback;

	DialogClickListener(Dialogs.OnConfirmListener callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			callback.onConfirm();
		}
	}
}
