/*
 * Stand-in for the app's API server, which can't be had here. It serves the six calls of
 * com.alsavia.psclakshya.ApiInterface over HTTP on a loopback port and computes each answer from
 * a data file (stubs/data.json), re-read on each request. Tests and the start run it in-process.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ApiStub {

    static class Data { List<User> users; List<Subject> subjects; List<Question> questions; List<Result> results; }
    static class User { int id, institute_id; List<JsonObject> notifications; }
    static class Subject { int id, parent_id; String name; }
    /** options are the three wrong options; answer is the right one. */
    static class Question { int id, subject_id; String exam_id, question, answer; List<String> options; }
    /** answers: question id to the option given, null where the question was skipped. */
    static class Result { String id, exam_id; int user_id; Map<String, String> answers; }

    static final Map<String, Object> FALSE = Map.of("status", false);

    /** Starts the server on a free loopback port; its address is http://127.0.0.1:PORT/. */
    public static HttpServer start(Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        Gson gson = new Gson();
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            Object answer = answer(exchange.getRequestURI().getPath().substring(1), query,
                    gson.fromJson(Files.readString(data), Data.class));
            byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    static Object answer(String call, Map<String, String> query, Data data) {
        int userId = Integer.parseInt(query.get("user_id"));
        if (call.equals("notifications")) {
            // The user must belong to the institute; a known user with no notifications gets no list.
            for (User user : data.users) {
                if (user.id == userId && user.institute_id == Integer.parseInt(query.get("institute_id"))) {
                    return user.notifications.isEmpty() ? Map.of("status", true)
                            : Map.of("status", true, "notificationModels", user.notifications);
                }
            }
            return FALSE;
        }
        String examId = query.get("exam_id");
        if (data.users.stream().noneMatch(user -> user.id == userId)
                || data.questions.stream().noneMatch(question -> question.exam_id.equals(examId))) {
            return FALSE;
        }
        List<Result> results = new ArrayList<>();
        for (Result result : data.results) {
            if (result.user_id == userId && result.exam_id.equals(examId)) {
                results.add(result);
            }
        }
        int parentId = query.containsKey("parent_id") ? Integer.parseInt(query.get("parent_id")) : 0;
        Subject parent = data.subjects.stream().filter(subject -> subject.id == parentId).findFirst().orElse(null);
        switch (call) {
            case "correct_answers": {
                Result result = results.stream().filter(r -> r.id.equals(query.get("result"))).findFirst().orElse(null);
                if (result == null) {
                    return Map.of("status", true);
                }
                List<Object> rows = new ArrayList<>();
                for (String id : result.answers.keySet()) {
                    Question question = data.questions.stream().filter(q -> id.equals(String.valueOf(q.id))).findFirst().get();
                    int[] counts = count(results, data, q -> q == question);
                    rows.add(Map.of("question", question.question, "option1", question.options.get(0),
                            "option2", question.options.get(1), "option3", question.options.get(2),
                            "answer", question.answer, "count", counts[0], "correct", counts[1],
                            "wrong", counts[2], "skip", counts[3]));
                }
                return Map.of("status", true, "wrongAns_results", rows);
            }
            case "summary_parent_wise":
            case "summary_sub_wise": {
                // Parent-wise: the top subjects (parent_id 0); sub-wise: the sub-subjects of parent_id.
                if (call.equals("summary_sub_wise") && parent == null) {
                    return FALSE;
                }
                List<Object> rows = new ArrayList<>();
                for (Subject subject : data.subjects) {
                    if (subject.parent_id == parentId) {
                        rows.add(row(subject, results, data));
                    }
                }
                return Map.of("status", true, "subwiseResults", rows);
            }
            case "summary_parent_details":
            case "summary_sub_details":
                if (parent == null || (parent.parent_id == 0) != call.equals("summary_parent_details")) {
                    return FALSE;
                }
                return Map.of("status", true, "subwiseResult", row(parent, results, data));
            default:
                return null;
        }
    }

    /** A subject's right, wrong and skipped answers, its sub-subjects' included. */
    static Map<String, Object> row(Subject subject, List<Result> results, Data data) {
        int[] counts = count(results, data, question -> within(data, question.subject_id, subject.id));
        return Map.of("subject_id", subject.id, "subject_name", subject.name,
                "right", counts[1], "wrong", counts[2], "skip", counts[3]);
    }

    /** Whether the subject is the ancestor or lies under it. */
    static boolean within(Data data, int subjectId, int ancestorId) {
        return subjectId == ancestorId || subjectId != 0 && within(data, data.subjects.stream()
                .filter(subject -> subject.id == subjectId).mapToInt(subject -> subject.parent_id).findFirst().orElse(0), ancestorId);
    }

    /** Over the results, how often the chosen questions were asked, answered right, wrong and skipped. */
    static int[] count(List<Result> results, Data data, Predicate<Question> chosen) {
        int[] counts = new int[4];
        for (Question question : data.questions) {
            if (!chosen.test(question)) {
                continue;
            }
            String id = String.valueOf(question.id);
            for (Result result : results) {
                if (result.answers.containsKey(id)) {
                    String given = result.answers.get(id);
                    counts[0]++;
                    counts[given == null ? 3 : given.equals(question.answer) ? 1 : 2]++;
                }
            }
        }
        return counts;
    }
}
