/*
 * Runs the app's launcher screen once against the server on stubs/data.json and prints its rows to
 * standard output, with no asserts beyond what the calls throw. It finds the launcher activity
 * through the package manager's launch intent and loads its class by name, so it expects that
 * screen to hold a notifRV list.
 */
package com.alsavia.psclakshya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

/**
 * The start: plays the host's part under Robolectric (mvn -q test -Dtest=Launch). Runs the API
 * stand-in on stubs/data.json, saves user 1 of institute 1 as the login would, starts the launcher
 * activity and prints the rows that it shows (unread ones marked *).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Host.startServer(Paths.get("stubs/data.json"));
        Host.saveIds(1, 1);
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent names the activity the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Host.waitForLoad(screen);
        // getLocalClassName gives the class name relative to the app's package.
        System.out.println(screen.getTitle() + " - " + screen.getLocalClassName());
        for (View row : Host.rows(screen.findViewById(R.id.notifRV))) {
            TextView title = row.findViewById(R.id.notif_text1);
            // A bold title marks an unread row, as NotificationsTest checks.
            boolean bold = title.getTypefaceStyle() == Typeface.BOLD;
            System.out.println((bold ? "* " : "  ") + title.getText() + ": "
                    + ((TextView) row.findViewById(R.id.notif_text2)).getText());
        }
    }
}
