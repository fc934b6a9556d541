// Stand-in for the app's server: the 微圈 tab (columns, companies and persons, their lists and
// comments, follows and fans) and the Q&A.
package shzxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static shzxserver.Routes.*;

/**
 * The circles are the industry labels (kind 4). A company (attestation_type 1) or person (2) sits in
 * the circle of its "industry" and carries the label ids of its tags (kind 3 for companies, kind 2
 * for persons, as the app's label pickers ask). Questions are "questions" {id, uid, question, place,
 * price, created_at, end_time}, answers "answers" {id, delivery_id, uid, eval, created_at,
 * praised[uid]}; a comment on a profile is a "comments" row with an auth_id. Lists page by a page
 * number from 0 (company_person_arr from 1), newest first.
 */
final class MicroRoutes {

    private static final int PAGE = 10;
    private static final String TIME = "yyyy-MM-dd HH:mm";

    private MicroRoutes() {
    }

    static void register(StubServer s) {
        JsonArray questions = s.table("questions");
        JsonArray answers = s.table("answers");
        JsonArray comments = s.table("comments");

        s.route("api/zx/weo_column", req -> {
            JsonArray out = new JsonArray();
            rows(s.table("labels"), r -> num(r, "kind") == 4).forEach(r -> out.add(pick(r, "id", "name")));
            return ok(out);
        });
        s.route("api/zx/weo_index", req -> {
            int industry = req.getInt("industry");
            JsonObject data = new JsonObject();
            data.add("company_tag", tags(s, 3));
            data.add("company", page(members(s, industry, 1, req.getInt("company_tag")), 0, 6));
            data.add("person_tag", tags(s, 2));
            data.add("person", page(members(s, industry, 2, req.getInt("person_tag")), 0, 6));
            return ok(data);
        });
        s.route("api/zx/company_person_arr", req -> {
            int type = req.getInt("type") == 1 ? 1 : 2;
            int tag = req.getInt(type == 1 ? "company_tag" : "person_tag");
            return ok(page(members(s, req.getInt("industry"), type, tag), req.getInt("page") - 1, PAGE));
        });
        s.route("api/zx/article_list", req -> {
            int industry = req.getInt("industry");
            if (req.getInt("type") != 2) {
                return ok(page(newest(rows(s.table("articles"), r -> num(r, "auth_id") > 0
                        && num(r, "news_type") != 21 && inCircle(s, num(r, "auth_id"), industry))), req.getInt("count"), PAGE));
            }
            List<JsonObject> flashes = newest(rows(s.table("flashes"), r -> num(r, "status") == 1
                    && inCircle(s, num(r, "auth_id"), industry)));
            JsonArray out = new JsonArray();
            for (JsonElement row : page(flashes, req.getInt("count"), PAGE)) {
                JsonObject flash = row.getAsJsonObject();
                JsonObject news = pick(flash, "id", "auth_id");
                news.addProperty("news_type", 2);
                news.addProperty("title", str(flash, "title").isEmpty() ? str(flash, "content") : str(flash, "title"));
                news.addProperty("description", str(flash, "content"));
                news.addProperty("head_portrait", str(flash, "image"));
                news.addProperty("datetime", str(flash, "addtime") + " " + str(flash, "minutes"));
                news.addProperty("type_name", "快讯");
                news.addProperty("href_url", str(flash, "origin_link"));
                out.add(news);
            }
            return ok(out);
        });
        s.route("api/zixun/columnist", req -> ok(page(newest(rows(s.table("articles"), r -> num(r, "auth_id") > 0
                && Arrays.asList(1, 2, 6).contains(num(r, "news_type"))
                && num(user(s, num(r, "auth_id")), "attestation_type") == 2)), req.getInt("count"), PAGE)));

        s.route("api/zixun/addComment", req -> {
            JsonObject user = user(s, req.getInt("uid"));
            JsonObject auth = user(s, req.getInt("auth_id"));
            if (user == null) {
                return fail("请先登录");
            }
            if (auth == null || empty(req.get("comment"))) {
                return fail(auth == null ? "用户不存在" : "请输入评论内容");
            }
            JsonObject replied = find(comments, "c_id", String.valueOf(req.getInt("comment_id")));
            JsonObject row = new JsonObject();
            row.addProperty("c_id", nextId(comments, "c_id"));
            row.addProperty("auth_id", num(auth, "uid"));
            row.addProperty("reply_id", req.getInt("comment_id"));
            row.addProperty("user_id", num(user, "uid"));
            row.addProperty("user_f_name", str(user, "nickname"));
            row.addProperty("image", str(user, "image"));
            row.addProperty("comment_content", (replied == null ? "" : "回复@" + str(replied, "user_f_name") + "：")
                    + req.get("comment").trim());
            row.addProperty("addtime", now(TIME));
            comments.add(row);
            return ok(null);
        });
        s.route("api/zixun/delComment", req -> {
            JsonObject row = find(comments, "c_id", String.valueOf(req.getInt("comment_id")));
            if (row == null || num(row, "user_id") != req.getInt("uid")) {
                return fail("只能删除自己的评论");
            }
            comments.remove(row);
            return ok(null);
        });
        s.route("api/zixun/moreComments", req ->
                ok(page(comments(s, req.getInt("auth_id")), req.getInt("count"), req.getInt("num") > 0 ? req.getInt("num") : PAGE)));

        s.route("api/zixun/mine_atten", req -> {
            int uid = req.getInt("uid");
            List<JsonObject> follows = rows(s.table("follows"), r -> num(r, "uid") == uid && user(s, num(r, "auth_id")) != null);
            return ok(page(follows.stream().map(r -> follower(user(s, num(r, "auth_id")), true))
                    .collect(Collectors.toList()), req.getInt("count"), PAGE));
        });
        s.route("api/zixun/mine_fans", req -> {
            int uid = req.getInt("uid");
            List<JsonObject> fans = rows(s.table("follows"), r -> num(r, "auth_id") == uid && user(s, num(r, "uid")) != null);
            return ok(page(fans.stream().map(r -> follower(user(s, num(r, "uid")), NewsRoutes.following(s, uid, num(r, "uid"))))
                    .collect(Collectors.toList()), req.getInt("count"), PAGE));
        });
        s.route("api/zixun/myAuthor", req -> ok(page(authors(s, req.getInt("uid")), req.getInt("p"),
                empty(req.get("num")) ? PAGE : req.getInt("num"))));

        s.route("api/zx/indexQuestions", req -> ok(page(newest(rows(questions, r -> true)).stream()
                .map(q -> question(s, q)).collect(Collectors.toList()), req.getInt("count"), PAGE)));
        s.route("api/zx/myQuestions", req -> ok(page(newest(rows(questions, r -> num(r, "uid") == req.getInt("uid"))).stream()
                .map(q -> question(s, q)).collect(Collectors.toList()), req.getInt("count"), PAGE)));
        s.route("api/zx/questionDetail", req -> {
            int uid = req.getInt("uid");
            JsonObject q = find(questions, "id", String.valueOf(req.getInt("delivery_id")));
            if (q == null) {
                return fail("问题不存在");
            }
            JsonObject data = question(s, q);
            data.remove("answers_count");
            data.addProperty("isCollect", NewsRoutes.collected(s, uid, 3, num(q, "id")) ? 1 : 0);
            data.addProperty("share_link", "https://www.newsapp.example/question?id=" + num(q, "id"));
            data.addProperty("end_time", left(q));
            JsonArray list = new JsonArray();
            for (JsonObject a : rows(answers, r -> num(r, "delivery_id") == num(q, "id"))) {
                JsonObject answer = pick(a, "id", "created_at", "eval");
                answer.add("evaler", person(user(s, num(a, "uid"))));
                answer.addProperty("num", String.valueOf(array(a, "praised").size()));
                answer.addProperty("isParise", array(a, "praised").contains(new JsonPrimitive(uid)) ? 1 : 0);
                list.add(answer);
            }
            data.add("answers", list);
            return ok(data);
        });
        s.route("api/zx/doAnswer", req -> {
            JsonObject user = user(s, req.getInt("uid"));
            JsonObject q = find(questions, "id", String.valueOf(req.getInt("delivery_id")));
            String text = req.get("contents") == null ? "" : req.get("contents").trim();
            if (user == null) {
                return fail("请先登录");
            }
            if (q == null || left(q).equals("已结束")) {
                return fail(q == null ? "问题不存在" : "问答已结束");
            }
            if (text.isEmpty() || text.length() > 120) {
                return fail("回答内容为1-120个字");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", nextId(answers, "id"));
            row.addProperty("delivery_id", num(q, "id"));
            row.addProperty("uid", num(user, "uid"));
            row.addProperty("eval", text);
            row.addProperty("created_at", now(TIME));
            row.add("praised", new JsonArray());
            answers.add(row);
            return ok(null);
        });
        s.route("api/zx/doPraise", req -> {
            JsonObject answer = find(answers, "id", String.valueOf(req.getInt("answer_id")));
            if (answer == null || user(s, req.getInt("uid")) == null) {
                return fail("操作失败");
            }
            JsonArray praised = array(answer, "praised");
            JsonPrimitive me = new JsonPrimitive(req.getInt("uid"));
            if (!praised.remove(me)) {
                praised.add(me);
            }
            answer.add("praised", praised);
            return ok(null);
        });
        s.route("api/zx/addQuestion", req -> {
            JsonObject user = user(s, req.getInt("uid"));
            String text = req.get("question") == null ? "" : req.get("question").trim();
            if (user == null) {
                return fail("请先登录");
            }
            if (text.length() < 11 || text.length() > 120) {
                return fail("问题为11-120个字");
            }
            if (!req.params.getOrDefault("price", "0").matches("\\d{0,7}(\\.\\d{1,2})?")) {
                return fail("请输入正确的金额");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", nextId(questions, "id"));
            row.addProperty("uid", num(user, "uid"));
            row.addProperty("question", text);
            row.addProperty("place", req.getInt("place"));
            row.addProperty("price", empty(req.get("price")) ? "0" : req.get("price"));
            row.addProperty("created_at", now(TIME));
            row.addProperty("end_time", new SimpleDateFormat(TIME).format(System.currentTimeMillis() + 7 * 86400000L));
            questions.add(row);
            return ok(null);
        });
        s.route("api/zx/myAnswers", req -> {
            List<JsonObject> mine = newest(rows(answers, r -> num(r, "uid") == req.getInt("uid")));
            return ok(page(mine.stream().map(a -> {
                JsonObject q = find(questions, "id", str(a, "delivery_id"));
                JsonObject delivery = pick(q, "question");
                delivery.add("user", person(user(s, num(q, "uid"))));
                JsonObject row = pick(a, "created_at", "eval");
                row.add("delivery", delivery);
                return row;
            }).collect(Collectors.toList()), req.getInt("count"), PAGE));
        });
        s.route("api/zx/answerMe", req -> {
            int uid = req.getInt("uid");
            List<JsonObject> mine = newest(rows(answers, r -> num(r, "uid") != uid
                    && num(find(questions, "id", str(r, "delivery_id")), "uid") == uid));
            return ok(page(mine.stream().map(a -> {
                JsonObject row = pick(a, "created_at", "eval");
                row.add("evaler", person(user(s, num(a, "uid"))));
                row.add("delivery", pick(find(questions, "id", str(a, "delivery_id")), "question"));
                return row;
            }).collect(Collectors.toList()), req.getInt("count"), PAGE));
        });
    }

    /** The comments on a profile as the app's CommentModel, newest first. */
    static List<JsonObject> comments(StubServer s, int authId) {
        return newest(rows(s.table("comments"), r -> num(r, "auth_id") == authId)).stream().map(c -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", num(c, "c_id"));
            row.addProperty("comment_auth", num(c, "user_id"));
            row.addProperty("nickname", str(c, "user_f_name"));
            row.addProperty("image", str(c, "image"));
            row.addProperty("comment", str(c, "comment_content"));
            return row;
        }).collect(Collectors.toList());
    }

    /** A user's resources ("books" rows with the user's auth_id) as the app's AuthorModel. */
    static List<JsonObject> authors(StubServer s, int uid) {
        JsonObject user = pick(user(s, uid), "nickname", "image");
        return rows(s.table("books"), r -> num(r, "auth_id") == uid).stream().map(b -> {
            JsonObject row = pick(b, "id", "img", "name");
            int clicks = 0;
            for (JsonElement chapter : array(b, "chapters")) {
                clicks += num(chapter.getAsJsonObject(), "click_num");
            }
            row.addProperty("click_num", String.valueOf(clicks));
            JsonArray types = new JsonArray();
            for (JsonElement type : array(b, "types")) {
                JsonObject t = type.getAsJsonObject().deepCopy();
                t.add("book_id", b.get("id"));
                types.add(t);
            }
            row.add("bookType", types);
            row.add("userInfo", user);
            return row;
        }).collect(Collectors.toList());
    }

    /** The label names ("A|B") of a user's tags; amend_one may have stored "A|B&1,2". */
    static String tagNames(JsonObject user) {
        return str(user, "attestation_tag").replaceFirst("&.*", "");
    }

    private static boolean hasTag(JsonObject user, int tag) {
        String ids = str(user, "attestation_tag_id") + "," + str(user, "attestation_tag").replaceFirst("^[^&]*&?", "");
        return Arrays.asList(ids.split(",")).contains(String.valueOf(tag));
    }

    private static JsonArray tags(StubServer s, int kind) {
        JsonArray out = new JsonArray();
        rows(s.table("labels"), r -> num(r, "kind") == kind).forEach(r -> out.add(pick(r, "id", "name")));
        return out;
    }

    /** Companies (type 1) or persons (2) of the circle (0: all), with the tag if one is given. */
    private static List<JsonObject> members(StubServer s, int industry, int type, int tag) {
        return rows(s.table("users"), u -> num(u, "attestation_type") == type && inCircle(s, num(u, "uid"), industry)
                && (tag == 0 || hasTag(u, tag))).stream().map(u -> {
            JsonObject row = pick(u, "image", "nickname");
            row.addProperty("id", num(u, "uid"));
            row.addProperty("attestation_tag", tagNames(u));
            return row;
        }).collect(Collectors.toList());
    }

    private static boolean inCircle(StubServer s, int uid, int industry) {
        return industry == 0 || num(user(s, uid), "industry") == industry;
    }

    private static JsonObject follower(JsonObject user, boolean followed) {
        JsonObject row = pick(user, "image", "nickname");
        row.addProperty("id", num(user, "uid"));
        row.addProperty("status", followed ? "1" : "2");
        return row;
    }

    private static JsonObject person(JsonObject user) {
        JsonObject row = pick(user, "image", "nickname");
        row.addProperty("id", str(user, "uid"));
        return row;
    }

    private static JsonObject question(StubServer s, JsonObject q) {
        JsonObject row = pick(q, "id", "question", "created_at", "price");
        JsonObject type = new JsonObject();
        String name = typeName(s.table("type_leavel"), num(q, "place"));
        type.addProperty("name", name == null ? "其他" : name);
        row.add("type", type);
        row.add("user", person(user(s, num(q, "uid"))));
        row.addProperty("answers_count", String.valueOf(rows(s.table("answers"), r -> num(r, "delivery_id") == num(q, "id")).size()));
        return row;
    }

    private static String typeName(JsonArray nodes, int id) {
        for (JsonElement node : nodes) {
            JsonObject row = node.getAsJsonObject();
            String name = row.has("id") && num(row, "id") == id ? str(row, "name") : typeName(array(row, "child"), id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /** The time a question has left ("2天5小时"), or 已结束. */
    private static String left(JsonObject q) {
        long ms;
        try {
            ms = new SimpleDateFormat(TIME).parse(str(q, "end_time")).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            ms = 0;
        }
        return ms <= 0 ? "已结束" : ms / 86400000 + "天" + ms % 86400000 / 3600000 + "小时";
    }

    /** A copy of the row's given keys (a missing row gives an empty object). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (row != null && row.has(key)) {
                out.add(key, row.get(key));
            }
        }
        return out;
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }
}
