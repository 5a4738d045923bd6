package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.download.DownloadCenterService;
import com.obdera.accmobile.jijiao.util.ClickUtil;
import com.obdera.dldownload.download.down.DownloadService;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.thread.ThreadPoolManager;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ExitTimerUtils;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.media.DownloadPathResolver;

/**
 * A test's servers: the stand-in on a folder of its own, with the app's settings pointed at it for the
 * test and the app's real application in place. With {@link #alsoForCodeHosts()}, the {@code .example}
 * hosts that the code names itself (not the settings) are reached through the stand-in as their proxy.
 */
public class ServerStandIn extends ExternalResource {

    private final TemporaryFolder folder = new TemporaryFolder();
    private final boolean codeHosts;
    private StubServer server;
    /**
     * Leads the code's own {@code .example} hosts to the stand-in of the test that asks for it. It is
     * installed once, by the first test: an HTTP client keeps the selector it was built with (OkHttp takes
     * the default when built), and a client built in one test serves the later ones.
     */
    private static CodeHosts codeHostsProxy;
    /**
     * The clock of the players' once-a-second ticks while a test plays on ({@link #playReadyOnWifi()}): one for
     * the run, as the app's computation scheduler is one for its process. The player managers are too, and one
     * keeps the ticks an earlier test started it on; a clock of this test's own would leave them standing.
     */
    private static TestScheduler ticks;
    /** The download services running in this test ({@link #runDownloadServices()}), by class name. */
    private static final Map<String, ServiceController<?>> downloadServices = new HashMap<>();

    public ServerStandIn() {
        this(false);
    }

    private ServerStandIn(boolean codeHosts) {
        this.codeHosts = codeHosts;
    }

    /** The same, and the code's own {@code .example} addresses also lead to the stand-in. */
    public static ServerStandIn alsoForCodeHosts() {
        return new ServerStandIn(true);
    }

    @Override
    protected void before() throws Throwable {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        // Taps close to the last one are dropped; the last one's time stays from an earlier test, whose
        // clock started where this one's starts.
        ReflectionHelpers.setStaticField(ExitTimerUtils.class, "lastTime", 0L);
        ClickUtil.lastClickTime = 0;
        ClickUtil.lastClickTimes.clear();
        // An earlier test's settings (sign-in, chosen category) are not read either: the app's preferences are
        // taken again from this test's application.
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        ReflectionHelpers.setStaticField(SessionPrefs.class, "instance", null);
        folder.create();
        server = new StubServer(folder.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        if (codeHostsProxy == null) {
            codeHostsProxy = new CodeHosts();
            ProxySelector.setDefault(codeHostsProxy);
        }
        codeHostsProxy.base = codeHosts ? new URL(server.getBaseUrl()) : null;
    }

    /** The code's own {@code .example} hosts through the stand-in at {@code base} while one is set; all else direct. */
    private static final class CodeHosts extends ProxySelector {
        volatile URL base;

        @Override
        public List<Proxy> select(URI uri) {
            URL to = base;
            return Collections.singletonList(to != null && uri.getHost() != null && uri.getHost().endsWith(".example")
                    ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(to.getHost(), to.getPort()))
                    : Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }

    @Override
    protected void after() {
        // What this test's screens still wait for is not answered into the next test, nor does the next test's
        // request wait behind one of them: the queue holds a request back while another with its address is out,
        // and an address the code rebuilds with the second (UserStudyRequest's and SubjectRequest's) can leave one
        // held for good. The next test takes a queue of its own.
        BaseVolleyApplication.getRequestQueue().cancelAll(request -> true);
        BaseVolleyApplication.getRequestQueue().stop();
        ReflectionHelpers.setStaticField(BaseVolleyApplication.class, "requestQueue", null);
        // Nor is what they queued for the app's thread pools sent there: their requests held the next test's
        // own behind them for longer than its waits.
        dropQueued(ThreadPoolManager.getTaskPool());
        dropQueued(ThreadPoolManager.getSharedPool());
        // Nor do they hear the next test's events: no test destroys its screens and the app holds them on, so
        // every main screen left behind synced the study history again when a later one's Study tab resumed.
        ReflectionHelpers.setStaticField(EventBus.class, "sDefault", null);
        codeHostsProxy.base = null;
        // Nor do this test's download services, whose receivers stay with the local broadcasts, take its downloads on.
        downloadServices.values().forEach(ServiceController::destroy);
        downloadServices.clear();
        RxJavaPlugins.setComputationSchedulerHandler(null);
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
        folder.delete();
    }

    /** Drops the tasks still waiting in one of the app's thread pools; those running go on. */
    private static void dropQueued(ThreadPoolManager.PoolExecutor pool) {
        ThreadPoolExecutor executor = ReflectionHelpers.getField(pool, "executor");
        if (executor != null) {
            executor.getQueue().clear();
        }
    }

    public StubServer server() {
        return server;
    }

    public String baseUrl() {
        return server.getBaseUrl();
    }

    /** The folder the stand-in answers from. */
    public File folder() {
        return folder.getRoot();
    }

    /** Makes {@code body} the answer to requests for {@code path} (with or without its leading '/'). */
    public File answer(String path, String body) throws IOException {
        File file = new File(folder.getRoot(), path.startsWith("/") ? path.substring(1) : path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The requests this test's stand-in received, oldest first. */
    public List<StubServer.Request> requests() {
        return server.getRequests();
    }

    /** The first request for this path (with its leading '/'), or null. */
    public StubServer.Request request(String path) {
        for (StubServer.Request request : requests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    /** Runs the main looper until {@code done} holds or ten seconds have passed. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the download services that the app started, as the system would: one of each, started again
     * for each later start, and stopped when the test ends.
     */
    public static void runDownloadServices() {
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = service.getComponent().getClassName();
            ServiceController<?> running = downloadServices.get(name);
            if (running != null) {
                running.withIntent(service).startCommand(0, 1);
            } else if (name.equals(DownloadCenterService.class.getName())) {
                downloadServices.put(name, Robolectric.buildService(DownloadCenterService.class, service).create().startCommand(0, 1));
            } else if (name.equals(DownloadService.class.getName())) {
                downloadServices.put(name, Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1));
            }
        }
    }

    /** Mounts the device's storage with room on it, where the downloads go. */
    public static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (String path : new String[] {"/", Environment.getExternalStorageDirectory().getPath(),
                DownloadPathResolver.getDownloadPath()}) {
            ShadowStatFs.registerStats(path, 100000, 100000, 100000);
        }
    }

    /**
     * Puts the device on Wi-Fi (elsewhere the players first ask) and keeps what each media player is
     * handed, oldest first; the media then stays preparing.
     */
    public static List<DataSource> playOnWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(600000, -1);
        });
        return played;
    }

    /**
     * As {@link #playOnWifi()}, but the media is ready at once and plays; the players' once-a-second ticks
     * (Rx intervals started from now on) follow the clock that {@link #playFor(int)} runs.
     */
    public static void playReadyOnWifi() {
        playOnWifi();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        if (ticks == null) {
            ticks = new TestScheduler();
        }
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> ticks);
    }

    /** Plays on for that many seconds, one tick at a time: the main looper's clock, then the ticks. */
    public static void playFor(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ticks.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
