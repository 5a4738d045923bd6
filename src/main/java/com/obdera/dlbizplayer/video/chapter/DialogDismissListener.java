/*
 * Click handler that dismisses the given ChapterDialog whenever the view it is set on is tapped.
 */
package com.obdera.dlbizplayer.video.chapter;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final ChapterDialog dialog;

	DialogDismissListener(ChapterDialog dialog) {
		this.dialog = dialog;
	}

	@Override public void onClick(View view) {
		dialog.dismiss();
	}
}
