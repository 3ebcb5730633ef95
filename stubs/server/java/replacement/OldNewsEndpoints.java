package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static replacement.Json.array;
import static replacement.Json.object;
import static replacement.OldEndpoints.fail;
import static replacement.OldEndpoints.ok;
import static replacement.OldEndpoints.on;
import static replacement.Store.str;

/**
 * The older version's articles, their comments, and the questions on a series with their answers
 * (its news, comment and question screens), in the older format (OldEndpoints). The articles are
 * those of news.json and old_news.json, by the news catalogue that each older category shows;
 * comments (old_comments), questions (old_questions) and answers (old_answers) are the files'
 * rows and those posted. A comment is written by the signed-in user (old_users) whose uid it
 * carries, else by "网友".
 */
class OldNewsEndpoints {

    /** The news catalogue of each older news category: 0 新闻, 1 新车, 2 评测, 3 导购. */
    private static final String[] CATALOGUES = {"1", "2", "6", "7"};
    /** How many comments with the most support the list shows as hot. */
    private static final int HOT_COMMENTS = 3;

    private final Store store;

    private OldNewsEndpoints(Store store) {
        this.store = store;
    }

    static void register(ReplacementServer server) {
        OldNewsEndpoints news = new OldNewsEndpoints(server.store);
        Store store = server.store;

        // a category's articles, newest first: {"type": 0..3}
        on(server, "getNewsInfoUrlList", (data, p) -> {
            int type = number(data, "type");
            if (type < 0 || type >= CATALOGUES.length) {
                return fail("资讯类别不存在");
            }
            List<JsonObject> rows = news.articles(CATALOGUES[type]);
            rows.sort(Comparator.comparing((JsonObject n) -> str(n, "adddate")).reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : rows) {
                list.add(object("id", str(row, "id"), "title", str(row, "newstitle"),
                        "link", address(p, str(row, "relink")), "photo", address(p, str(row, "titlephoto")),
                        "date", str(row, "adddate").substring(0, 10), "isVideo", false));
            }
            return ok("", array(list));
        });

        // an article's number of comments and what its page shares: {"catalogid": id}
        on(server, "getCommentSize", (data, p) -> {
            JsonObject article = news.article(Store.str(data, "catalogid"));
            if (article == null) {
                return fail("资讯不存在");
            }
            String link = address(p, str(article, "relink"));
            return ok("", object("newsID", str(article, "id"), "size", news.comments(str(article, "id")).size(),
                    "title", str(article, "shorttitle"), "newsTitle", str(article, "newstitle"),
                    "newsUrl", link, "shareUrl", link, "newsImage", address(p, str(article, "titlephoto"))));
        });

        // an article's header, its most supported comments and all of them, newest first: {"catalogid": id}
        on(server, "getCommentList", (data, p) -> {
            JsonObject article = news.article(Store.str(data, "catalogid"));
            if (article == null) {
                return fail("资讯不存在");
            }
            List<JsonObject> all = news.comments(str(article, "id"));
            all.sort(Comparator.comparing((JsonObject c) -> c.get("id").getAsInt()).reversed());
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject comment : all) {
                if (comment.get("support").getAsInt() > 0) {
                    hot.add(comment);
                }
            }
            hot.sort(Comparator.comparing((JsonObject c) -> c.get("support").getAsInt()).reversed());
            JsonObject info = object("title", str(article, "newstitle"), "editor", str(article, "editor"),
                    "source", article.has("source") ? str(article, "source") : "NULL",
                    "adddate", str(article, "adddate"), "isoriginal", article.has("isoriginal") ? str(article, "isoriginal") : "0");
            return ok("", object("info", info, "hotCommentList", comments(hot.subList(0, Math.min(HOT_COMMENTS, hot.size()))),
                    "otherCommentList", comments(all)));
        });

        // a comment on an article: {"newsID": id, "content": text}
        on(server, "newsComment", (data, p) -> {
            JsonObject article = news.article(Store.str(data, "newsID"));
            if (article == null) {
                return fail("资讯不存在");
            }
            String content = Store.str(data, "content").trim();
            if (content.isEmpty()) {
                return fail("请输入评论内容");
            }
            String uid = Store.str(data, "uid");
            JsonObject user = store.find("old_users", "uid", uid);
            JsonObject comment = store.add("old_comments", object("newsId", str(article, "id"), "uid", uid,
                    "username", user == null ? "网友" : str(user, "name"), "content", content,
                    "adddate", Requests.time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "support", 0));
            return ok("评论成功", object("commentId", comment.get("id")));
        });

        // support for a comment: {"commentId": id}
        on(server, "support", (data, p) -> {
            JsonObject comment = news.addOne("old_comments", Store.str(data, "commentId"), "support");
            return comment == null ? fail("评论不存在")
                    : ok("", object("commentId", comment.get("id"), "support", comment.get("support")));
        });

