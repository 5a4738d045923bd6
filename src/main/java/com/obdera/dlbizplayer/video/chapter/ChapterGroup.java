package com.obdera.dlbizplayer.video.chapter;

import java.util.List;

/**
 * 描述: 章节目录的组
 */
public interface ChapterGroup<S extends ChapterItem> {
	//获取组的标题
	String getFirstTitle();
	//获取组的列表
	List<S> getItemList();
}
