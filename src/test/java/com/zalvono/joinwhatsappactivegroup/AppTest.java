/*
 * Base for the Robolectric tests. Before each test it starts a GroupServer on a free port, points
 * Constant.BASE_URL at it and registers Picasso's provider; after each test it stops that server
 * and every canned server that serve made. The helpers act as a user would: open builds an
 * activity from an intent, tap clicks and returns the intent that was started, waitFor pumps the
 * main looper until a condition holds, and row scrolls a list so that a view holder exists.
 * Network replies arrive off the main thread, so tests wait instead of asserting at once.
 */
package com.zalvono.joinwhatsappactivegroup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;
import com.zalvono.joinwhatsappactivegroup.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.GroupServer;

/**
 * Runs each test against a fresh server from stubs/ with its seed data, as the start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A new server for each test, so groups uploaded in one test never show up in another.
     */
    protected GroupServer server;
    protected String serverUrl;
    /**
     * Every server made by serve, kept so that stopServers can shut them all down.
     */
    private final List<HttpServer> canned = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 asks for any free port; start returns the port that was chosen, which goes into
        // serverUrl.
        server = new GroupServer(0, Path.of("stubs/server"));
        serverUrl = "http://127.0.0.1:" + server.start() + "/";
        // Set before any activity is built, so AppInstance builds its client on this address.
        Constant.BASE_URL = serverUrl;
        // Set up by hand for every test, as Start also does, so the app's image loading has its
        // provider.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServers() {
        server.stop();
        // A stop delay of 0 shuts each canned server down at once.
        for (HttpServer one : canned) one.stop(0);
    }

    /** A server that answers every call with this body; returns its address. */
    protected String serve(String body) throws IOException {
        HttpServer one = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        canned.add(one);
        // The "/" context matches every path, so every call, whether get_groups, add_group or
        // anything else, gets the same body.
        one.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count, not the character count, so it matches
            // what is written.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            // Closing the exchange completes the reply.
            exchange.close();
        });
        one.start();
        return "http://127.0.0.1:" + one.getAddress().getPort() + "/";
    }

    /** An address where nothing answers. */
    protected static String closedAddress() throws IOException {
        // The port is bound only inside the try; once the socket closes, nothing listens there and
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds in all: each round runs the queued
        // main-looper tasks, where Retrofit callbacks land, and then sleeps so the network thread
        // can move on.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Builds the activity that an intent names, as Android would start it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so a test opens whatever screen a tap
        // started; a null intent throws here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the intent attached.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a view and returns the activity intent that the tap started, if any. */
    protected static Intent tap(Activity activity, View view) {
        view.performClick();
        // Returns null when the click started nothing, which GroupTapTest expects on the fifth
        // tap.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the launcher and, through its button, the screen that the button starts. */
    protected static <T extends Activity> T fromLauncher(int button) throws ClassNotFoundException {
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        return open(tap(launcher, launcher.findViewById(button)));
    }

    /** The groups screen's list, once the server's first page of ten is in. */
    protected static RecyclerView firstPage(Activity groups) throws InterruptedException {
        RecyclerView list = groups.findViewById(R.id.RecyclerView);
        // Ten is the size of the seed server's first page; counting items is how the test waits
        // for the asynchronous fetch.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        return list;
    }

    /** The row at position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        // Holders exist only for rows that are laid out, so the list scrolls and the looper idles
        // before the lookup; without that, the lookup returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
