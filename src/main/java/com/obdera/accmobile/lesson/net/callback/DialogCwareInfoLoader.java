package com.obdera.accmobile.lesson.net.callback;

import com.obdera.accmobile.hlsplayer.entity.LastPosition;

/**
 * Callback of a watch-history load: the user's last positions, or the error message.
 */
public abstract class DialogCwareInfoLoader extends CwareInfoLoader<LastPosition> {
}
