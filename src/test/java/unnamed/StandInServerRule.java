package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import server.Server;

/**
 * Runs the stand-in server on a free local port and points the app's server address at it.
 */
public class StandInServerRule extends ExternalResource {
    public Server server;

    @Override
    protected void before() throws Throwable {
        server = new Server(new File("stubs/server/data")).start(0);
        ServerConfig.setBaseUrl(server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        ServerConfig.baseUrl = "";
    }

    /**
     * Runs the main looper until done holds (the app's calls to the server answered), at most 10
     * seconds; fails when it doesn't.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
