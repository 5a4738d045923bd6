package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.report.api.ReportUrls;
import com.obdera.framework.util.ConfigManager;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import stubserver.StubServer;

/**
 * Starts the servers' stand-in for the shop screens and points the settings at it. Some shop
 * addresses (address, delivery type, order deletion) start with the course server as the app first
 * read it, a constant ({@link ReportUrls#courseApi}): when an earlier test fixed it, the stand-in
 * answers on that port.
 */
final class ShopStubServer {

    private ShopStubServer() {
    }

    static StubServer start(File data) throws IOException {
        StubServer server = new StubServer(data).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        int port = URI.create(ReportUrls.courseApi).getPort();
        if (port != URI.create(server.getBaseUrl()).getPort()) {
            server.stop();
            server = new StubServer(data).start(port);
            ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        }
        return server;
    }
}
