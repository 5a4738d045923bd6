/*
 * Opens the detail screen for a tapped live-class entry: fast repeated taps are dropped, the entry
 * at the tapped position goes into the intent, and the held activity reports the click.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;

import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.adapter3.WebCastAdapter;
import com.obdera.framework.util.ExitTimerUtils;

class LiveClassItemClickListener implements WebCastAdapter.OnWebCastClickListener {
  final LiveClassActivity activity;

  LiveClassItemClickListener(LiveClassActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(int position) {
    if (ExitTimerUtils.isFastClick()) {
      return;
    }

    // The position must lie within webCastList, or get throws.
    final WebCastBean bean = activity.webCastList.get(position);
    Intent intent = new Intent(activity.activity, WebcastDetailActivity.class);
    intent.putExtra("webCastBean", bean);
    activity.activity.startActivity(intent);
    if (bean != null) {
      activity.reportClick(bean);
    }
  }
}
