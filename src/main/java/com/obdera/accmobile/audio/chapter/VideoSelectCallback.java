/*
 * Receives the chapter item tapped in the adapter. It plays the item when the network is available
 * or its download status is 1; otherwise a toast asks the user to connect.
 */
package com.obdera.accmobile.audio.chapter;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.player.ResultCallback;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class VideoSelectCallback implements ResultCallback<Video> {

  final ChapterListFragment owner;

  VideoSelectCallback(ChapterListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(Video video) {
    if (NetworkUtil.isNetworkAvailable(owner.getContext()) ||
        video.getDownloadStatus() == 1) {
      owner.playVideo(video);
    } else {
      ToastUtils.showToast(owner.getContext(), "音频未缓存，请连接网络");
    }
  }
}
