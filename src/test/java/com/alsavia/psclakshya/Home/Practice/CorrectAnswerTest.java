/*
 * Robolectric tests of the CorrectAnswer screen, which takes result and exam_id as Intent extras
 * and lists each question of that result with its counts. The server runs on stubs/data.json
 * unchanged, with user 1 of institute 1 saved; open builds the screen from an Intent and waits
 * until it has loaded or is closing.
 */
package com.alsavia.psclakshya.Home.Practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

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

import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CorrectAnswerTest {

    HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer(Paths.get("stubs/data.json"));
        Host.saveIds(1, 1);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    CorrectAnswer open(String result, String examId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CorrectAnswer.class)
                .putExtra("result", result).putExtra("exam_id", examId);
        CorrectAnswer screen = Robolectric.buildActivity(CorrectAnswer.class, intent).setup().get();
        Host.waitForLoad(screen);
        return screen;
    }

    /**
     * Joins the texts of the given views, each followed by a bar, so a single assert checks a
     * whole row in column order.
     */
    static String texts(View row, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return texts.toString();
    }

    @Test
    public void showsEachQuestionOfTheResultWithTheCorrectAnswerFourthAndItsCounts() throws Exception {
        CorrectAnswer screen = open("1", "1");

        List<View> rows = Host.rows(screen.findViewById(R.id.correctRV));
        assertEquals(3, rows.size());
        // Column order of the expected strings: number, question, four options, then repeated,
        // right, wrong and skipped.
        int[] ids = {R.id.question_no, R.id.question, R.id.option1, R.id.option2, R.id.option3, R.id.option4,
                R.id.repeated, R.id.right, R.id.wrong, R.id.skipped};
        // Numbering starts at 1, and the right answer shows as option4 after the three other
        // options.
        assertEquals("1|Who built the Sanchi Stupa?|Akbar|Harsha|Kanishka|Ashoka|2|1|1|0|", texts(rows.get(0), ids));
        assertEquals("2|In which year did India become independent?|1942|1950|1930|1947|1|0|1|0|", texts(rows.get(1), ids));
        assertEquals("3|Which is the longest river of Kerala?|Bharathapuzha|Pamba|Chaliyar|Periyar|2|1|0|1|",
                texts(rows.get(2), ids));
        TextView answer = rows.get(0).findViewById(R.id.option4);
        // The answer's background must be a plain ColorDrawable, or the cast throws; its color
        // marks the right option.
        assertEquals(Color.parseColor("#1ba89f"), ((ColorDrawable) answer.getBackground()).getColor());

        // The back view finishes the screen.
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failuresOpenTheirScreens() throws Exception {
        // Result 3 is another user's: no list.
        Host.assertOpens(open("3", "1"), PageNotFound.class, R.string.page_not_found);
        // An exam the data doesn't know gives a false status.
        Host.assertOpens(open("1", "9"), ConnectionFail.class, R.string.connection_fail);
        // An HTTP error has no body.
        System.setProperty("api.url", System.getProperty("api.url") + "missing/");
        // ApiClient reads the changed api.url when this open builds its client, so the call gets
        // the HTTP error; the property stays changed until the next startServer sets it again.
        Host.assertOpens(open("1", "1"), ConnectionFail.class, R.string.connection_fail);
        server.stop(0);
        // With the server stopped, the call fails outright and still leads to ConnectionFail.
        Host.assertOpens(open("1", "1"), ConnectionFail.class, R.string.connection_fail);
    }
}
