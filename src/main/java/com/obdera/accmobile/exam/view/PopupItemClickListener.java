/*
 * Handles a tap on a subject row by looking up the subject at that position and handing it to the
 * popup's listener. The popup is dismissed and the shared selected index updated first.
 */
package com.obdera.accmobile.exam.view;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.entity.PublicObject;

import java.util.List;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectSelectPopup superPopup;
    final List subjects;

    PopupItemClickListener(SubjectSelectPopup superPopup, List  subjects){
        this.superPopup=superPopup;
        this.subjects=subjects;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // The raw list is cast per item, so every element must be a PublicObject or this throws
        // ClassCastException.
        PublicObject public_object = (PublicObject)(subjects).get(position);
        // Without a listener the tap only gets tracked: the popup stays open and the highlighted
        // index keeps its old value.
        if (superPopup.listener != null) {
            superPopup.dismiss();
            superPopup.selectedIndex = position;
            superPopup.listener.onSubjectSelected(public_object);
        }
    }
}
