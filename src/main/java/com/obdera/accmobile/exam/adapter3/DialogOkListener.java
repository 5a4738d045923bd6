/*
 * Click handler for a ConfirmDialog's OK button: it records the click, dismisses the dialog, then
 * calls the PaperListAdapter's openDoPaper with the paper, its list position and false.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.entity.PeperCenterBean;
import com.obdera.baseui.widget.ConfirmDialog;

class DialogOkListener implements View.OnClickListener {
	
	final PaperListAdapter adapter;
	final ConfirmDialog dialog;
	final PeperCenterBean.ViewPapersNameBean paperBean;
	final int position;
	
	DialogOkListener(PaperListAdapter adapter, ConfirmDialog dialog, 
			PeperCenterBean.ViewPapersNameBean paperBean, int position) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.paperBean = paperBean;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		dialog.dismiss();
		adapter.openDoPaper(paperBean, position, false);
	}
}
