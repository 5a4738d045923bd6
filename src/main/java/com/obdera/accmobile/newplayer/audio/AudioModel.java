package com.obdera.accmobile.newplayer.audio;

import com.obdera.accmobile.newplayer.base.Model;

/**
 * 音频播放model
 */
public interface AudioModel extends Model {
}
