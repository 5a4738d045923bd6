/*
 * Holds one process-wide factory owning one BasePlayer, picked by an integer type. Each
 * getInstance call destroys the current factory, releasing its player, and builds a new one with a
 * new player, so callers always get fresh state. Callers then take the player with getBasePlayer
 * or getPlayer and a render view from createRenderView; create, getPlayer and release are aliases
 * for the controllers' names.
 */
package app.player2;

import android.content.Context;
import android.os.Build;

import app.player.core.BasePlayer;
import app.player.core.PlayerEvents;
import app.player.core.exo.ExoBasicPlayer;
import app.player.core.exo.ExoSizedPlayer;
import app.player.ijk.IjkSizeReportingPlayer;
import app.player.ijk.IjkVariantPlayer;
import app.player.system.SystemSurfacePlayer;
import app.player.system.SystemPlayer;
import player.vitamio.VitamioPlayer;

import com.obdera.player.view.PlayerViewHolder;
import com.obdera.player.view.SurfaceRenderView;
import com.obdera.player.view.TextureRenderView;

public class PlayerFactory {

    /**
     * Volatile so a thread reading it outside the lock sees a fully built factory.
     */
    private static volatile PlayerFactory instance;

    private BasePlayer basePlayer;

    private Context context;

    private PlayerEvents listener;

    private PlayerFactory(Context context, PlayerEvents listener, int playerType) {
        this.context = context;
        this.listener = listener;
        createBasePlayer(playerType);
    }

    public static synchronized PlayerFactory getInstance(Context context, PlayerEvents listener, int playerType) {
        if (instance != null) {
            // destroy clears instance, so the null checks that follow always build a new factory
            // and player.
            instance.destroy();
        }
        if (instance == null) {
            synchronized (PlayerFactory.class) {
                if (instance == null) {
                    // Stores the application context, not the caller's, since the factory outlives
                    // any one screen.
                    instance = new PlayerFactory(context.getApplicationContext(), listener, playerType);
                }
            }
        }
        return instance;
    }

    /** Same as {@link #getInstance}, under the name the player controllers use. */
    public static PlayerFactory create(Context context, PlayerEvents listener, int playerType) {
        return getInstance(context, listener, playerType);
    }

    /** Same as {@link #getBasePlayer()}. */
    public BasePlayer getPlayer() {
        return getBasePlayer();
    }

    /** Same as {@link #destroy()}. */
    public void release() {
        destroy();
    }

    public BasePlayer getBasePlayer() {
        Logger.logInfo("BasePlayerFactory", "getBasePlayer mBasePlayer: " + basePlayer);
        return basePlayer;
    }

    /**
     * Called only from the constructor. Types 1, 2, 3, 4, 11, 13 and 14 map to their players; 14
     * and any other value, including 12, give an ExoSizedPlayer.
     */
    private void createBasePlayer(int playerType) {
        Logger.logInfo("BasePlayerFactory", "createBasePlayer mBasePlayer: " + basePlayer + ",getBasePlayer(): " + getBasePlayer());
        //如果当前播放器为空，或者播放类型变更
        if (basePlayer != null) {
            //如果当前播放器播放中，需要停止播放。
            if (basePlayer.isPlaying()) {
                Logger.logInfo("BasePlayerFactory", "createBasePlayer mBasePlayer.doStop");
                basePlayer.stop();
            }
            // Keeps an existing player of the same type instead of creating another.
            if (basePlayer.getPlayerType() == playerType) {
                Logger.logInfo("BasePlayerFactory", "mBasePlayer no need create");
                return;
            }
        }
        //根据提供的播放器类型标识符，创建对应的播放器对象。
        switch (playerType) {
            case 1:
                basePlayer = new SystemPlayer(context, listener);
                break;
            case 2:
                basePlayer = new SystemSurfacePlayer(context, listener);
                break;
            case 3:
                basePlayer = new IjkSizeReportingPlayer(context, listener);
                break;
            case 4:
                basePlayer = new ExoBasicPlayer(context, listener);
                break;
            case 11:
                basePlayer = new VitamioPlayer(context, listener);
                break;
            case 13:
                basePlayer = new IjkVariantPlayer(context, listener);
                break;
            case 14:
                basePlayer = new ExoSizedPlayer(context, listener);
                break;
            default:
                basePlayer = new ExoSizedPlayer(context, listener);
        }
    }

    /**
     * get render view
     * 获取渲染视图
     */
    public PlayerViewHolder createRenderView(Context context, boolean isTextureRenderView) {
        // TextureRenderView only above API 16 and only when asked for; otherwise a
        // SurfaceRenderView.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && isTextureRenderView) {
            return new TextureRenderView(context);
        } else {
            return new SurfaceRenderView(context);
        }
    }

    /**
     * entity destroyed
     */
    public void destroy() {
        // Only the current instance tears down; a factory already replaced just logs, so a late
        // destroy on it cannot release the newer player.
        if (instance == this) {
            Logger.logInfo("BasePlayerFactory", "mPlayerFactory destroy mPlayerFactory: " + instance);
            if (basePlayer != null) {
                // Releases the player but keeps the reference, so getBasePlayer afterwards returns
                // a released player.
                basePlayer.release();
                Logger.logInfo("BasePlayerFactory", "mPlayerFactory destroy mBasePlayer: " + basePlayer);
            }
            listener = null;
            // Clearing the singleton makes the next getInstance build a new factory.
            instance = null;
        } else {
            Logger.logInfo("BasePlayerFactory", "mPlayerFactory destroy, " + instance + " != " + this);
        }
    }
}
