package replacement;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static replacement.Json.object;
import static replacement.Requests.number;
import static replacement.Requests.param;
import static replacement.Requests.required;
import static replacement.Store.page;
import static replacement.Store.str;

/**
 * Comments and follows (the comment/ endpoints). A comment is made on something of a type ("1"
 * news, "2" car-life video, "3" complaint) named by relatedId; it opens a floor, or with floorNo
 * answers inside that floor. The request fields: relatedId, type, pageIndex, floorNo, content,
 * replyToUserId and replayToId; support takes id and opinion ("support" or "oppose"); careUser
 * takes careId; careVideo takes id and type (1 a car-life video, the default, or 0 a complaint).
 */
class CommentEndpoints {

    /** The table of what a comment of each type is made on. */
    private static final Map<String, String> TARGETS = Map.of("1", "news", "2", "carlives", "3", "complaints");

    private final Store store;

    private CommentEndpoints(Store store) {
        this.store = store;
    }

    static void register(ReplacementServer server) {
        CommentEndpoints comments = new CommentEndpoints(server.store);
        Store store = server.store;
        server.on("comment/floors", "", comments::floors);
        server.on("comment/subFloors", "", p -> {
            String floorNo = required(p, "floorNo", "楼层不存在");
            List<JsonObject> subFloors = comments.subFloors(comments.on(p), floorNo);
            int page = pageIndex(p);
            return object("relatedId", param(p, "relatedId"), "floorNo", floorNo, "pageIndex", page, "pageSize", 10,
                    "subFloorCount", subFloors.size(), "floors", comments.answers(page(subFloors, page), p, true));
        });
        server.on("comment/add", "评论成功", comments::add);
        server.on("comment/mine", "", p -> {
            String userId = Requests.askedUserId(store, p);
            String type = param(p, "type").trim();
            List<JsonObject> mine = store.rows("comments", c -> str(c, "authorId").equals(userId)
                    && (type.isEmpty() || type.equals(str(c, "type"))));
            mine.sort(Comparator.comparingLong((JsonObject c) -> c.get("createTime").getAsLong()).reversed());
            int page = pageIndex(p);
            return object("userId", userId, "type", type, "count", mine.size(), "pageIndex", page, "pageSize", 10,
                    "floors", comments.answers(page(mine, page), p, true));
        });
        server.on("comment/support", "", p -> {
            String userId = str(Requests.user(store, p), "id");
            JsonObject comment = store.find("comments", "id", required(p, "id", "评论不存在"));
            if (comment == null) {
                throw new ReplacementServer.Refusal("评论不存在");
            }
            String opinion = param(p, "opinion");
            if (!opinion.equals("support") && !opinion.equals("oppose")) {
                throw new ReplacementServer.Refusal("请选择支持或反对");
            }
            synchronized (store) {
                if (store.find("votes", "key", userId + "/" + str(comment, "id")) != null) {
                    throw new ReplacementServer.Refusal("您已经评价过这条评论了");
                }
                store.add("votes", object("key", userId + "/" + str(comment, "id"), "opinion", opinion));
                comment.addProperty(opinion, comment.get(opinion).getAsInt() + 1);
            }
            return new ReplacementServer.Reply(opinion.equals("support") ? "点赞成功" : "已反对",
                    object("support", comment.get("support"), "oppose", comment.get("oppose")));
        });
        server.on("comment/careUser", "", p -> {
            String userId = str(Requests.user(store, p), "id");
            String careId = required(p, "careId", "用户不存在");
            if (store.find("users", "id", careId) == null) {
                throw new ReplacementServer.Refusal("用户不存在");
            }
            if (careId.equals(userId)) {
                throw new ReplacementServer.Refusal("不能关注自己");
            }
            if (store.remove("cares", c -> str(c, "userId").equals(userId) && str(c, "careId").equals(careId)) > 0) {
                return new ReplacementServer.Reply("已取消关注", null);
            }
            store.add("cares", object("userId", userId, "careId", careId));
            return new ReplacementServer.Reply("关注成功", null);
        });
        server.on("comment/careVideo", "", p -> {
            String userId = str(Requests.user(store, p), "id");
            String id = required(p, "id", "视频不存在");
            int type = number(p, "type", 1);
            if (store.find(type == 1 ? "carlives" : "complaints", "id", id) == null) {
                throw new ReplacementServer.Refusal(type == 1 ? "视频不存在" : "投诉不存在");
            }
            String kind = String.valueOf(type);
            if (store.remove("favorites", f -> str(f, "userId").equals(userId) && str(f, "type").equals(kind)
                    && str(f, "itemId").equals(id)) > 0) {
                return new ReplacementServer.Reply("已取消关注", null);
            }
            store.add("favorites", object("userId", userId, "type", type, "itemId", id));
            return new ReplacementServer.Reply("关注成功", null);
        });
    }

    private static int pageIndex(Map<String, String> p) {
        return p.containsKey("pageIndex") ? number(p, "pageIndex") : number(p, "page");
    }

    /** The comments made on the request's relatedId and type. */
    private List<JsonObject> on(Map<String, String> p) throws ReplacementServer.Refusal {
        String relatedId = required(p, "relatedId", "评论对象不存在");
        String type = required(p, "type", "评论对象不存在");
        return store.rows("comments", c -> relatedId.equals(str(c, "relatedId")) && type.equals(str(c, "type")));
    }

