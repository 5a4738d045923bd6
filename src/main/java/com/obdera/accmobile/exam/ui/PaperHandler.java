/*
 * Applies paper-list results posted to PaperActivity's handler and pushes them into the
 * controller. When a posted list is null or empty, it falls back to the papers stored for the
 * center and current org.
 */
package com.obdera.accmobile.exam.ui;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkCacheChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

class PaperHandler extends Handler {
    final PaperActivity activity;

    PaperHandler(PaperActivity paperActivity) {
        this.activity = paperActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        ArrayList<Paper> papers;
        switch (msg.what) {
            // Case -2 shows the posted list, or the stored fallback, then stops the pull refresh
            // and hides the loading view.
            case -2:
                papers = (ArrayList) msg.obj;
                if (papers == null || papers.isEmpty()) {
                    papers = ContestRecords.getPapers(this.activity.center.getCenterID(), SessionFacade.getOrgName());
                }
                this.activity.controller.updatePapers(papers);
                this.activity.controller.listView.stopRefresh();
                this.activity.hideLoadingView();
                break;
            // Case 2 also sorts a non-empty list by ascending sequence, sets isDownload to "1" on
            // papers already downloaded for this center, and saves the refresh time under the key
            // PaperSyncTask checks.
            case 2:
                papers = (ArrayList) msg.obj;
                if (papers == null || papers.isEmpty()) {
                    papers = ContestRecords.getPapers(this.activity.center.getCenterID(), SessionFacade.getOrgName());
                } else {
                    Collections.sort(papers, new PaperSequenceComparator(this));
                    Iterator<Paper> it = papers.iterator();
                    while (it.hasNext()) {
                        Paper paper = (Paper) it.next();
                        if (ContestRecords.isDownloaded("" + paper.getPaperID(), this.activity.center.getCenterID())) {
                            paper.setIsDownload("1");
                        }
                    }
                    NetworkCacheChecker.saveRefreshTime(ConfigManager.getInstance().getConfig().getProperty("EXAM_QZ_PAPER_INTERFACE") + this.activity.center.getCenterID());
                }
                this.activity.controller.updatePapers(papers);
                this.activity.controller.listView.stopRefresh();
                this.activity.hideLoadingView();
                break;
            // Case 22 only reloads the stored papers; it neither stops the refresh nor hides the
            // loading view.
            case 22:
                this.activity.controller.updatePapers(ContestRecords.getPapers(this.activity.center.getCenterID(), SessionFacade.getOrgName()));
                break;
        }
        super.handleMessage(msg);
    }
}
