/*
 * Sends a PatchRequest with a JSON body through Apache httpclient to a plain-HTTP LocalServer. It
 * then checks that the server received method PATCH, the path and the body unchanged.
 */
package net.jalvovia.patch;

import static org.junit.Assert.assertEquals;

import com.solsatra.testsupport.LocalServer;

import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatchRequestTest {
    @Test
    public void sendsPatchWithBody() throws Exception {
        // Plain http only: httpclient's TLS factory clashes with the legacy org.apache.http classes in android-all.
        CloseableHttpClient client = HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.INSTANCE).build())).build();
        // Resources close in reverse order, the client first and then the server.
        try (LocalServer server = LocalServer.http(); client) {
            PatchRequest request = new PatchRequest(server.url("/item"));
            request.setEntity(new StringEntity("{\"score\":7}"));
            // The response is closed at once so the connection is released; only the request the
            // server recorded is checked.
            client.execute(request).close();
            LocalServer.Request sent = server.requests.get(0);
            // Method, path and body are joined into one string, so a failure shows all three
            // together.
            assertEquals("PATCH /item {\"score\":7}", sent.method + " " + sent.uri + " " + sent.body);
        }
    }
}
