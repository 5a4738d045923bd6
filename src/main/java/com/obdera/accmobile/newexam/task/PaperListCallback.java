/*
 * Receives the paper list for the service and walks it in order, issuing the work for each paper.
 * For each entry it first checks the service's stopped flag and the network. It then posts message
 * 2 with the paper name and asks the manager to create the paper and load its question count. The
 * final message depends on how far the loop got.
 */
package com.obdera.accmobile.newexam.task;

import android.os.Message;

import com.obdera.accmobile.newexam.entity.PeperCenterBean;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

class PaperListCallback
		implements
		com.obdera.accmobile.newexam.task.PaperCenterManager.PapersLoadedListener {
	final NewExamPaperCenterService.PaperFetchRunnable fetchTask;

	PaperListCallback(NewExamPaperCenterService.PaperFetchRunnable fetchTask) {
		this.fetchTask = fetchTask;
	}

	@Override
	public void onPapersLoaded(List<PeperCenterBean.ViewPapersNameBean> paperList) {
		// A null list, as a failed request gives, sends message 4 so the service stops. With an
		// empty list nothing is sent to the handler, so the service keeps running.
		if (paperList == null) {
			fetchTask.service.handler.sendEmptyMessage(4);
			return;
		}
		if (paperList.size() <= 0) {
			return;
		}
		int size = paperList.size();
		int finishCount = 0;
		for (int i = 0; i < size; i++) {
			if (fetchTask.service.stopped) {
				return;
			}
			// A lost connection ends the loop early, so finishCount falls short of size and
			// message 4 is sent. With 5 papers and the network lost before the third, finishCount
			// is 2 and the service stops as failed.
			if (!NetworkUtil.isNetworkConnected(fetchTask.service)) {
				break;
			}
			finishCount++;
			Message msg = fetchTask.service.handler
					.obtainMessage(2,
							paperList.get(i).getPaperViewName());
			fetchTask.service.handler.sendMessage(msg);
			String paperViewID = paperList.get(i).getPaperViewID();
			fetchTask.service.manager.createPaper(paperList.get(i), NewExamPaperCenterService.centerId,
					paperList.get(i).getCourseID(), "Q100051", "",
					paperList.get(i).getPaperViewID(), "1", paperViewID,
					NewExamPaperCenterService.eduSubjectId);
			fetchTask.service.manager.loadQuestionCount(
					NewExamPaperCenterService.eduSubjectId,
					NewExamPaperCenterService.centerId,
					paperList
							.get(i).getPaperViewID());
		}
		// finishCount counts papers for which createPaper and loadQuestionCount were called;
		// whether their replies arrived is not checked here.
		if (finishCount == size) {
			fetchTask.service.handler.sendEmptyMessage(1);
		} else {
			fetchTask.service.handler.sendEmptyMessage(4);
		}
	}
}
