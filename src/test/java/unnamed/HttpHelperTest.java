package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.ViviTV.model.GlobalConfig;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    /** The start's config request goes out encrypted and its encrypted answer comes back parsed. */
    @Test
    public void appConfigTravelsThroughTheProtocolCipher() {
        HttpResult result = HttpHelper.get(ServerConfig.getMobileWebUrl() + "get_app_config");

        assertTrue(result.message, result.isSuccess());
        assertEquals(200, result.status);
        GlobalConfig config = JsonUtils.parseAs(result.getData(), GlobalConfig.class);
        assertEquals(10000, config.getLaunchWaitTime());
    }

    @Test
    public void httpFailureBecomesMinus2000LessTheStatus() {
        assertEquals(-2404, HttpHelper.get(ServerConfig.getMobileWebUrl() + "no_such_call").code);
    }

    @Test
    public void unreachableServerIsAnIoFailure() {
        String url = ServerConfig.getMobileWebUrl() + "get_app_config";
        backend.server.stop();
        HttpResult result = HttpHelper.get(url);
        assertFalse(result.isSuccess());
        assertEquals(-4002, result.code);
    }

    /** An empty body and a body that is not in the protocol's cipher never count as answers. */
    @Test
    public void emptyOrPlainAnswersAreRejected() throws Exception {
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/empty", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        plain.createContext("/plain", exchange -> {
            byte[] body = "{\"code\":0,\"data\":\"x\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        plain.start();
        try {
            String base = "http://127.0.0.1:" + plain.getAddress().getPort();
            assertEquals(-3001, HttpHelper.get(base + "/empty").code);
            assertEquals(-5001, HttpHelper.get(base + "/plain").code);
        } finally {
            plain.stop(0);
        }
    }
}
