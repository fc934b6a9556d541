// Stand-in for the app's server: the start (screen ad) and the 资讯 tab: columns, lists, details,
// search, specials, videos, comments, collections, follows and flash news.
package shzxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shzxserver.Routes.*;

/**
 * Articles (rows shaped as the app's NewsModel) live in "articles": column_id ties one to a column,
 * special_id to a special (itself a row with news_type 21), course_id to a course, auth_id to its
 * author. Lists page by {@code count}, a page number from 0. Collections are "collects"
 * {uid, data_type, id}, follows "follows" {uid, auth_id}, comments "comments", flash news "flashes".
 */
final class NewsRoutes {

    private static final int PAGE = 10;

    private NewsRoutes() {
    }

    static void register(StubServer s) {
        JsonArray articles = s.table("articles");

        s.route("api/zixun/getScreenAd", req -> {
            List<JsonObject> ads = rows(s.table("screen_ads"), r -> r.has("active") && r.get("active").getAsBoolean());
            JsonObject data = new JsonObject();
            data.addProperty("is_show", ads.isEmpty() ? "0" : "1");
            if (!ads.isEmpty()) {
                data.addProperty("pic_url", str(ads.get(0), "pic_url"));
                data.addProperty("href_url", str(ads.get(0), "href_url"));
            }
            return ok(data);
        });
        s.route("api/zixun/column_name", req -> {
            String channels = str(user(s, req.getInt("uid")), "channels");
            if (channels.isEmpty()) {
                return ok(s.table("columns"));
            }
            JsonArray columns = new JsonArray();
            for (String id : channels.split(",")) {
                String name = columnName(s, id.trim());
                if (name != null) {
                    JsonObject column = new JsonObject();
                    column.addProperty("id", id.trim());
                    column.addProperty("type_name", name);
                    columns.add(column);
                }
            }
            return ok(columns);
        });
        s.route("api/zixun/index", req -> ok(page(rows(articles, r -> true), req.getInt("count"), PAGE)));
        s.route("api/zixun/artile_details", req -> {
            JsonObject row = find(articles, "id", String.valueOf(req.getInt("id")));
            if (row == null) {
                return fail("文章不存在");
            }
            if ("html".equals(req.get("format"))) {
                return "<html><head><meta charset=\"utf-8\"><title>" + str(row, "title") + "</title></head><body><h3>"
                        + str(row, "title") + "</h3><p>" + str(row, "datetime") + "</p>" + str(row, "content") + "</body></html>";
            }
            return ok(row);
        });
        s.route("api/zixun/get_api", req -> {
            int id = req.getInt("id");
            int count = req.getInt("count");
            int uid = req.getInt("uid");
            if (id == -1) {
                return ok(flashDays(s));
            }
            List<JsonObject> news;
            if (id == -2) {
                news = rows(articles, r -> r.has("recommend"));
            } else if (id == -3) {
                news = rows(articles, r -> following(s, uid, num(r, "auth_id")));
            } else {
                news = rows(articles, r -> num(r, "column_id") == id);
            }
            if (id != -2 || count > 0) {
                return ok(page(news, count, PAGE));
            }
            JsonObject data = new JsonObject();
            data.add("banner", s.table("banners"));
            data.add("news", page(news, 0, PAGE));
            return ok(data);
        });
        s.route("api/zixun/hot_search", req -> ok(s.table("hot_search")));
        s.route("api/zixun/home_search", req -> {
            String keyword = req.get("keyword") == null ? "" : req.get("keyword").trim();
            if (keyword.isEmpty()) {
                return fail("请输入关键词");
            }
            return ok(page(rows(articles, r -> str(r, "title").contains(keyword)
                    || str(r, "description").contains(keyword)), req.getInt("count"), PAGE));
        });
        s.route("api/zixun/special", req -> {
            int id = req.getInt("id");
            JsonArray news = page(rows(articles, r -> num(r, "special_id") == id), req.getInt("count"), PAGE);
            if (req.getInt("count") > 0) {
                return ok(news);
            }
            JsonObject special = new JsonObject();
            special.addProperty("imageurl", str(find(articles, "id", String.valueOf(id)), "imgurl"));
            JsonObject data = new JsonObject();
            data.add("special", special);
            data.add("news", news);
            return ok(data);
        });
        s.route("api/zixun/more_special", req ->
                ok(page(rows(articles, r -> num(r, "news_type") == 21), req.getInt("count"), PAGE)));

        s.route("api/zixun/video_detail", req -> {
            int id = req.getInt("id");
            int uid = req.getInt("uid");
            JsonObject row = find(articles, "id", String.valueOf(id));
            if (row == null) {
                return fail("视频不存在");
            }
            if ("html".equals(req.get("format"))) {
                // The video's web page (its share link), as artile_details answers for articles.
                return "<html><head><meta charset=\"utf-8\"><title>" + str(row, "title") + "</title></head><body><video src=\""
                        + str(row, "video_url") + "\"></video><h3>" + str(row, "title") + "</h3></body></html>";
            }
            JsonObject news = row.deepCopy();
            news.addProperty("href_url", str(row, "video_url"));
            news.addProperty("is_collection", collected(s, uid, 1, id) ? "1" : "2");
            news.addProperty("is_attention", following(s, uid, num(row, "auth_id")) ? "1" : "2");
            List<JsonObject> comments = rows(s.table("comments"), r -> num(r, "news_id") == id);
            JsonArray comment = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                comment.add(comments.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("news", news);
            data.add("comment", comment);
            data.add("correlation", page(rows(articles, r -> num(r, "news_type") == 4 && num(r, "id") != id), 0, 5));
            data.addProperty("link", str(row, "href_url"));
            data.addProperty("share_img", str(row, "imgurl"));
            return ok(data);
        });
        s.route("api/zixun/click_collect", req -> {
            int uid = req.getInt("uid");
            if (user(s, uid) == null) {
                return fail("请先登录");
            }
            JsonArray collects = s.table("collects");
            JsonObject row = mark(uid, "data_type", req.getInt("data_type"), req.getInt("id"));
            remove(collects, row);
            if (req.getInt("status") == 2) {
                collects.add(row);
            }
            return ok(null);
        });
        s.route("api/zixun/attention", req -> {
            int uid = req.getInt("uid");
            int authId = req.getInt("auth_id");
            if (user(s, uid) == null) {
                return fail("请先登录");
            }
            if (uid == authId) {
                return fail("不能关注自己");
            }
            JsonArray follows = s.table("follows");
            JsonObject row = mark(uid, "auth_id", authId, -1);
            remove(follows, row);
            if (req.getInt("status") == 2) {
                follows.add(row);
            }
            return ok(null);
        });
        s.route("api/zixun/emit_essay", req -> {
            JsonObject user = user(s, req.getInt("user_id"));
            if (user == null) {
                return fail("请先登录");
            }
            if (empty(req.get("comment_content"))) {
                return fail("请输入评论内容");
            }
            JsonArray comments = s.table("comments");
            JsonObject row = new JsonObject();
            row.addProperty("c_id", nextId(comments, "c_id"));
            row.addProperty("news_id", req.getInt("news_id"));
            row.addProperty("reply_id", req.getInt("c_id"));
            row.addProperty("user_id", num(user, "uid"));
            row.addProperty("user_f_name", str(user, "nickname"));
            row.addProperty("image", str(user, "image"));
            row.addProperty("comment_content", req.get("comment_content").trim());
            row.addProperty("addtime", now("yyyy-MM-dd HH:mm"));
            row.addProperty("itemType", 0);
            comments.add(row);
            return ok(row);
        });
        s.route("api/zixun/emit_cancel", req -> {
            JsonObject row = find(s.table("comments"), "c_id", String.valueOf(req.getInt("c_id")));
            if (row == null || num(row, "user_id") != req.getInt("uid")) {
                return fail("只能删除自己的评论");
            }
            s.table("comments").remove(row);
            return ok(null);
        });

        s.route("api/zixun/flashList", req -> {
            int uid = req.getInt("uid");
            int lastId = req.getInt("lastId");
            List<JsonObject> found = rows(s.table("flashes"), r -> (req.getInt("from") == 2
                    ? num(r, "auth_id") == uid : num(r, "status") == 1) && (lastId <= 0 || num(r, "id") < lastId));
            found.sort((a, b) -> num(b, "id") - num(a, "id"));
            JsonArray data = new JsonArray();
            for (JsonObject row : found.subList(0, Math.min(PAGE, found.size()))) {
                JsonObject flash = row.deepCopy();
                flash.remove("praised");
                flash.addProperty("is_praise", array(row, "praised").contains(new JsonPrimitive(uid)) ? 1 : 2);
                data.add(flash);
            }
            return ok(data);
        });
        s.route("api/zixun/flashHits", req -> {
            JsonObject flash = find(s.table("flashes"), "id", String.valueOf(req.getInt("flash_id")));
            int uid = req.getInt("uid");
            if (flash == null || user(s, uid) == null) {
                return fail("操作失败");
            }
            JsonArray praised = array(flash, "praised");
            JsonPrimitive me = new JsonPrimitive(uid);
            boolean praise = req.getInt("is_praise") == 1;
            if (praise != praised.contains(me)) {
                if (praise) {
                    praised.add(me);
                } else {
                    praised.remove(me);
                }
                flash.addProperty("hits", Math.max(0, num(flash, "hits") + (praise ? 1 : -1)));
            }
            flash.add("praised", praised);
            return ok(null);
        });
        s.route("api/zixun/addFlash", req -> {
            JsonObject user = user(s, req.getInt("uid"));
            if (user == null) {
                return fail("请先登录");
            }
            if (empty(req.get("content"))) {
                return fail("请输入内容");
            }
            JsonArray flashes = s.table("flashes");
            JsonObject flash = new JsonObject();
            flash.addProperty("id", nextId(flashes, "id"));
            flash.addProperty("auth_id", num(user, "uid"));
            flash.addProperty("type", req.getInt("flash_type") == 0 ? 1 : req.getInt("flash_type"));
            flash.addProperty("image", str(user, "image"));
            flash.addProperty("title", req.get("title") == null ? "" : req.get("title"));
            flash.addProperty("content", req.get("content"));
            flash.addProperty("origin_link", req.get("origin_link") == null ? "" : req.get("origin_link"));
            flash.addProperty("addtime", now("yyyy-MM-dd"));
            flash.addProperty("minutes", now("HH:mm"));
            flash.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            flash.addProperty("hits", 0);
            flash.addProperty("status", 0);
            JsonArray images = new JsonArray();
            String joined = req.get("flash_images");
            for (String image : empty(joined) ? new String[0] : joined.split("\\|\\|")) {
                JsonObject path = new JsonObject();
                path.addProperty("imgurl", image(s, image));
                images.add(path);
            }
            flash.add("imageArr", images);
            flashes.add(flash);
            return ok(null);
        });
    }

    /** Approved flash news grouped by day: [{date, falsh:[{description, updatetime}]}]. */
    private static JsonArray flashDays(StubServer s) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        List<JsonObject> flashes = rows(s.table("flashes"), r -> num(r, "status") == 1);
        flashes.sort((a, b) -> num(b, "id") - num(a, "id"));
        for (JsonObject flash : flashes) {
            JsonObject item = new JsonObject();
            item.addProperty("description", str(flash, "content"));
            item.addProperty("updatetime", str(flash, "minutes"));
            days.computeIfAbsent(str(flash, "addtime"), d -> new JsonArray()).add(item);
        }
        JsonArray out = new JsonArray();
        days.forEach((date, items) -> {
            JsonObject day = new JsonObject();
            day.addProperty("date", date);
            day.add("falsh", items);
            out.add(day);
        });
        return out;
    }

    private static String columnName(StubServer s, String id) {
        JsonObject column = find(s.table("columns"), "id", id);
        if (column != null) {
            return str(column, "type_name");
        }
        for (JsonElement top : s.table("type_leavel")) {
            for (JsonElement child : array(top, "child")) {
                JsonObject next = find(array(child, "child"), "id", id);
                if (str(child.getAsJsonObject(), "id").equals(id) || next != null) {
                    return str(next == null ? child.getAsJsonObject() : next, "name");
                }
            }
        }
        return null;
    }

    static boolean following(StubServer s, int uid, int authId) {
        return uid > 0 && s.table("follows").contains(mark(uid, "auth_id", authId, -1));
    }

    static boolean collected(StubServer s, int uid, int dataType, int id) {
        return uid > 0 && s.table("collects").contains(mark(uid, "data_type", dataType, id));
    }

    /** A collect {uid, data_type, id} or, with id -1, a follow {uid, auth_id}. */
    private static JsonObject mark(int uid, String key, int value, int id) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty(key, value);
        if (id >= 0) {
            row.addProperty("id", id);
        }
        return row;
    }

    private static void remove(JsonArray table, JsonObject row) {
        while (table.remove(row)) {
            // drops every equal row
        }
    }
}
