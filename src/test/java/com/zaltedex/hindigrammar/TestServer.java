package com.zaltedex.hindigrammar;

import stubs.server.ContentServer;

/**
 * Starts the content server stand-in once per test run, at the port the app's setting names. Test
 * runs of other worktrees on this machine hold that port while they run: the start waits for it.
 */
public final class TestServer {
    private static final long WAIT_MILLIS = 600_000;
    private static ContentServer server;

    private TestServer() {
    }

    public static synchronized ContentServer ensure() {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (server == null) {
            try {
                server = ContentServer.start(8917);
            } catch (IllegalStateException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw busy;
                }
            }
        }
        return server;
    }
}
