package app.player;

import static org.junit.Assert.assertSame;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;

import app.player.core.PlayerEvents;
import app.player.ijk.IjkVariantPlayer;
import app.player.system.SystemSurfacePlayer;
import player.vitamio.VitamioPlayer;

/** A video player draws on the surface its view gave it, also when the view gave it before the source. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerSurfaceTest.SurfaceShadow.class)
public class PlayerSurfaceTest {

    private final PlayerEvents events = (PlayerEvents) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {PlayerEvents.class}, (proxy, method, args) -> null);
    private final Surface surface = new Surface(new SurfaceTexture(0));

    @Before
    public void playable() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SurfaceShadow.shown = null;
    }

    @Test
    public void theSystemPlayerGivesTheNewMediaPlayerTheSurface() {
        SystemSurfacePlayer player = new SystemSurfacePlayer(RuntimeEnvironment.getApplication(), events);

        player.setSurface(surface);
        player.setDataSource("http://127.0.0.1/v1.mp4", null);

        assertSame(surface, SurfaceShadow.shown);
    }

    @Test
    public void theVitamioPlayerGivesTheNewMediaPlayerTheSurface() {
        VitamioPlayer player = new VitamioPlayer(RuntimeEnvironment.getApplication(), events);

        player.setSurface(surface);
        player.setDataSource("http://127.0.0.1/v1.mp4", null);

        assertSame(surface, SurfaceShadow.shown);
    }

    @Test
    public void theIjkPlayerGivesItsFirstMediaPlayerTheSurface() {
        IjkVariantPlayer player = new IjkVariantPlayer(RuntimeEnvironment.getApplication(), events);

        player.setSurface(surface);
        player.setDataSource("http://127.0.0.1/v1.mp4", null);

        assertSame(surface, SurfaceShadow.shown);
    }

    /** Notes the surface a media player is given. */
    @Implements(MediaPlayer.class)
    public static class SurfaceShadow extends ShadowMediaPlayer {
        static Surface shown;

        @Implementation
        protected void setSurface(Surface surface) {
            shown = surface;
        }
    }
}
