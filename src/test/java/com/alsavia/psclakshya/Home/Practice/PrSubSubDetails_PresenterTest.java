/*
 * Tests PrSubSubDetails_Presenter without any screen: each call hands a fresh Caller to the
 * presenter and waits until one of its callbacks has stored a string. list drives getSubDetails,
 * where the tests expect parent 0 to give the parent-wise rows and another parent its subject
 * rows; details drives getSummaryParentDetails, where isSub picks the sub-subject or parent
 * details. Failures arrive as fixed messages, one for a false status and another for a failed
 * connection.
 */
package com.alsavia.psclakshya.Home.Practice;

import static org.junit.Assert.assertEquals;

import com.alsavia.psclakshya.Host;
import com.alsavia.psclakshya.Model.Subwise_Result;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrSubSubDetails_PresenterTest {

    HttpServer server;
    /**
     * Shared by all calls; answers are kept apart by giving each call its own Caller.
     */
    PrSubSubDetails_Presenter presenter = new PrSubSubDetails_Presenter();

    /** A caller's callback: keeps what it was handed, as "name right/wrong/skipped" rows or the message. */
    static class Caller implements PrSubSubDetails_Presenter.PrSummerySubDetailsInterface,
            PrSubSubDetails_Presenter.PrSummerySubSubInterface {
        /**
         * Null until a callback runs; await polls for that.
         */
        String delivered;

        @Override
        public void onPracticeSubDetailsSuccess( List<Subwise_Result> subwiseResults ) {
            StringBuilder rows = new StringBuilder();
            for (Subwise_Result row : subwiseResults) {
                rows.append(describe(row)).append("; ");
            }
            delivered = rows.toString();
        }

        @Override
        public void onPracticeSubDetailsSuccess( Subwise_Result subwiseResult ) {
            // The single-row overload, which the details calls answer through.
            delivered = describe(subwiseResult);
        }

        @Override
        public void onPracticeSubDetailsFailure( String message ) {
            delivered = message;
        }

        static String describe(Subwise_Result row) {
            // Renders a row as id, name and right/wrong/skipped, the form the expected strings
            // use.
            return row.subject_id + " " + row.subject_name + " " + row.right + "/" + row.wrong + "/" + row.skip;
        }

        String await() throws InterruptedException {
            // Callbacks are posted to the main looper, which waitFor runs; if nothing arrives in
            // five seconds this returns null and the assert fails.
            Host.waitFor(() -> delivered != null);
            return delivered;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = Host.startServer(Paths.get("stubs/data.json"));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    String list(String examId, int parentId) throws InterruptedException {
        Caller caller = new Caller();
        // The user id 1 goes in as an argument, so no ids need saving in this test.
        presenter.getSubDetails(caller, examId, parentId, 1);
        return caller.await();
    }

    String details(String examId, int parentId, boolean isSub) throws InterruptedException {
        Caller caller = new Caller();
        presenter.getSummaryParentDetails(caller, examId, parentId, 1, isSub);
        return caller.await();
    }

    @Test
    public void parentZeroGivesTheParentWiseRowsAndAParentItsSubjectRows() throws Exception {
        // Each expected row reads id, name and right/wrong/skipped, rows joined by semicolons.
        assertEquals("1 History 2/2/0; 4 Geography 1/0/1; ", list("1", 0));
        assertEquals("2 Ancient India 1/1/0; 3 Modern India 0/1/0; ", list("1", 1));
    }

    @Test
    public void isSubPicksTheSubSubjectDetailsElseTheParentDetails() throws Exception {
        // With isSub true, sub-subject 2 gives its own row; with false, parent 1 gives the same
        // History row as the parent-wise list.
        assertEquals("2 Ancient India 1/1/0", details("1", 2, true));
        assertEquals("1 History 2/2/0", details("1", 1, false));
    }

    @Test
    public void anUnknownExamIsSomethingWrongAndAStoppedServerAConnectionFail() throws Exception {
        // Exam 9 is unknown, so both calls report Something wrong; only the stopped server below
        // gives Connection Fail.
        assertEquals("Something wrong", list("9", 0));
        assertEquals("Something wrong", details("9", 1, false));
        server.stop(0);
        assertEquals("Connection Fail", list("1", 0));
        assertEquals("Connection Fail", details("1", 1, false));
    }
}
