/*
 * Checks PlatformAndroid.GetDataFromURL against a plain-HTTP LocalServer in three cases. A body
 * sent with a Content-Length is read back. The same read works over chunked transfer with no
 * length. A 404 status gives null instead of bytes.
 */
package com.solsatra.GLSocialLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solsatra.testsupport.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformAndroidTest {
    @Test
    public void getDataFromUrlReadsKnownAndUnknownLengthAndFailsOn404() throws Exception {
        try (LocalServer server = LocalServer.http()) {
            server.body = "known length";
            assertEquals("known length", new String(PlatformAndroid.GetDataFromURL(server.url("/a")), "UTF-8"));
            // chunked makes the server pass length 0 to sendResponseHeaders, which switches the
            // response to chunked encoding.
            server.chunked = true;
            server.body = "unknown length";
            assertEquals("unknown length", new String(PlatformAndroid.GetDataFromURL(server.url("/b")), "UTF-8"));
            server.status = 404;
            assertNull(PlatformAndroid.GetDataFromURL(server.url("/c")));
        }
    }
}
