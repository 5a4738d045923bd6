/*
 * Handles each batch result for a SyncTask. On result code 1 it applies every returned ReadAction
 * to ActionDataManager, requests the next 100 rows after a full batch, and stores msg as the
 * book's sync value. Any other code is only logged. It reads and writes the task's row window and
 * syncer, so it relies on SyncTask having created syncer before the first result arrives.
 */
package com.obdera.accmobile.ebook.service;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.BookCatalog;
import com.obdera.accmobile.ebook.entity.ReadAction;
import com.obdera.accmobile.ebook.utils.PreferenceHelper;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.ebook.task.ActionNoteRequest;
import com.obdera.framework.log.Logger;

import java.util.List;

class SyncResultCallback implements ActionNoteRequest.ResultCallback {
	final SyncActionService.SyncTask		task;

	SyncResultCallback(SyncActionService.SyncTask task) {
		this.task = task;
	}

	@Override
	public void onResult(int finalResult, String msg, List<ReadAction> actions) {
		if (finalResult == 1) {
			if (actions != null && actions.size() > 0) {
				for (ReadAction action : actions) {

					/**
					 * 根据业务修改同步数据
					 */
					switch (action.type) {
					case 1:
						// 删除的数据
						if (action.execFlag == 2) {
							ActionDataManager.getInstance().deleteAction(action);
						} else {
							if (action.htmlIndex != -1) {
								action.progressStr = BookCatalog
										.getInstance()
										.getProgress(task.syncService.getApplicationContext(),
												action.htmlIndex, 0);
							}
							ActionDataManager.getInstance().saveAction(action);
						}
						break;
					case 2:
					case 3:
					case 4:
						// Types 2 to 4 are flagged as synced and then saved.
						action.isSyncs = ReadAction.YES_SYNCS;
						action.bookName = task.bookName;
						ActionDataManager.getInstance().saveAction(action);
						break;
					default:
						break;
					}
				}
				// A full batch of 100 means more rows may exist. With endRow at 100, the next
				// window is 101 to 200, and the same request fetches again.
				if (actions.size() >= 100) {
					task.startRow = task.endRow + 1;
					task.endRow = task.endRow + 100;
					task.syncer.setOffsets(task.startRow, task.endRow);
					task.syncer.fetch();
				}
			}
			// This runs even when the batch was empty, and its key matches the one SyncTask reads
			// before its first request.
			PreferenceHelper.getInstance().putString(
					task.bookId + SessionFacade.getOrgName(),
					msg);
		} else {
			Logger.info("SyncActionService", "同步数据失败,原因：" + msg);
		}
	}

}
