/*
 * Retries the question-bank load when CourseSubjectFragment's error view is tapped, reusing the
 * loader and container set up in initViews.
 */
package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class ErrorRetryClickListener implements View.OnClickListener {

  final CourseSubjectFragment owner;

  ErrorRetryClickListener(CourseSubjectFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);// 添加统计
    owner.loader.loadQuestionBank(owner.getChildFragmentManager(), R.id.container);
  }
}
