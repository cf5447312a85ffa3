/*
 * Runs the home screen against a per-test HTTP server to check how the quote reply is used. A 200
 * body's title fills the quote text, and each failure status, or a server that is gone, raises its
 * own toast. Each test sets code and body before it triggers a request, then uses await to run the
 * main looper until the result shows.
 */
package com.ixrotia.luckynumbers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A tiny server on the port that the build reserves answers GET Quotes at the base URL the app is
 * pointed at (pom.xml sets luckynumbers.base_url) with the code and body each test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {

    private HttpServer server;
    /**
     * These fields are volatile because the server's handler thread reads them while the test
     * thread changes them between requests.
     */
    private volatile int code = 200;
    private volatile String body = "{}";

    @Before
    public void startServer() throws IOException {
        // A missing property makes URI.create throw NullPointerException, so the build must set
        // it; only its port and path are used.
        URI base = URI.create(System.getProperty("luckynumbers.base_url"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), base.getPort()), 0);
        // HttpServer matches contexts by path prefix, so the base path plus Quotes, and any longer
        // path under it, is answered here.
        server.createContext(base.getPath() + "Quotes", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // The server is null here when eachFailedReplyShowsItsOwnMessage has already stopped it.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Runs the main looper until the reply posted from Retrofit's thread has been handled. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits up to 500 rounds of 10 ms, about five seconds, and the final assert fails the test
        // if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void quoteTitleShowsInTheQuoteText() throws Exception {
        // The body is set before the home screen starts, because starting it already requests the
        // quote.
        body = "{\"title\": \"Fortune smiles on the patient.\"}";
        TextView quote = MainActivityTest.start().findViewById(R.id.luckyQuote);
        await(() -> quote.getText().toString().equals("Fortune smiles on the patient."));
    }

    @Test
    public void eachFailedReplyShowsItsOwnMessage() throws Exception {
        code = 404;
        MainActivity activity = MainActivityTest.start();
        await(() -> ShadowToast.showedToast("Quote Not Available!"));
        Object[][] replies = {
            {500, "Something went wrong at server end!"},
            {401, "Authentication Failed!"},
            {403, "Device not connected to Internet!"},
        };
        for (Object[] reply : replies) {
            // showedToast searches every toast since the last reset, so without the reset an
            // earlier message could satisfy the wait.
            ShadowToast.reset();
            code = (Integer) reply[0];
            // getQuote sends a fresh request, and that request gets the new code.
            activity.getQuote();
            await(() -> ShadowToast.showedToast((String) reply[1]));
        }

        // With the server stopped, the request fails without any HTTP status, and the app reports
        // this with the err_other string.
        server.stop(0);
        server = null;
        ShadowToast.reset();
        activity.getQuote();
        await(() -> ShadowToast.showedToast(activity.getString(R.string.err_other)));
    }
}
