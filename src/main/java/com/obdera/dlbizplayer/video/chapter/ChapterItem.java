package com.obdera.dlbizplayer.video.chapter;

import com.obdera.briderix.domain.PlayerItem;

//选集的item的对象 需要实现此接口
public interface ChapterItem {
	// 获取标题
	String getSectionTitle();
	// 获取对应的PlayerItem
	PlayerItem getPlayerItem();
}
