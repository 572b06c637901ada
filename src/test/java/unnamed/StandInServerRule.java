package unnamed;

import java.io.File;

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
}