    private List<JsonObject> subFloors(List<JsonObject> comments, String floorNo) {
        List<JsonObject> subFloors = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (!"0".equals(str(comment, "parentId")) && floorNo.equals(str(comment, "floorNo"))) {
                subFloors.add(comment);
            }
        }
        subFloors.sort(Comparator.comparingInt(c -> c.get("subFloorNo").getAsInt()));
        return subFloors;
    }

    /** A page of floors (the first three answers in each), with the counts of all comments and floors. */
    private Object floors(Map<String, String> p) throws ReplacementServer.Refusal {
        List<JsonObject> comments = on(p);
        List<JsonObject> floors = new ArrayList<>();
        for (JsonObject comment : comments) {
            if ("0".equals(str(comment, "parentId"))) {
                floors.add(comment);
            }
        }
        floors.sort(Comparator.comparingInt(c -> c.get("floorNo").getAsInt()));
        int page = pageIndex(p);
        List<JsonObject> answers = new ArrayList<>();
        for (JsonObject floor : page(floors, page)) {
            List<JsonObject> subFloors = subFloors(comments, str(floor, "floorNo"));
            answers.add(object("detail", answers(List.of(floor), p, false).get(0), "subFloorCount", subFloors.size(),
                    "floors", answers(subFloors.subList(0, Math.min(3, subFloors.size())), p, true)));
        }
        return object("relatedId", param(p, "relatedId"), "allCount", comments.size(), "floorCount", floors.size(),
                "pageIndex", page, "pageSize", 10, "floors", answers);
    }

    /** The comments as the asking user sees them; sub floors also name whom they answer. */
    private List<JsonObject> answers(List<JsonObject> comments, Map<String, String> p, boolean subFloor) {
        String viewer = Requests.userId(store, p);
        List<JsonObject> answers = new ArrayList<>();
        for (JsonObject comment : comments) {
            JsonObject author = store.find("users", "id", str(comment, "authorId"));
            String time = Requests.time(comment.get("createTime").getAsLong(), "yyyy-MM-dd HH:mm");
            JsonObject answer = object("id", str(comment, "id"), "type", str(comment, "type"),
                    "relatedId", str(comment, "relatedId"), "authorId", str(comment, "authorId"),
                    "authorName", str(author, "nickname"), "authorPic", str(author, "headpic"),
                    "isCare", UserEndpoints.cares(store, viewer, str(comment, "authorId")) ? 1 : 0,
                    "content", str(comment, "content"), "createTime", time, "floorNo", str(comment, "floorNo"),
                    "subFloorNo", str(comment, "subFloorNo"), "support", str(comment, "support"),
                    "oppose", str(comment, "oppose"), "isDelete", "0");
            if (subFloor) {
                JsonObject replyTo = store.find("users", "id", str(comment, "replyToUserId"));
                answer.addProperty("parentId", str(comment, "parentId"));
                answer.addProperty("replyToUserId", str(comment, "replyToUserId"));
                answer.addProperty("replayToId", str(comment, "replayToId"));
                answer.addProperty("replayToName", str(replyTo, "nickname"));
                answer.addProperty("updateTime", time);
            }
            answers.add(answer);
        }
        return answers;
    }

    /** Adds a comment: a new floor, or with floorNo an answer in that floor (to its author unless replyToUserId says). */
    private Object add(Map<String, String> p) throws ReplacementServer.Refusal {
        String userId = str(Requests.user(store, p), "id");
        String content = required(p, "content", "请输入评论内容");
        List<JsonObject> comments = on(p);
        String table = TARGETS.get(param(p, "type").trim());
        if (table == null || store.find(table, "id", param(p, "relatedId").trim()) == null) {
            throw new ReplacementServer.Refusal("评论对象不存在");
        }
        JsonObject comment = object("type", param(p, "type").trim(), "relatedId", param(p, "relatedId").trim(),
                "authorId", userId, "content", content, "createTime", System.currentTimeMillis(), "support", 0, "oppose", 0);
        synchronized (store) {
            String floorNo = param(p, "floorNo").trim();
            if (floorNo.isEmpty()) {
                int last = comments.stream().mapToInt(c -> c.get("floorNo").getAsInt()).max().orElse(0);
                comment.addProperty("floorNo", last + 1);
                comment.addProperty("parentId", 0);
                comment.addProperty("subFloorNo", 0);
            } else {
                JsonObject floor = comments.stream().filter(c -> "0".equals(str(c, "parentId"))
                        && floorNo.equals(str(c, "floorNo"))).findFirst().orElse(null);
                if (floor == null) {
                    throw new ReplacementServer.Refusal("楼层不存在");
                }
                comment.add("floorNo", floor.get("floorNo"));
                comment.add("parentId", floor.get("id"));
                comment.addProperty("subFloorNo", subFloors(comments, floorNo).size() + 1);
                comment.addProperty("replyToUserId", param(p, "replyToUserId").isEmpty()
                        ? str(floor, "authorId") : p.get("replyToUserId"));
                comment.addProperty("replayToId", param(p, "replayToId").isEmpty() ? str(floor, "id") : p.get("replayToId"));
            }
            return store.add("comments", comment).get("id").getAsString();
        }
    }
}
