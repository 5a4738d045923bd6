package com.obdera.accmobile.newplayer.video.free;

import com.obdera.accmobile.newplayer.base.Model;

/**
 * 播放页面 提供P层的数据信息
 */
public interface FreePlayerDataCallback extends Model {

}
