/*
 * Toggles the action area of a paper row in PaperListAdapter. Opening it needs a usable paper:
 * chapter counts then come from the network when connected, or from ChapterCountStore's cache for
 * the current organisation when offline, and the area is shown. An unusable paper shows the buy
 * dialog instead.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.entity.PeperCenterChapterCountBean;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.ChapterCountStore;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

class PaperClickListener implements View.OnClickListener {
	final PaperListAdapter<?> adapter;
	final PaperListAdapter.PaperViewHolder holder;
	
	PaperClickListener(PaperListAdapter<?> adapter, PaperListAdapter.PaperViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		if (holder.actionView.getVisibility() != View.VISIBLE) {
			// The clicked view's tag must hold the row position as an Integer, or this cast fails.
			int position = (Integer) v.getTag();
			String paperViewID = adapter.papers.get(position).getPaperViewID();
			String centerID = adapter.papers.get(position).getCenterID();
			// Only an isUse value of exactly "0" counts as not usable; null or any other value
			// opens the area.
			if (!"0".equals(adapter.papers.get(position).getIsUse())) {

				if (NetworkUtil.isConnected(adapter.activity)) {
					//有网络时联网加载数据
					adapter.loadQuestionCount(centerID,paperViewID, holder);
				} else {
					// 没有网络就使用本地的缓存数据
					List<PeperCenterChapterCountBean> localChapters = ChapterCountStore.getChapterCounts(
							SessionFacade.getOrgName(), paperViewID);
					adapter.bindChapterCounts(paperViewID, localChapters, holder, true);
				}
				holder.actionView.setVisibility(View.VISIBLE);
			} else {
				adapter.showBuyDialog(adapter.papers.get(position));
			}
		} else {
			holder.actionView.setVisibility(View.GONE);
		}
	}

}
