/*
 * Helpers shared by the Robolectric tests and Launch. They start the ApiStub server and point
 * ApiClient at it, save the ids the screens read, and run the main looper, where Retrofit posts
 * its callbacks, until a screen has loaded. They also lay out a RecyclerView so its rows exist as
 * views, and check that a screen closed itself for a given failure screen.
 */
package com.alsavia.psclakshya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ApiStub;

/**
 * The host's part, for the tests and the start: runs the API stand-in of stubs/, saves the ids as
 * the app's login would, and runs the main thread until the app has its answer.
 */
public class Host {

    /** Starts the stand-in on the data file and points the app's "api.url" setting at it. */
    public static HttpServer startServer(Path data) throws Exception {
        HttpServer server = ApiStub.start(data);
        // ApiClient reads this property each time it builds a client, so it must be set before any
        // screen opens; the port is the free one chosen when the server started.
        System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Registers Picasso's content provider, from which Picasso.get takes its context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        return server;
    }

    public static void saveIds(int userId, int instituteId) {
        // commit writes at once, so the screen opened next reads these values.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE)
                .edit().putInt("user_id", userId).putInt("institute_id", instituteId).commit();
    }

    /** Runs the main thread's tasks until done holds, for five seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep, letting the network threads work, then an idle of the
        // main looper; on timeout it returns quietly and leaves the caller's asserts to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the screen has its answer: its progress bar hidden, or the screen closed for a failure screen. */
    public static void waitForLoad(Activity screen) throws InterruptedException {
        View progress = screen.findViewById(R.id.circularProgressBar);
        // isFinishing covers a screen that closed for a failure screen before hiding its bar.
        waitFor(() -> progress.getVisibility() == View.GONE || screen.isFinishing());
    }

    /** Checks that the screen has closed itself for the failure screen, and that it shows its message. */
    public static void assertOpens(Activity screen, Class<? extends Activity> failure, int message) {
        assertTrue(screen.isFinishing());
        // Takes the first intent the screen started, which must be the failure screen's.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(failure.getName(), started.getComponent().getClassName());
        // Builds the failure screen from that very intent, as the system would start it.
        Activity shown = Robolectric.buildActivity(failure, started).setup().get();
        ViewGroup content = shown.findViewById(android.R.id.content);
        // The message is expected as the text of the root view of the failure screen's layout.
        assertEquals(shown.getString(message), ((TextView) content.getChildAt(0)).getText().toString());
    }

    /** Lays the list out and returns the views of its rows. */
    public static List<View> rows(RecyclerView list) {
        // RecyclerView creates views only for rows that fit, so a forced layout 8000 pixels tall
        // makes every row of the test data a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }
}