        // a series' questions, newest first, with their numbers of answers: {"serialId": id}
        on(server, "getQA", (data, p) -> {
            String series = Store.str(data, "serialId");
            List<JsonObject> questions = store.rows("old_questions", q -> series.equals(str(q, "serialID")));
            questions.sort(Comparator.comparing((JsonObject q) -> q.get("id").getAsInt()).reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject question : questions) {
                list.add(object("qID", str(question, "id"), "qTitle", str(question, "qTitle"),
                        "qTime", str(question, "qTime"), "aCount", String.valueOf(news.answers(str(question, "id")).size())));
            }
            return ok("", array(list));
        });

        // a question on a series: {"uid", "serialID", "questionContent"}
        on(server, "saveQuestion", (data, p) -> {
            String content = Store.str(data, "questionContent").trim();
            if (content.isEmpty()) {
                return fail("请输入您的问题");
            }
            JsonObject question = store.add("old_questions", object("uid", Store.str(data, "uid"),
                    "serialID", Store.str(data, "serialID"), "qTitle", content,
                    "qTime", Requests.time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")));
            return ok("提问成功", object("questionId", question.get("id")));
        });

        // a question with its best answer (the most starred one) and the other answers: {"questionId": id}
        on(server, "getQADetail", (data, p) -> {
            JsonObject question = store.find("old_questions", "id", Store.str(data, "questionId"));
            if (question == null) {
                return fail("问题不存在");
            }
            List<JsonObject> answers = news.answers(str(question, "id"));
            JsonObject best = null;
            for (JsonObject answer : answers) {
                if (answer.get("star").getAsInt() > 0 && (best == null || answer.get("star").getAsInt() > best.get("star").getAsInt())) {
                    best = answer;
                }
            }
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject answer : answers) {
                if (answer != best) {
                    others.add(answer(answer));
                }
            }
            return ok("", object("question", object("qID", str(question, "id"), "qTitle", str(question, "qTitle"),
                    "qTime", str(question, "qTime")), "bestAnswer", best == null ? new JsonObject() : answer(best),
                    "answer", array(others)));
        });

        // an answer to a question: {"questionId", "anwser"}
        on(server, "saveContent", (data, p) -> {
            JsonObject question = store.find("old_questions", "id", Store.str(data, "questionId"));
            if (question == null) {
                return fail("问题不存在");
            }
            String content = Store.str(data, "anwser").trim();
            if (content.isEmpty()) {
                return fail("请输入您的回答");
            }
            JsonObject answer = store.add("old_answers", object("questionId", str(question, "id"),
                    "aContent", content,
                    "aTime", Requests.time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "star", 0));
            return ok("回答成功", object("anwserId", answer.get("id")));
        });

        // a star for an answer: {"qID": the answer's id}
        on(server, "supportQA", (data, p) -> {
            JsonObject answer = news.addOne("old_answers", Store.str(data, "qID"), "star");
            return answer == null ? fail("回答不存在") : ok("", object("anwserId", answer.get("id"), "star", answer.get("star")));
        });
    }

    /** The articles of a news catalogue, of both files. */
    private List<JsonObject> articles(String catalogue) {
        List<JsonObject> rows = store.rows("news", n -> catalogue.equals(str(n, "newscatalogid")));
        rows.addAll(store.rows("old_news", n -> catalogue.equals(str(n, "newscatalogid"))));
        return rows;
    }

    private JsonObject article(String id) {
        JsonObject article = store.find("news", "id", id);
        return article != null ? article : store.find("old_news", "id", id);
    }

    /** Adds one to the count of the row with the id (support for a comment, a star for an answer); null without the row. */
    private JsonObject addOne(String table, String id, String count) {
        synchronized (store) {
            JsonObject row = store.find(table, "id", id);
            if (row != null) {
                row.addProperty(count, row.get(count).getAsInt() + 1);
            }
            return row;
        }
    }

    private List<JsonObject> comments(String newsId) {
        return store.rows("old_comments", c -> newsId.equals(str(c, "newsId")));
    }

    /** A question's answers in the order they were given. */
    private List<JsonObject> answers(String questionId) {
        return store.rows("old_answers", a -> questionId.equals(str(a, "questionId")));
    }

    private static JsonArray comments(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(object("commentId", row.get("id"), "username", str(row, "username"), "content", str(row, "content"),
                    "adddate", str(row, "adddate"), "support", row.get("support")));
        }
        return list;
    }

    private static JsonObject answer(JsonObject row) {
        return object("anwserId", str(row, "id"), "aContent", str(row, "aContent"), "aTime", str(row, "aTime"),
                "star", str(row, "star"));
    }

    private static int number(JsonObject data, String key) {
        try {
            return Integer.parseInt(Store.str(data, key).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A path of this server's files (/img/, /web/) as an address at the origin the request came to. */
    static String address(Map<String, String> p, String path) {
        JsonElement absolute = ReplacementServer.absolute(new JsonPrimitive(path),
                "http://" + Requests.param(p, "Host"));
        return absolute.getAsString();
    }
}
