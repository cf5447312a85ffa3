/*
 * Drives the whole app against a local quote server, and the order of steps matters. The server's
 * port goes into a system property before the launcher activity is built. The main looper is then
 * run until the quote text fills, and only after that is the window drawn to a PNG. The finally
 * block stops the server even when launching or rendering throws.
 */
package com.ixrotia.luckynumbers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixrotia.stubs.QuoteServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: runs the app in its host here, Robolectric. It starts the quote service of
 * stubs/ and points the app at it, launches the manifest's launcher activity, waits for the quote,
 * renders the home screen to target/home.png and prints that path. Surefire's default includes
 * leave it out of the test run; the README's start command names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        // QuoteServer binds port 0, so the OS picks a free port; the next line reads that port
        // back from the bound address.
        HttpServer quotes = QuoteServer.start("/api/", Paths.get("stubs/quotes.txt"));
        System.setProperty("luckynumbers.base_url", "http://127.0.0.1:" + quotes.getAddress().getPort() + "/api/");
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launcher is found from the manifest rather than named here, so a change of
            // launcher activity is followed.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // asSubclass throws ClassCastException if the launcher class is not an Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            TextView quote = activity.findViewById(R.id.luckyQuote);
            // The quote reply arrives on another thread and is handled on the main looper, so each
            // pass sleeps and then runs the queued tasks. 500 passes of 10 ms give about five
            // seconds. After that the screen is rendered even if the quote is still empty.
            for (int i = 0; i < 500 && quote.getText().length() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View decor = activity.getWindow().getDecorView();
            // setup() has already laid out the decor view, so its size is known; createBitmap
            // throws IllegalArgumentException on a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream throws
            // FileNotFoundException if the target folder does not exist.
            File png = new File("target/home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Home screen rendered to " + png.getAbsolutePath());
        } finally {
            // A delay of 0 closes the listener without waiting for open exchanges.
            quotes.stop(0);
        }
    }
}
