/*
 * Receives the progress ticks that BasePlayer2 posts from its timer thread, and on the given
 * looper calls the player's progress listener for each 4096 message.
 */
package com.obdera.baseplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obdera.baseplayer.listener.PlayerCallback;

class PlayerTickHandler extends Handler {
	final BasePlayer2 player;

	PlayerTickHandler(BasePlayer2 p, Looper looper) {
		super(looper);
		player = p;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 4096) {
			// The listener is read on every tick, so one set or cleared later takes effect at the
			// next tick; when it is null the tick is skipped.
			PlayerCallback listener = player.progressListener;
			if (listener != null) {
				listener.isPlaying();
			}
		}
		super.handleMessage(msg);
	}
}
