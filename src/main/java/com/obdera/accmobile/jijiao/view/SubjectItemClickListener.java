/*
 * An item-click handler for the subject popup. It uses the tapped row's position to pick a subject
 * from `owner.subjects`, marks that subject as the adapter's choice, and closes the popup.
 */
package com.obdera.accmobile.jijiao.view;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.Subject;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {

	final SubjectPopupWindow owner;

	SubjectItemClickListener(SubjectPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EventTracker.logItemClick(this, parent, view, position, id);
		// This relies on row positions matching the `subjects` list one to one.
		Subject subject = owner.subjects.get(position);
		owner.adapter.setChoice(subject);
		owner.dismiss();
	}

}
