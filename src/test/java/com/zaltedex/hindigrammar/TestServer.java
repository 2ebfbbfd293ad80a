package com.zaltedex.hindigrammar;

import stubs.server.ContentServer;

/** Starts the content server stand-in once per test run, at the port the app's setting names. */
public final class TestServer {
    private static ContentServer server;

    private TestServer() {
    }

    public static synchronized ContentServer ensure() {
        if (server == null) {
            server = ContentServer.start(8917);
        }
        return server;
    }
}
