/*
 * Collects Luban results into the holder's localPaths and rebuilds the thumbnails once every input
 * path has reported, whether it succeeded or failed.
 */
package com.obdera.accmobile.mystudy;

import com.obdera.framework.log.Logger;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

class ImageCompressCallback implements OnCompressListener{
	final CourseItemViewHolder uploadHolder;
	final List pathList;
	/**
	 * Counts finished inputs; once it equals pathList.size(), the last result has arrived and the
	 * row is refreshed.
	 */
	int finishedCount;
	ImageCompressCallback(CourseItemViewHolder holder, List list){
		uploadHolder=holder;
		pathList=list;
		finishedCount=0;
	}
	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(File file) {
		Logger.info("onCompressListener", file.getPath() + "～" + file.length() / 1024+"~"+finishedCount);
		uploadHolder.localPaths.add(file.getPath());
		finishedCount++;
		if(finishedCount==pathList.size()){
			//所有的图片都压缩完成
			uploadHolder.refreshLocalImages();
		}
	}

	@Override
	public void onError(Throwable e) {
		Logger.info("onCompressListener", "onError~"+finishedCount);
		// On failure the uncompressed input at index finishedCount is kept instead; if the second
		// of two inputs fails, pathList.get(1) is added.
		uploadHolder.localPaths.add((String) pathList.get(finishedCount));
		finishedCount++;
		if(finishedCount==pathList.size()){
			//所有的图片都压缩完成
			uploadHolder.refreshLocalImages();
		}
	}
}
