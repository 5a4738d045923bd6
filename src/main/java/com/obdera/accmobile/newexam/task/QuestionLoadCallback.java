/*
 * Handles the reply to a paper-create request made by PaperCenterManager.createPaper. It parses
 * the JSON, starts a collect sync for the first question, stores the paper and marks it in the
 * paper list.
 */
package com.obdera.accmobile.newexam.task;

import com.obdera.accmobile.exam.db.PaperListService;
import com.obdera.accmobile.exam.loader.PaperSyncStarter;
import com.obdera.accmobile.newexam.doquestion.helper.ExamRequestHelper;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.accmobile.newexam.entity.PeperCenterBean;
import com.obdera.framework.log.Logger;

import java.util.List;

class QuestionLoadCallback implements ExamRequestHelper.ExamRequestCallback {
	final PaperCenterManager manager;
	final String paperViewId;
	final String centerId;
	final PeperCenterBean.ViewPapersNameBean paperBean;

	QuestionLoadCallback(PaperCenterManager manager, String paperViewId,
			String centerId, PeperCenterBean.ViewPapersNameBean paperBean) {
		this.manager = manager;
		this.paperViewId = paperViewId;
		this.centerId = centerId;
		this.paperBean = paperBean;
	}

	@Override
	public void onSuccess(String json) {
		// A null or empty question list skips saving and the list update. onFailure only logs, so
		// neither outcome sends anything to the service.
		List<NewExamQuestionBean> paper = manager.questionLoader.getPaperQuestions(json, paperViewId);
		if (paper != null && paper.size() > 0) {
			PaperSyncStarter.startCollectSync(paper.get(0));
			// bizId falls back to an empty string when the first question or its paper show is
			// missing, and is then stored as the paper ID.
			String bizId = paper.get(0) == null
					|| paper.get(0).getPaperShow() == null ? "" : paper
					.get(0).getPaperShow().getBizID();
			manager.savePaper(centerId, bizId, paperViewId, json);
			PaperListService.update(paperBean, bizId, 1);
		}
	}

	@Override
	public void onFailure(String error) {
		Logger.error("NewExamUpdateAllPaperService", "=onErrorResponse==>" + error);
	}
}
