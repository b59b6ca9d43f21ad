/*
 * Robolectric tests of the Notifications list and NotificationDetails screens against the server
 * Host starts on a temporary copy of stubs/data.json, so a test may rewrite its copy without
 * touching the shared file. Each test saves user 1 of institute 1 first, and open returns once the
 * screen has loaded or is closing. The unread count is the int count in the notif preferences,
 * which tests seed before opening a screen and read afterwards; clicks are checked through the
 * intents Robolectric records.
 */
package com.alsavia.psclakshya.Home.Notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.psclakshya.ConnectionFail;
import com.alsavia.psclakshya.Host;
import com.alsavia.psclakshya.PageNotFound;
import com.alsavia.psclakshya.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    Path data;
    HttpServer server;
    /**
     * Read through the same application the screens use, so a value committed here is what they
     * see, and theirs is what the asserts read.
     */
    SharedPreferences notif = RuntimeEnvironment.getApplication().getSharedPreferences("notif", Context.MODE_PRIVATE);

    @Before
    public void startServer() throws Exception {
        data = Files.createTempFile("data", ".json");
        // A fresh copy per test: the reload test writes to it and relies on the server seeing the
        // later write.
        Files.copy(Paths.get("stubs/data.json"), data, StandardCopyOption.REPLACE_EXISTING);
        server = Host.startServer(data);
        // Saved before any screen opens; failuresOpenTheirScreens overwrites them for each of its
        // cases.
        Host.saveIds(1, 1);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    ActivityController<Notifications> open() throws Exception {
        ActivityController<Notifications> controller = Robolectric.buildActivity(Notifications.class).setup();
        // Returns as soon as the progress bar is gone or the screen is finishing, so failure cases
        // can use open too.
        Host.waitForLoad(controller.get());
        return controller;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheRowsOfTheSavedUserAndClearsTheUnreadCount() throws Exception {
        // Seeded with 3 so the final assert proves that opening the list reset it.
        notif.edit().putInt("count", 3).commit();
        Notifications screen = open().get();

        List<View> rows = Host.rows(screen.findViewById(R.id.notifRV));
        // The saved user has four notifications in the data, one row each.
        assertEquals(4, rows.size());
        assertEquals("Exam schedule published", text(rows.get(0), R.id.notif_text1));
        assertEquals("The Degree Level Preliminary exam is on 12 March.", text(rows.get(0), R.id.notif_text2));
        // The url extra each row's click is expected to carry, in row order; the last row expects
        // an empty string.
        String[] bases = {"https://uploads-server.example/app/uploads/news/",
                "https://uploads-server.example/app/uploads/institute/crop/",
                "https://uploads-server.example/app/uploads/videos/", ""};
        for (int i = 0; i < 4; i++) {
            TextView title = rows.get(i).findViewById(R.id.notif_text1);
            // Even rows are unread and get a bold title, odd ones normal; only the first two rows
            // show notif_proimg.
            assertEquals(i % 2 == 0 ? Typeface.BOLD : Typeface.NORMAL, title.getTypefaceStyle());
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, rows.get(i).findViewById(R.id.notif_proimg).getVisibility());
            // getNextStartedActivity removes the intent it returns, so each round reads only the
            // one this click started.
            rows.get(i).performClick();
            assertEquals(bases[i], shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        }
        // The default -1 would show the key removed; 0 shows the list cleared the count seeded at
        // 3.
        assertEquals(0, notif.getInt("count", -1));

        // The home view closes the screen by finishing it.
        screen.findViewById(R.id.home).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyATypeFourBroadcastReloadsAndOnlyWhileResumed() throws Exception {
        ActivityController<Notifications> controller = open();
        Notifications screen = controller.get();
        // Puts a new unread object of type 3 at the head of the first notifications array;
        // replaceFirst takes a regex, hence the escaped bracket.
        Files.writeString(data, Files.readString(data).replaceFirst("\"notifications\": \\[",
                "\"notifications\": [{\"text1\": \"Added\", \"status\": 0, \"type\": 3}, "));
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(screen);

        // A task broadcast with type 4 reloads; the answer arrives later on the main looper, so
        // the test waits until the adapter holds five rows.
        broadcasts.sendBroadcast(new Intent("task").putExtra("type", 4));
        RecyclerView list = screen.findViewById(R.id.notifRV);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 5);
        List<View> rows = Host.rows(list);
        assertEquals(5, rows.size());
        assertEquals("Added", text(rows.get(0), R.id.notif_text1));

        // With the server stopped, any reload would close the screen for ConnectionFail.
        server.stop(0);
        // Neither a task with no type extra nor one of type 3 may reload.
        broadcasts.sendBroadcast(new Intent("task"));
        broadcasts.sendBroadcast(new Intent("task").putExtra("type", 3));
        // Runs the receivers now, so a wrongful reload would already be under way.
        shadowOf(Looper.getMainLooper()).idle();
        // Once paused, the screen must ignore even a type 4 task.
        controller.pause();
        broadcasts.sendBroadcast(new Intent("task").putExtra("type", 4));
        // The condition should stay false, so this waits the full five seconds, giving any reload
        // time to close the screen before the check.
        Host.waitFor(screen::isFinishing);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void rowOpensItsDetailsWhichLowerTheUnreadCount() throws Exception {
        Notifications screen = open().get();
        // The first row's click starts NotificationDetails; its intent is reused below to build
        // that screen directly.
        Host.rows(screen.findViewById(R.id.notifRV)).get(0).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        // Seeded after the list has cleared it, so the drop to 0 must come from the details
        // screen.
        notif.edit().putInt("count", 1).commit();

        NotificationDetails details = Robolectric.buildActivity(NotificationDetails.class, started).setup().get();
        assertEquals("Exam schedule published", ((TextView) details.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("The Degree Level Preliminary exam is on 12 March.",
                ((TextView) details.findViewById(R.id.detailsTV)).getText().toString());
        assertEquals(0, notif.getInt("count", -1));
        // A second open of the same details must leave the count at 0, never below it.
        Robolectric.buildActivity(NotificationDetails.class, started).setup();
        assertEquals(0, notif.getInt("count", -1));

        // The details screen's home view finishes it as well.
        details.findViewById(R.id.home).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void failuresOpenTheirScreens() throws Exception {
        // An institute the data doesn't know gives a false status.
        Host.saveIds(1, 9);
        assertOpens(ConnectionFail.class, R.string.connection_fail);
        // A known user with no notifications gets no list.
        Host.saveIds(2, 1);
        assertOpens(PageNotFound.class, R.string.page_not_found);
        // With the server stopped, even valid ids end in ConnectionFail.
        server.stop(0);
        Host.saveIds(1, 1);
        assertOpens(ConnectionFail.class, R.string.connection_fail);
    }

    void assertOpens(Class<? extends Activity> failure, int message) throws Exception {
        // Host checks that the screen finished, which screen it started and the message that
        // screen shows.
        Host.assertOpens(open().get(), failure, message);
    }
}
