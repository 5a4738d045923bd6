/*
 * Opens the class comparison page in the in-app web screen when the row's more button is tapped.
 * The click is first handed to ClickTracker. The "url" extra is then built by FreeCourseUrlBuilder
 * from the GET_CLASS_COMPARE endpoint.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.coursefree.activity.CoureFreeWebActivity;
import com.obdera.accmobile.coursefree.api.FreeCourseEndpoint;
import com.obdera.accmobile.coursefree.api.FreeCourseUrlBuilder;

class ClassCompareClickListener implements View.OnClickListener {

    final SectionItemHolder owner;

    ClassCompareClickListener(SectionItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        Intent intent = new Intent(owner.context, CoureFreeWebActivity.class);
        FreeCourseEndpoint compareUrl =
                FreeCourseEndpoint.GET_CLASS_COMPARE;
        intent.putExtra("url", new FreeCourseUrlBuilder().getCompareUrl(compareUrl));
        owner.context.startActivity(intent);

    }
}
