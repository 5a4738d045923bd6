package com.obdera.accmobile.order.config;

import com.obdera.accmobile.report.api.ReportUrls;
import com.obdera.framework.util.ConfigManager;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Starts the servers' stand-in for the shop screens and points the settings at it. The shop's
 * addresses start with the servers as the app first read them: ShopUrlFactory keeps the settings it
 * read first, and some addresses (address, delivery type, order deletion) the constant
 * {@link ReportUrls#courseApi}. When an earlier test fixed them, the stand-in answers on that port.
 */
public final class ShopStubServer {

    private ShopStubServer() {
    }

    public static StubServer start(File data) throws IOException {
        StubServer server = new StubServer(data).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        int port = URI.create(ReportUrls.courseApi).getPort();
        String shopUrl = ShopUrlFactory.getInstance().getSignedUrl(OrderAction.NEW_SELECT_CLASS_TUOZHAN);
        if (URI.create(shopUrl).getPort() != port) {
            throw new IllegalStateException("the shop's addresses name two servers: " + shopUrl + ", " + ReportUrls.courseApi);
        }
        if (port != URI.create(server.getBaseUrl()).getPort()) {
            server.stop();
            server = new StubServer(data).start(port);
            ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        }
        return server;
    }

    /** The requests the stand-in got for the path; the app sends some of its own, such as its hot-fix check. */
    public static List<StubServer.Request> requests(StubServer server, String path) {
        List<StubServer.Request> found = new ArrayList<>();
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** The last request the stand-in got for the path. */
    public static StubServer.Request last(StubServer server, String path) {
        List<StubServer.Request> found = requests(server, path);
        if (found.isEmpty()) {
            throw new AssertionError(path + " not sent: " + server.getRequests());
        }
        return found.get(found.size() - 1);
    }
}
