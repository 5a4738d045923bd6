package com.obdera.accmobile.newexam.ui.fullexam;

import android.view.View;

import com.obdera.accmobile.exam.adapter3.WeakPointAdapter;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.WeakNessBean;

import java.util.List;

/**
 * Opens practice for the weak point at the clicked index.
 */
@SuppressWarnings("all")
final class WeakNessItemClickListener implements WeakPointAdapter.OnWeakPointClickListener {

    final List weakPoints;
    final WeakNessDataCallback owner;

    WeakNessItemClickListener(WeakNessDataCallback weakNessDataCallback, List list) {
        this.owner = weakNessDataCallback;
        this.weakPoints = list;
    }

    @Override
    public void onWeakPointClick(View view, int position) {
        // weakPoints is the same list given to the adapter, so position matches the row shown.
        // subTitle was set from the course id.
        DoQuestionLauncher.startDoQuestionForPoint(owner.activity, owner.activity.subTitle, owner.activity.eduSubjectID
                , ((WeakNessBean.GetWeakPointsBean) weakPoints.get(position)).getPointID(), 19);
    }
}
