/*
 * Adapts an IjkMediaPlayer to the BasePlayer contract and forwards its callbacks to the
 * PlayerEvents listener. setDataSource builds or resets the native player, applies fixed options,
 * registers this object for each callback, reapplies a stored surface, picks a source by uri
 * scheme and starts async preparation. The inherited ready flag, set in onPrepared and cleared by
 * onError, release and a reset, gates the playback controls and queries until preparation
 * finishes. Subclasses decide the player type and what happens to video size changes.
 */
package app.player.ijk;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;
import java.util.Objects;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.player.core.BasePlayer;
import app.player.core.PlayerEvents;
import app.player2.Logger;

public abstract class IjkBasePlayer
    extends BasePlayer
    implements IMediaPlayer.OnPreparedListener,
               IMediaPlayer.OnCompletionListener,
               IMediaPlayer.OnBufferingUpdateListener,
               IMediaPlayer.OnSeekCompleteListener,
               IMediaPlayer.OnErrorListener,
               IMediaPlayer.OnInfoListener,
               IMediaPlayer.OnVideoSizeChangedListener {
    static {
        // Runs once when the class loads, so the native libraries are loaded before any player is
        // constructed. The profile begun here is ended in release.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }
    private IjkMediaPlayer ijkPlayer;

    // ijk option, disable soundtouch
    private static boolean soundTouchDisabled = false;
    // ijk option, full loop filter
    private static boolean loopFilterFull = false;
    // ijk option, packet buffering
    private static boolean packetBufferingEnabled = false;

    public IjkBasePlayer(Context context, PlayerEvents listener) {
        super(context, listener);
    }

    /**
     * Initialize or reset the Ijk instance
     */
    private void configureOptions() {
        // On reuse the old session is stopped, ready is cleared, and the native player is reset
        // with its listeners removed, so attachListeners has to run again afterwards.
        if (ijkPlayer == null) {
            ijkPlayer = new IjkMediaPlayer();
        } else {
            stop();
            ready = false;
            ijkPlayer.reset();
            ijkPlayer.resetListeners();
        }
        // These options are applied on each call, before the data source is set and preparation
        // starts. With the static flags at their false initial values, soundtouch gets 1,
        // skip_loop_filter 48 and packet-buffering 0.
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", soundTouchDisabled ? 0 : 1);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", loopFilterFull ? 0 : 48);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240L);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", packetBufferingEnabled ? 1 : 0);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5);

        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30);

        // HW decoder
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);

        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");

        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
    }

    /**
     * Attach the event listeners onto the IjkMediaPlayer instance
     */
    private void attachListeners() {
    	// Returns quietly when no native player exists. setDataSource calls configureOptions
    	// first, and that creates one.
    	AbstractMediaPlayer p = ijkPlayer;
    	if (p == null) {
    		return;
    	}
    	
    	p.setOnPreparedListener(this);
        p.setOnCompletionListener(this);
        p.setOnBufferingUpdateListener(this);
        p.setScreenOnWhilePlaying(true);
        p.setOnSeekCompleteListener(this);
        p.setOnErrorListener(this);
        p.setOnInfoListener(this);
        p.setOnVideoSizeChangedListener(this);
    }
    
    @Override
    public void setDataSource(String path, Map<String, String> headers) {
    	IjkMediaPlayer p = null;
        try {
            // A missing context or empty path reports what 1, extra 10001 with a null player and
            // leaves any earlier player untouched.
            if (context == null || TextUtils.isEmpty(path)) {
            	Logger.logError(tag, "doPrepared: param is null~");
                onError(p, 1, 10001);
                return;
            }

            configureOptions();
            attachListeners();
            
            p = ijkPlayer;
            // A surface the view gave before this player was built is given to it now.
            if (surface != null && surface.isValid()) {
                p.setSurface(surface);
            }

            Uri uri = Uri.parse(path);
            // android.resource uris go through AssetDataSource, and its null result becomes a
            // NullPointerException that the catch reports as 10002. Content uris resolve through
            // the context, and any other string goes to the player as a path. Headers are not used
            // for android.resource.
            if  ("android.resource".equals(uri.getScheme())) {
                p.setDataSource(Objects.requireNonNull(AssetDataSource.open(context, uri), "asset source"));
            } else if ("content".equals(uri.getScheme())) {
                if (headers != null) {
                    p.setDataSource(context, uri, headers);
                } else {
                    p.setDataSource(context, uri);
                }
            } else {
                if (headers != null) {
                    p.setDataSource(path, headers);
                } else {
                    p.setDataSource(path);
                }
            }
            
            p.setAudioStreamType(AudioManager.STREAM_MUSIC);
            p.setScreenOnWhilePlaying(true);
            // Preparation is asynchronous. ready stays false until onPrepared runs, so until then
            // start and seekTo do nothing and the queries return defaults.
            p.prepareAsync();
            
        } catch (Exception e){
            // Failures here are printed and reported to the listener as code 10002.
            e.printStackTrace();
            onError(p, 1, 10002);
        }
    }

	@Override
    public void stop(){
		// stop, pause, start and seekTo do nothing before onPrepared and after an error or
		// release.
		if (!ready) {
			return;
		}
		AbstractMediaPlayer p = ijkPlayer;
		if (p == null) {
			return;
		}
		p.stop();
    }
	
    @Override
	public void pause(){
    	if (!ready) {
			return;
		}
		AbstractMediaPlayer p = ijkPlayer;
		if (p == null) {
			return;
		}
		p.pause();
	}
    
	@Override
	public float getSpeed2() {
		// With no native player the speed is reported as 1.0.
		return ijkPlayer != null ? ijkPlayer.getSpeed(1.0f) : 1.0f;
	}

	public long getTcpSpeed() {
		return ijkPlayer != null ? ijkPlayer.getTcpSpeed() : 0;
	}
	
	@Override
	public int getCurrentPosition(){
		if (!ready) {
			return 0;
		}
		try {
			AbstractMediaPlayer p = ijkPlayer;
			if (p != null) {
				// The native position is a long and is narrowed to int here. Failures are printed
				// and yield 0.
				return (int)p.getCurrentPosition();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	@Override
	public int getDuration(){
		if (!ready) {
			return 0;
		}
		try {
			AbstractMediaPlayer p = ijkPlayer;
			if (p != null) {
				return (int)p.getDuration();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}
	
	@Override
	public boolean isPlaying() {
		if (!ready) {
			return false;
		}
		AbstractMediaPlayer p = ijkPlayer;
		if (p != null) {
			return p.isPlaying();
		}
		return false;
	}
	
	@Override
	public void onBufferingUpdate(IMediaPlayer mp, int percent) {
		// Converts the integer percent into a 0..1 fraction, e.g. 45 becomes 0.45f.
		listener.onBuffering(this, percent / 100f);
	}

	@Override
	public void onCompletion(IMediaPlayer mp) {
		listener.onCompletion(this);
	}

	@Override
	public boolean onError(IMediaPlayer mp, int what, int extra) {
		listener.onError(this, what, extra);
		// ready is cleared after the listener is notified, so the controls do nothing until a new
		// source prepares.
		ready = false;
		
		return true;
	}
	
	@Override
	public boolean onInfo(IMediaPlayer mp, int what, int extra) {
		listener.onInfo(this, what, extra);
		// Returning false leaves each info event unconsumed after the listener has received it.
		return false;
	}

	@Override
	public void onPrepared(IMediaPlayer mp) {
		ready = true;
		listener.onPrepared(this);
	}

	@Override
	public void onSeekComplete(IMediaPlayer mp) {
		listener.onSeekComplete(this);
	}

	@Override
	public void release(){
		ready = false;
		surface = null;
		
		// Listeners are cleared before stop, reset and release, and the reference is then nulled,
		// so the next setDataSource creates a fresh native player.
		AbstractMediaPlayer p = ijkPlayer;
		if (p != null) {
			p.resetListeners();
	        
	        p.stop();
	        p.reset();
	        p.release();
	        IjkMediaPlayer.native_profileEnd();
	        Logger.logInfo(tag, "release");
	    }
		
        ijkPlayer = null;
	}
	
	@Override
	public void seekTo(int i) {
		// Negative positions are ignored, as are seeks before preparation.
		if (!ready || i < 0) {
			return;
		}
		AbstractMediaPlayer p = ijkPlayer;
		if (p != null) {
			p.seekTo(i);
		}
	}
	
	@Override
	public void setDisplay(SurfaceHolder sh) {
		try {
			if(ijkPlayer!=null){
				ijkPlayer.setDisplay(sh);
			}
			if(sh!=null){
				// The surface is remembered even when there is no player, so setDataSource can
				// hand it to the next one. A failure is reported as extra 10004.
				surface = sh.getSurface();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logError(tag, "setDisplay: " + e.toString());
			onError(ijkPlayer, 1, 10004);
		}
	}

	@Override
	public void setSurface(Surface surface) {
		try {
			if(ijkPlayer!=null){
				ijkPlayer.setSurface(surface);
			}
			// Stored only after the native call succeeds. A failure skips storing and reports
			// extra 10003.
			this.surface = surface;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logError(tag, "setSurface: " + e.toString());
			onError(ijkPlayer, 1, 10003);
		}
	}
	
	@Override
	public boolean setVolume(float volume1, float volume2){
		// Any channel outside 0..1 makes the call return false. Before preparation the call
		// returns true, but nothing is applied or kept, so setVolume(0.5f, 0.5f) made before
		// onPrepared has no later effect.
		if (volume1 < 0 | volume2 < 0 | volume1 > 1 | volume2 > 1) {
			return false;
		}
		if (ready) {
			ijkPlayer.setVolume(volume1, volume2);
		}
		return true;
	}

	@Override
	public void start(){
		if (!ready) {
			return;
		}
		AbstractMediaPlayer p = ijkPlayer;
		if (p != null) {
			p.start();
		}
	}

	@Override
	public void setSpeed2(float speed) {
		// Unlike the other controls this is not gated by ready, only by the player existing.
		if (ijkPlayer != null) {
			ijkPlayer.setSpeed(speed);
		}
	}
}
