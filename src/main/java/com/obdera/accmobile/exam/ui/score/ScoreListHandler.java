/*
 * Routes messages posted to ScoreListFragment: 1337 and 1339 hand their object to setScores as a
 * score list, 1338 calls requestPage, 1336 shows the empty view, and others are ignored.
 */
package com.obdera.accmobile.exam.ui.score;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.exam.entity.ScoreInfo;

import java.util.ArrayList;

class ScoreListHandler extends Handler {
    final ScoreListFragment fragment;

    ScoreListHandler(ScoreListFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1337:
            case 1339:
                fragment.setScores((ArrayList<ScoreInfo>) msg.obj);
                break;
            case 1338:
                fragment.requestPage();
                break;
            case 1336:
                fragment.showList(false);
                break;
            default:
        }
    }
}
