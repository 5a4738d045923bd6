/*
 * Routes a tap on a level item to a screen chosen by the item's levelType string: two exam-list
 * modes, a daily test, a web exam page and a plain web page. The two screens that need an exam to
 * be followed check the stored major ID first, and show a toast instead when it is missing.
 */
package com.obdera.accmobile.home.feeds;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.daytest.DayTestMainActivity;
import com.obdera.accmobile.home.activities.HomeExamActivity;
import com.obdera.accmobile.home.activities.HomeExamWebActivity;
import com.obdera.accmobile.home.activities.WeblAcitivty;
import com.obdera.accmobile.home.entity.LevelBean;

class LevelItemClickListener implements AdapterView.OnItemClickListener {
    final ThirdColumnFragment fragment;

    LevelItemClickListener(ThirdColumnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // A position past the end of levelBeans is ignored.
        if (fragment.levelBeans != null && fragment.levelBeans.size() > position) {
            LevelBean levelBean = fragment.levelBeans.get(position);
            int targetViewType = -1;
            String levelType = levelBean.getLevelType();
            // Maps levelType "1" to "5" onto view types 0 to 4; any other value leaves -1, which
            // matches no branch, so the tap does nothing.
            switch (levelType) {
                case "1":
                    targetViewType = 0;
                    break;
                case "2":
                    targetViewType = 1;
                    break;
                case "3":
                    targetViewType = 2;
                    break;
                case "4":
                    targetViewType = 3;
                    break;
                case "5":
                    targetViewType = 4;
                    break;
                default:
                    break;
            }
            if (targetViewType == 0) {
                Intent intent = new Intent(fragment.getActivity(), HomeExamActivity.class);
                // Types 0 and 2 open the same activity and differ only in the type extra, 0 or 1.
                intent.putExtra("type", 0);
                fragment.startActivity(intent);
            } else if (targetViewType == 1) {
                // Reads the home screen's last major ID from AppPreferences into the fragment's
                // userId; a null or empty value shows a toast instead of opening
                // DayTestMainActivity.
                fragment.userId = AppPreferences.getInstance().getHomeLastMajorId();
                if (fragment.userId != null && !fragment.userId.isEmpty()) {
                    Intent intent = new Intent(fragment.getActivity(), DayTestMainActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.showToast("请先关注考试");
                }

            } else if (targetViewType == 2) {
                Intent intent = new Intent(fragment.getActivity(), HomeExamActivity.class);
                intent.putExtra("type", 1);
                fragment.startActivity(intent);
            } else if (targetViewType == 3 ) {
                fragment.userId = AppPreferences.getInstance().getHomeLastMajorId();
                if (fragment.userId != null && !fragment.userId.isEmpty()) {
                    // Opens HomeExamWebActivity through a copy of an intent carrying a fixed from
                    // extra, behind the same major ID check as type 1.
                    Intent webWrapIntent = new Intent(fragment.getActivity(), HomeExamWebActivity.class);
                    webWrapIntent.putExtra("from", "quanzhen");
                    Intent intent = new Intent(webWrapIntent);
                    fragment.startActivity(intent);
                } else {
                    fragment.showToast("请先关注考试");
                }

            } else if (targetViewType == 4) {//web
                Intent intent = new Intent(fragment.getActivity(), WeblAcitivty.class);
                // Type 4 passes the level's column URL to the web activity as its url extra.
                intent.putExtra("url", levelBean.getColumnUrl());
                fragment.startActivity(intent);
            }
        }
    }
}
