package com.evvaro.india;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubs.server.StubServer;

/**
 * Test rule for the stand-in server (stubs.server.StubServer): {@code @Rule public final Server server = new Server();}
 * starts it once per JVM and, before each test, forgets earlier requests and stored serials/OTPs.
 * Read what reached it with StubServer.requests() / last(name) / query(name).
 */
public final class Server extends ExternalResource {

    @Override
    protected void before() {
        StubServer.start();
        StubServer.reset();
    }

    /**
     * Runs the main looper until the condition holds: replies come on background threads and are handed to
     * the main thread (AsyncTask.onPostExecute, Retrofit callbacks). Fails after 10 s.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (long start = System.currentTimeMillis(); System.currentTimeMillis() - start < 10000; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
        }
        throw new AssertionError("timed out waiting for the stand-in server's reply");
    }
}
