package com.obdera.dlbizplayer.video.chapter;

import com.obdera.briderix.domain.PlayerItem;

/**
 * 描述: 章节的监听
 */
public interface ChapterListener {
	//点击具体的item
	void onItemClick(PlayerItem item);
	//点击集合之外的区域
	void onGroupClick();
}
